/*
 * Serializable data holder for one points log row, so instances can be written into an Intent or
 * Bundle. All three values are kept as text.
 */
package com.calderex.user.model;

import java.io.Serializable;

/**
 * One points log entry. extcredits1 is the points changed, user_show an optional text shown
 * instead of it, createtime the time as text.
 */
public class IntegralLogBean implements Serializable {
    /**
     * Kept as text; parse it before any arithmetic.
     */
    private String extcredits1;
    private String user_show;
    private String createtime;

    public String getExtcredits1() {
        return extcredits1;
    }

    public void setExtcredits1(String extcredits1) {
        this.extcredits1 = extcredits1;
    }

    public String getUser_show() {
        return user_show;
    }

    public void setUser_show(String user_show) {
        this.user_show = user_show;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}

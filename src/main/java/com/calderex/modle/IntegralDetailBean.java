/*
 * Serializable title with a list of IntegralLogBean entries; the fields are public as well as
 * having accessors.
 */
package com.calderex.modle;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {
    public String title;
    public List<IntegralLogBean> logs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IntegralLogBean> getLogs() {
        return logs;
    }

    public void setLogs(List<IntegralLogBean> logs) {
        this.logs = logs;
    }

    /**
     * logs is printed through the List's toString, so each entry appears through IntegralLogBean's
     * own toString, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "IntegralDetailBean{" +
                "title='" + title + '\'' +
                ", logs=" + logs +
                '}';
    }
}

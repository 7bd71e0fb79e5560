/*
 * Carries an int show flag and a text range, with no logic beyond getters and setters.
 */
package com.calderex.order.model;

/**
 * is_show  是否显示  0  不显示 1 显示
 */
public class ExpressTimeBean {
    private int is_show;
    /**
     * The range is kept as a single string; this code does not split or check it.
     */
    private String range;

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}

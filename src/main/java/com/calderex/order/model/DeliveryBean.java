/*
 * Holds one fee rule as two display strings.
 */
package com.calderex.order.model;

/**
 * One delivery fee rule with its tip.
 */
public class DeliveryBean {
    private String title;
    private String tip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

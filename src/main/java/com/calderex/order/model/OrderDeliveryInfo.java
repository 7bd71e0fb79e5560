/*
 * Two display strings for one logistics row, stored and returned unchanged.
 */
package com.calderex.order.model;

/**
 * One logistics row as shown: the text and its time.
 */
public class OrderDeliveryInfo {
    private String text;
    /**
     * Kept as text as given; nothing here parses it or orders rows by it.
     */
    private String time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

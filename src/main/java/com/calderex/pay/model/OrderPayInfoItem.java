/*
 * One payment detail line with a text, a price and a nesting flag.
 */
package com.calderex.pay.model;

/**
 * A line of an order's payment details: a text and a price; child marks a line nested under
 * another detail line.
 */
public class OrderPayInfoItem {
    private String text;
    /**
     * The price is kept as text and is never parsed here.
     */
    private String price;
    /**
     * A primitive, so a line that never sets it reads as a top-level line, with child false.
     */
    private boolean child;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }
}

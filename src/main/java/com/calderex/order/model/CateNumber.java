/*
 * Pairs a category title with a count kept as an int, which is 0 on a new instance.
 */
package com.calderex.order.model;

/**
 * A category title with the number of garments chosen in it.
 */
public class CateNumber {
    private String title;
    private int number;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

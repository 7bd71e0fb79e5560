/*
 * Carries a title and its detail lines; the accessors only store and return the references they
 * are given.
 */
package com.calderex.order.model;

import java.util.List;

/**
 * A titled group of delivery fee notes.
 */
public class DeliveryFeeTipsBean {
    private String title;
    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<String> details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }
}

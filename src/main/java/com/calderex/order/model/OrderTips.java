/*
 * Serializable pair of a background image and tip lines; the public fields and their accessors
 * reach the same references.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * The tip shown on the order page: a background image and the tip lines. The fields are public and
 * also have accessors.
 */
public class OrderTips implements Serializable {
    public String background_image;
    /**
     * The getter returns this very list, so a change made by a caller also changes this object; it
     * stays null until set.
     */
    public List<String> details;

    public String getBackground_image() {
        return background_image;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }
}

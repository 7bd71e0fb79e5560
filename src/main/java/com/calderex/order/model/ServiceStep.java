/*
 * Holds a single image string, stored and returned unchanged.
 */
package com.calderex.order.model;

/**
 * The service step image.
 */
public class ServiceStep {
    /**
     * Null until set.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

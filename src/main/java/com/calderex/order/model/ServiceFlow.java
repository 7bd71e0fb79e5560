/*
 * Holds two parallel lists of strings, images and texts.
 */
package com.calderex.order.model;

import java.util.List;

/**
 * The service flow: its images and the texts under them.
 */
public class ServiceFlow {
    /**
     * Nothing here keeps image and texts the same length, so pairing them by index must check both
     * sizes.
     */
    private List<String> image;
    private List<String> texts;

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}

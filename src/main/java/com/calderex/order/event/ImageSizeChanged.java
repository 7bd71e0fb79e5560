/*
 * Carries one public boolean, isEnalbe, given at construction and writable afterwards.
 */
package com.calderex.order.event;

public class ImageSizeChanged {
    public ImageSizeChanged(boolean isEnalbe) {
        this.isEnalbe = isEnalbe;
    }
    public boolean isEnalbe;
}

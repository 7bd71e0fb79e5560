/*
 * Immutable: the garment text is set once in the constructor and only read afterwards.
 */
package com.calderex.web;

/**
 * Posted when a web page orders a quick wash, which needs membership; carries the garments as
 * JSON text.
 */
public class QuickNeedVipEvent {
    private String clothInfo;

    public QuickNeedVipEvent(String clothInfo) {
        this.clothInfo = clothInfo;
    }

    public String getClothInfo() {
        return clothInfo;
    }
}

/*
 * Carries two flags, isLuxury and isXiaoe, both required by the only constructor and changeable
 * through the setters. Implementing Serializable lets instances pass through Java serialization.
 */
package com.calderex.order.event;

import java.io.Serializable;

public class PlaceOrderTipEvent implements Serializable {

    private boolean isLuxury;
    private boolean isXiaoe;

    public PlaceOrderTipEvent(boolean isLuxury, boolean isXiaoe) {
        this.isLuxury = isLuxury;
        this.isXiaoe = isXiaoe;
    }

    public boolean isLuxury() {
        return isLuxury;
    }

    public void setLuxury(boolean isLuxury) {
        this.isLuxury = isLuxury;
    }

    public boolean isXiaoe() {
        return isXiaoe;
    }

    public void setXiaoe(boolean isXiaoe) {
        this.isXiaoe = isXiaoe;
    }

}

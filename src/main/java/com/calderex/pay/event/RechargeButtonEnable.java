/*
 * Carries one boolean, fixed at construction and exposed by no accessor.
 */
package com.calderex.pay.event;

public class RechargeButtonEnable {
    private final boolean enable;

    public RechargeButtonEnable(boolean enable) {
        this.enable = enable;
    }

}

/*
 * Carries an isGoHomeWash flag, false with the no-arg constructor and otherwise set by the other
 * constructor or the setter.
 */
package com.calderex.order.event;

/**
 * 跳转到交易订单列表
 */

public class RefreshTradingOrderEvent {

    private boolean isGoHomeWash = false;

    public RefreshTradingOrderEvent() {

    }

    public RefreshTradingOrderEvent(boolean isGoHomeWash) {
        this.isGoHomeWash = isGoHomeWash;
    }

    public boolean isGoHomeWash() {
        return isGoHomeWash;
    }

    public void setGoHomeWash(boolean isGoHomeWash) {
        this.isGoHomeWash = isGoHomeWash;
    }
}

/*
 * Carries one isGoHomeWash flag, false unless passed to the constructor or set later.
 */
package com.calderex.order.event;

/**
 * 跳转到最新的奢侈品交易订单页面
 */
public class LuxuryTradingNewOrderEvent {

    /**
     * The explicit false equals the default and is what the no-arg constructor keeps.
     */
    private boolean isGoHomeWash = false;

    public LuxuryTradingNewOrderEvent() {

    }

    public LuxuryTradingNewOrderEvent(boolean isGoHomeWash) {
        this.isGoHomeWash = isGoHomeWash;
    }

    public boolean isGoHomeWash() {
        return isGoHomeWash;
    }

    public void setGoHomeWash(boolean isGoHomeWash) {
        this.isGoHomeWash = isGoHomeWash;
    }

}

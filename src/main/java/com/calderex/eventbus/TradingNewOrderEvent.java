/*
 * No fields or logic; just a distinct type for event subscribers.
 */
package com.calderex.eventbus;

/**
 * 存在新订单事件
 */
public class TradingNewOrderEvent {
    public TradingNewOrderEvent() {
    }

}

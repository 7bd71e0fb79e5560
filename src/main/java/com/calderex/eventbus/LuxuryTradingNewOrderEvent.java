/*
 * Empty notification type, kept separate from TradingNewOrderEvent so subscribers can tell them
 * apart.
 */
package com.calderex.eventbus;

/**
 * 存在新奢侈品订单事件
 */
public class LuxuryTradingNewOrderEvent {
    public LuxuryTradingNewOrderEvent() {
    }

}

/*
 * Fieldless event, distinct from RefreshOrderEvent so the two can be handled separately.
 */
package com.calderex.eventbus;

/**
 * 奢侈品刷新订单列表事件
 */
public class RefreshTradingOrderEvent {
    public RefreshTradingOrderEvent() {
    }
}

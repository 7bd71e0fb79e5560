/*
 * Carries nothing; receivers respond purely to this event's type.
 */
package com.calderex.eventbus;

/**
 * 刷新订单列表
 */
public class RefreshOrderEvent {
    public RefreshOrderEvent() {
    }
}

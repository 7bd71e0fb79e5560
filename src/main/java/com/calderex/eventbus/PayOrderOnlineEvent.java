/*
 * Marker event with no state, built only via its empty constructor.
 */
package com.calderex.eventbus;

/**
 * 在线支付成功事件
 */
public class PayOrderOnlineEvent {
    public PayOrderOnlineEvent() {
    }
}

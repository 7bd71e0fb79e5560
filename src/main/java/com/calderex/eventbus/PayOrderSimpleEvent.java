/*
 * Holds no data; its distinct class is the entire signal.
 */
package com.calderex.eventbus;

/**
 * 简单模式订单支付完成事件
 */
public class PayOrderSimpleEvent {
    public PayOrderSimpleEvent() {
    }
}

/*
 * Stateless event class; every instance is interchangeable with any other.
 */
package com.calderex.eventbus;

/**
 * 储值完成事件
 */
public class RechargeIcardEvent {
    public RechargeIcardEvent() {
    }
}

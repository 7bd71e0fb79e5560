/*
 * No fields; subscribers learn everything from the event's class alone.
 */
package com.calderex.eventbus;

/**
 * 删除订单事件
 */
public class DeleteOrderEvent {
    public DeleteOrderEvent() {
    }
}

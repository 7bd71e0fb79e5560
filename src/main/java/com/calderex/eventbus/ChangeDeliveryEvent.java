/*
 * Fieldless event class; receiving an instance is itself the whole message.
 */
package com.calderex.eventbus;

/**
 * 修改取件/送件事件
 */
public class ChangeDeliveryEvent {
    public ChangeDeliveryEvent() {
    }
}

/*
 * Payload-free event class whose only member is an empty constructor.
 */
package com.calderex.eventbus;

/**
 * 默认事件
 */
public class DefaultEvent {
    public DefaultEvent() {
    }

}

package com.calderex.order.event;

/**
 * 占位事件
 */
public class DefaultEvent {
}

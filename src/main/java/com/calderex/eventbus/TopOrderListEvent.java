/*
 * Empty marker class; receivers rely on its type, not its contents.
 */
package com.calderex.eventbus;

/**
 * 滚动到首部事件
 */
public class TopOrderListEvent {
    public TopOrderListEvent() {
    }
}

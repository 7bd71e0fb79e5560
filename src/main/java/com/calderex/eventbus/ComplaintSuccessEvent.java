/*
 * Carries an int type, left at 0 by the no-argument constructor.
 */
package com.calderex.eventbus;

/**
 * 投诉成功事件
 */
public class ComplaintSuccessEvent {
    public int type;

    public ComplaintSuccessEvent() {
    }

    public ComplaintSuccessEvent(int type) {
        this.type = type;
    }
}

/*
 * Empty event type whose constructor does nothing beyond default object setup.
 */
package com.calderex.eventbus;

/**
 * 刷新ICard界面事件
 */
public class RefreshIcardEvent {

    public RefreshIcardEvent() {

    }

}

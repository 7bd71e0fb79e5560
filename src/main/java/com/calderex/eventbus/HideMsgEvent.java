/*
 * Fieldless signal type, shaped like ShowMsgEvent but a distinct class.
 */
package com.calderex.eventbus;

/**
 * 隐藏消息提示
 */
public class HideMsgEvent {
    public HideMsgEvent() {
    }
}

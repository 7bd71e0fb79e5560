/*
 * Payload-free event type; an instance conveys nothing beyond its class.
 */
package com.calderex.eventbus;

/**
 * 显示消息提示
 */
public class ShowMsgEvent {


    public ShowMsgEvent() {

    }


}

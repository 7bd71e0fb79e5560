/*
 * Has no fields, and constructing it does no work.
 */
package com.calderex.user.event;

public class ShowMsgEvent {
    public ShowMsgEvent() {

    }
}

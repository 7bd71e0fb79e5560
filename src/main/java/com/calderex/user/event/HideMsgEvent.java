/*
 * Carries no fields, so its type alone tells it apart from other classes.
 */
package com.calderex.user.event;

public class HideMsgEvent {
    public HideMsgEvent() {

    }
}

/*
 * Has no fields and an empty constructor, so instances hold no information.
 */
package com.calderex.user.event;

public class LinkEvent {
    public LinkEvent() {
    }
}

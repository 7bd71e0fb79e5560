/*
 * An empty class with no fields and a constructor that does nothing.
 */
package com.calderex.user.event;

public class GoToDeliverEvent {
    public GoToDeliverEvent() {
    }
}

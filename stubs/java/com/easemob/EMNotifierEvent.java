/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob): a chat event and what it carries (for a new
 * message, the EMMessage).
 */
package com.easemob;

public class EMNotifierEvent {

    /**
     * Only EventNewMessage exists here; Easemob's enum has more events, such as delivery and read
     * acks.
     */
    public enum Event {
        EventNewMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}

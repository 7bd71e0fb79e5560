/*
 * Event type without payload; only its class distinguishes it from others.
 */
package com.calderex.eventbus;

public class LinkEvent {
    public LinkEvent() {
    }
}

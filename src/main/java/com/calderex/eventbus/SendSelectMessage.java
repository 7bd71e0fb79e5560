/*
 * Event wrapping one string, message, supplied through its only constructor.
 */
package com.calderex.eventbus;

public class SendSelectMessage {
    public SendSelectMessage(String message) {
        this.message = message;
    }

    public String message;
}

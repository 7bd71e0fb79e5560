/*
 * Wraps one public String, message, which the constructor assigns.
 */
package com.calderex.user.event;

public class SendSelectMessage {
    public String message;
    public SendSelectMessage(String message){
        this.message = message;
    }
}

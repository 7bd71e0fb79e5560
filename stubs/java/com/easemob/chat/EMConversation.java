/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat): the messages exchanged with one user,
 * kept in memory in the order they came.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
    }
}

/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat): one chat message with its body,
 * parties and extra attributes.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public Direct direct;
    public boolean isAcked;
    Type type;
    MessageBody body;
    String from;
    String to;
    String msgId = UUID.randomUUID().toString();
    ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.type = Type.TXT;
        message.direct = Direct.SEND;
        message.body = new TextMessageBody(content);
        message.to = username;
        return message;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public boolean isAcked() {
        return isAcked;
    }

    /**
     * Only String and int attributes can be set, and only int ones read back; Easemob's message
     * also takes boolean and JSON attributes and offers getStringAttribute.
     */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public int getIntAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof Integer)) {
            throw new EaseMobException("no int attribute " + name);
        }
        return (Integer) value;
    }

    public int getIntAttribute(String name, int defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}

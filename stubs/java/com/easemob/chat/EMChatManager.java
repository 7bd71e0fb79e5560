/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat), which no registry serves: a chat client
 * that keeps its conversations in memory and reaches no chat server. Logging in takes any non-empty
 * user name and password; a sent message lands in the conversation with its receiver; a message
 * written to the logged-in user (deliverTextMessage, the chat server's side) lands in the
 * conversation with its sender and reaches the registered listeners; files are downloaded over HTTP.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners = new HashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * The callback runs at once on the calling thread; Easemob's login runs in the background and
     * calls back from its own thread.
     */
    public synchronized void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(202, "invalid user name or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /**
     * The message is stored and the callback answered on the calling thread; Easemob sends in the
     * background and calls back from its own thread.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (this) {
            if (currentUser == null) {
                if (callback != null) callback.onError(201, "not logged in");
                return;
            }
            message.from = currentUser;
            getConversation(message.getTo()).addMessage(message);
        }
        if (callback != null) callback.onSuccess();
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The chat server's side: another account (the service desk) writes a text to the logged-in
     * user. Returns false when no user is logged in, as the server then has no one to hand it to.
     */
    public boolean deliverTextMessage(String from, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, null);
        List<EMEventListener> hearing = new ArrayList<EMEventListener>();
        synchronized (this) {
            if (currentUser == null) return false;
            message.direct = EMMessage.Direct.RECEIVE;
            message.from = from;
            message.to = currentUser;
            getConversation(from).addMessage(message);
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> l : listeners.entrySet()) {
                if (l.getValue().contains(EMNotifierEvent.Event.EventNewMessage)) hearing.add(l.getKey());
            }
        }
        for (EMEventListener l : hearing) l.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        return true;
    }

    /** Read receipts have no one to go to here; it only checks that a user is logged in. */
    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        if (getCurrentUser() == null) {
            throw new EaseMobException("not logged in");
        }
    }

    public void downloadFile(final String remoteUrl, final String localUrl, final Map<String, String> headers, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        conn.disconnect();
                        callback.onError(code, "HTTP " + code);
                        return;
                    }
                    long total = conn.getContentLength();
                    long done = 0;
                    File file = new File(localUrl);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) callback.onProgress((int) (done * 100 / total), null);
                        }
                    } finally {
                        conn.disconnect();
                    }
                    callback.onSuccess();
                } catch (Exception e) {
                    callback.onError(-1, e.getMessage());
                }
            }
        }).start();
    }
}

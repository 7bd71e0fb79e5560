/*
 * Stand-in for the Easemob 2.x chat SDK (com.easemob.chat): the SDK's entry point; the login state
 * is the chat manager's.
 */
package com.easemob.chat;

public class EMChat {

    private static final EMChat instance = new EMChat();

    public static EMChat getInstance() {
        return instance;
    }

    /** Nothing to do: the in-memory client keeps no session to log in with again. */
    public void setAutoLogin(boolean autoLogin) {
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}

/*
 * Plain holder for the server's login answer: string ids and tokens plus an int lifetime. Nothing
 * here stores, validates or times the session; callers do that.
 */
package com.calderex.user.model;

/**
 * The login or session-refresh answer. session_expired is the session lifetime in seconds.
 */
public class UserBean {
    private String user_id;
    private String user_token;
    private String tel;
    private String open_session_id;
    /**
     * In seconds, not milliseconds, so multiply by 1000 before adding it to
     * System.currentTimeMillis(). For example, 7200 gives an end 7200000 ms later. An absent value
     * reads as 0.
     */
    private int session_expired;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOpen_session_id() {
        return open_session_id;
    }

    public void setOpen_session_id(String open_session_id) {
        this.open_session_id = open_session_id;
    }

    public int getSession_expired() {
        return session_expired;
    }

    public void setSession_expired(int session_expired) {
        this.session_expired = session_expired;
    }
}

/*
 * Immutable event: the code is fixed when the event is built and only read after that.
 */
package com.calderex.user.event;

/**
 * Posted when WeChat authorization returns; carries the code to exchange for the profile.
 */
public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

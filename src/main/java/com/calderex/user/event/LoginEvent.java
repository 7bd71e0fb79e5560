/*
 * Wraps a single public boolean, isLogin, which the constructor assigns.
 */
package com.calderex.user.event;

public class LoginEvent {
    public boolean isLogin;
    public LoginEvent(boolean isLogin){
        this.isLogin = isLogin;
    }
}

/*
 * Event carrying one flag, isLogin, set through the constructor.
 */
package com.calderex.eventbus;

/**
 * 登陆事件
 */
public class LoginEvent {
    public boolean isLogin;


    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}

package com.calderex.main.event;

/**
 * 用户同意隐私协议
 */
public class PrivateAgreeEvent {

}

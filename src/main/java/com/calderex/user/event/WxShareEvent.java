/*
 * Holds no data; its empty constructor is its only member.
 */
package com.calderex.user.event;

public class WxShareEvent {
    public WxShareEvent(){

    }
}

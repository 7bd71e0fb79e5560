/*
 * Carries one telephone string in a public, mutable field as an event object.
 */
package com.calderex.lib.widget.webview;

public class TelEvent {

    public TelEvent(String tel) {
        this.tel = tel;
    }

    public String tel;
}

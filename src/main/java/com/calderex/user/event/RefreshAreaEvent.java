/*
 * Contains nothing but a constructor with an empty body.
 */
package com.calderex.user.event;

public class RefreshAreaEvent {
    public RefreshAreaEvent() {

    }
}

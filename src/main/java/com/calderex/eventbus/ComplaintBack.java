/*
 * Empty event type with a no-argument constructor and no payload.
 */
package com.calderex.eventbus;

public class ComplaintBack {
    public ComplaintBack() {
    }
}

/*
 * Marker-style class with no state and only a no-op constructor.
 */
package com.calderex.user.event;

public class MainPageEvent {
    public MainPageEvent() {

    }
}

/*
 * Data-free event; a subscriber needs nothing beyond its class to react.
 */
package com.calderex.eventbus;

public class PayOrderEvent {
    public PayOrderEvent() {
    }
}

/*
 * Marker class with no state; an instance conveys only its type.
 */
package com.calderex.order.event;

public class CanclePayEvent {
}

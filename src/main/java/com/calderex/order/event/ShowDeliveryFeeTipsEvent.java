/*
 * Marker class holding no data; an instance conveys only its type.
 */
package com.calderex.order.event;

public class ShowDeliveryFeeTipsEvent {
}

/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.calderex.pay.event;

public class RefreshIcardEvent {
}

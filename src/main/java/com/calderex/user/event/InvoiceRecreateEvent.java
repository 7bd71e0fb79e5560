/*
 * Stateless class whose only member is a no-argument constructor that does nothing.
 */
package com.calderex.user.event;

public class InvoiceRecreateEvent {
    public InvoiceRecreateEvent(){

    }
}

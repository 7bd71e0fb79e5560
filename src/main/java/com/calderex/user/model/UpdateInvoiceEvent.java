/*
 * Empty marker type with no fields; only its class identifies it.
 */
package com.calderex.user.model;

public class UpdateInvoiceEvent {
}

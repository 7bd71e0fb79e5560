/*
 * Stateless class; ComplaintFragment posts one when its header back button is clicked.
 */
package com.calderex.order.event;

public class ComplaintBack {
}

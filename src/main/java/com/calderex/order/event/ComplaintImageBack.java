/*
 * Stateless class with no members beyond the implicit default constructor.
 */
package com.calderex.order.event;

public class ComplaintImageBack {
}

/*
 * Declares an empty type with no fields or methods.
 */
package com.calderex.order.model;

public class DeliverTradingModal {
}

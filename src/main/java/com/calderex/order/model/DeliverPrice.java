/*
 * Carries a delivery fee and its limit as public double fields without accessors.
 */
package com.calderex.order.model;

public class DeliverPrice {
    public double delivery_fee;//运费
    public double limit_fee;//限制额度
}

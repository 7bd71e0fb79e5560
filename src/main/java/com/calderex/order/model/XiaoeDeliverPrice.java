/*
 * Holds delivery_fee, sentinel_min and sentinel_max as public doubles.
 */
package com.calderex.order.model;

public class XiaoeDeliverPrice {
    public double delivery_fee;
    public double sentinel_min;
    public double sentinel_max;
}

/*
 * Serializable holder for text shown when an order is created: a title, success and delivery
 * descriptions, delivery fee info, a default address, and nested OrderTips. Every field is
 * private, with a plain getter and setter that store or return the value without checks.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class CreateBuildingInfo implements Serializable {
    private String title;
    private String success_description;
    private String delivery_description;
    private String delivery_fee_info;
    /**
     * Kept as a plain string here, whereas CreateOrderPageInfo holds its default address as an
     * AddressBean.
     */
    private String default_address;
    /**
     * The only non-string field; its setter stores the given object itself.
     */
    private OrderTips order_tips;

    public OrderTips getOrder_tips() {
        return order_tips;
    }

    public void setOrder_tips(OrderTips order_tips) {
        // Any OrderTips, including null, is accepted and stored as given.
        this.order_tips = order_tips;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuccess_description() {
        return success_description;
    }

    public void setSuccess_description(String success_description) {
        this.success_description = success_description;
    }

    public String getDelivery_description() {
        return delivery_description;
    }

    public void setDelivery_description(String delivery_description) {
        this.delivery_description = delivery_description;
    }

    public String getDelivery_fee_info() {
        return delivery_fee_info;
    }

    public void setDelivery_fee_info(String delivery_fee_info) {
        this.delivery_fee_info = delivery_fee_info;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }
}

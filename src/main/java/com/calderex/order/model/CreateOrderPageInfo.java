/*
 * Serializable bundle of what an order-creation page needs: tips, a default address object, a
 * delivery-fee message and a category list. The fields are public and also have getters and
 * setters, so direct access and accessors reach the same values.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateOrderPageInfo implements Serializable {

    public OrderTips order_tips;
    public AddressBean default_address;
    public DeliveryFeeMsg delivery_fee_info;
    /**
     * Stays null until set, so readers must handle a missing category list.
     */
    public ArrayList<OrderCategory> categories;

    public OrderTips getOrder_tips() {
        return order_tips;
    }

    public void setOrder_tips(OrderTips order_tips) {
        this.order_tips = order_tips;
    }

    public AddressBean getDefault_address() {
        return default_address;
    }

    public void setDefault_address(AddressBean default_address) {
        this.default_address = default_address;
    }

    public DeliveryFeeMsg getDelivery_fee_info() {
        return delivery_fee_info;
    }

    public void setDelivery_fee_info(DeliveryFeeMsg delivery_fee_info) {
        this.delivery_fee_info = delivery_fee_info;
    }

    public ArrayList<OrderCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<OrderCategory> categories) {
        // The setter stores the given list itself.
        this.categories = categories;
    }
}

/*
 * Holds one category's id, name and list of DeliveryFeeSentinel rules as a serializable value.
 * Each field can be read directly or through its plain getter and setter, which neither copy nor
 * check anything.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The delivery fee rules of one category. The fields are public and also have accessors.
 */
public class DeliveryFeeSubInfo implements Serializable {
    public int category_id;
    public String category_name;
    /**
     * The list is stored and returned as given, so changes a caller makes to it show through here;
     * it stays null until set.
     */
    public ArrayList<DeliveryFeeSentinel> delivery_fee;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public ArrayList<DeliveryFeeSentinel> getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(ArrayList<DeliveryFeeSentinel> delivery_fee) {
        this.delivery_fee = delivery_fee;
    }
}

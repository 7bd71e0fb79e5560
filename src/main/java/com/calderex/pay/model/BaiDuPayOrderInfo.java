/*
 * Holds one order-info string, readable both as a public field and through its getter and setter.
 */
package com.calderex.pay.model;

public class BaiDuPayOrderInfo {

    public String order_info;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}

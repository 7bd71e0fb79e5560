/*
 * Holds the one string that AliPayUtil passes unchanged to PayTask.payV2.
 */
package com.calderex.pay.model;

/**
 * The signed order string the server makes for an Alipay payment.
 */
public class AliPayOrderInfo {
    /**
     * Null until set; nothing here checks it before payment.
     */
    private String order_info;

    public String getOrder_info() {
        return order_info;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }
}

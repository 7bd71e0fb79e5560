/*
 * Holds a price summary: fee, total and delivery as text, a fee label, and two int values, with
 * plain getters and setters. No amount is parsed or added up here, so total is not derived from
 * fee or delivery in this class.
 */
package com.calderex.pay.model;

public class PriceModel {
    private String fee;

    private String fee_text;

    private String total;

    /**
     * An int rather than a boolean; it stays 0 until set.
     */
    private int icard_enable;

    /**
     * A count that stays 0 until set, so 0 cannot tell an unset value from a real zero.
     */
    private int useable_coupon_num;

    private String delivery;

    public int getUseable_coupon_num() {
        return useable_coupon_num;
    }

    public void setUseable_coupon_num(int useable_coupon_num) {
        this.useable_coupon_num = useable_coupon_num;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee_text() {
        return fee_text;
    }

    public void setFee_text(String fee_text) {
        this.fee_text = fee_text;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getIcard_enable() {
        return icard_enable;
    }

    public void setIcard_enable(int icard_enable) {
        this.icard_enable = icard_enable;
    }

    public String getDelivery() {
        return delivery;
    }
    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

}

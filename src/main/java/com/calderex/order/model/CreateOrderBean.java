/*
 * Holds order-creation values as strings, each behind a plain getter and setter with no
 * validation. Unlike the Serializable models in this package, it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.calderex.order.model;

public class CreateOrderBean {
    private String title;
    /**
     * Fees and price are text, so any arithmetic on them needs parsing first.
     */
    private String delivery_fees;
    private String price;
    private String recommend;
    private String coupon;
    /**
     * A string rather than a boolean, so checks on it compare text.
     */
    private String is_old;
    private String default_address;

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public String getIs_old() {
        return is_old;
    }

    public void setIs_old(String is_old) {
        this.is_old = is_old;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getDelivery_fees() {
        return delivery_fees;
    }

    public void setDelivery_fees(String delivery_fees) {
        this.delivery_fees = delivery_fees;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

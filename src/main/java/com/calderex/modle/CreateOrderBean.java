/*
 * Mutable holder of seven order-creation values, all strings, including price, delivery fees,
 * coupon and is_old, so callers parse any numbers or flags themselves. Unlike most beans here it
 * is not Serializable.
 */
package com.calderex.modle;

public class CreateOrderBean {
    private String title;
    private String price;
    /**
     * Each field stays null until its setter runs.
     */
    private String delivery_fees;
    private String recommend;
    private String coupon;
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

/*
 * Holds one coupon's display values, all as strings exactly as received, so no price parsing or
 * rounding happens here; the no-argument constructor and setters let reflection-based mappers
 * build it.
 */
package com.calderex.main.model;

/**
 * 优惠券
 */
public class CouponBean {

    private String coupon_price; //优惠券原价
    private String discount_price;//优惠券优惠后价钱
    private String title_alias;  //优惠券名称
    private String coupon_limit; //优惠券限制条件
    private String discount_type;//0显示discount_price ,1显示优惠*折

    public CouponBean() {
    }

    /**
     * Returned as the raw string, so callers compare it with "0" or "1" as text, not as a number.
     */
    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getTitle_alias() {
        return title_alias;
    }

    public void setTitle_alias(String title_alias) {
        this.title_alias = title_alias;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getCoupon_limit() {
        return coupon_limit;
    }

    public void setCoupon_limit(String coupon_limit) {
        this.coupon_limit = coupon_limit;
    }

}

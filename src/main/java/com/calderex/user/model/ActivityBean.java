/*
 * Plain data holder filled field by field through setters, one instance per coupon pack. Every
 * value, counts and prices included, stays as the text it was given, with no parsing or checks.
 */
package com.calderex.user.model;

/**
 * A coupon pack on sale to members: number coupons of coupon_price each, sold at new_price
 * instead of origin_price and usable for expired_days days after purchase. Money values are
 * strings, so arithmetic must parse them first.
 */
public class ActivityBean {
    private String id;
    private String title;
    private String coupon_price;
    /**
     * Count of coupons in the pack, as text; parse it before multiplying by coupon_price.
     */
    private String number;
    private String origin_price;
    /**
     * The price actually charged. Parse both this and origin_price to show a saving, e.g. "30"
     * against "50" gives 20 off.
     */
    private String new_price;
    /**
     * Days of validity counted from purchase, as text.
     */
    private String expired_days;
    /**
     * Free text kept as is; nothing here reads or checks it.
     */
    private String limit_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getExpired_days() {
        return expired_days;
    }

    public void setExpired_days(String expired_days) {
        this.expired_days = expired_days;
    }

    public String getLimit_text() {
        return limit_text;
    }

    public void setLimit_text(String limit_text) {
        this.limit_text = limit_text;
    }
}

/*
 * Holds one order's share offer: an int status plus the coupon total, the link, and the title,
 * text and image used when sharing. The accessors pass values through unchanged.
 */
package com.calderex.order.model;

/**
 * The share offer of an order; status 1 means it can be shared.
 */
public class OrderShareModel {
    /**
     * An int, so an offer that was never set reads as 0, which is not the shareable value.
     */
    private int status;
    /**
     * The coupon total is text; nothing here parses it or ties it to status.
     */
    private String coupon_total;
    private String url;
    private String share_title;
    private String share_desc;
    private String share_img;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoupon_total() {
        return coupon_total;
    }

    public void setCoupon_total(String coupon_total) {
        this.coupon_total = coupon_total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }
}

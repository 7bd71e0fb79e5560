/*
 * Carries one popup's data as plain fields with getters and setters and no logic, so whatever
 * fills it decides every value and any field may be null. The property names come from the
 * snake_case accessors, so a bean mapper filling it from a reply expects keys such as button_color
 * and app_url.
 */
package com.calderex.main.model;

import java.util.List;

/**
 * The home page popup: a title, a picture (img), a button colour (e.g. "#ff5b34") and coupons.
 * A tap opens app_type's screen ("other" opens app_url as a web page) or else url.
 */
public class DialogBean {
    private String id;
    private String title;
    private String img;
    private String button_color;
    /**
     * Null when nothing set it, because this class never creates an empty list, so readers check
     * it before iterating.
     */
    private List<CouponBean> coupon;
    private String app_type;
    private String app_url;
    private String url;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getButton_color() {
        return button_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

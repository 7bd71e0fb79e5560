/*
 * Data holder for one benefit row whose meaning depends on style_id. A renderer switches on
 * style_id and reads only the fields that style fills, while title and description apply to every
 * style. Nothing here checks that the filled fields match the style.
 */
package com.calderex.user.model;

import com.calderex.pay.model.CouponBeanInfo;

import java.util.List;

/**
 * One member benefit. style_id picks how it is drawn: 1 a coupon list (coupons), 2 text with an
 * optional image (images), 3 coupon packs on sale (activities), 4 two coupon groups
 * (common_coupons and delivery_coupons). Fields a style does not use stay null.
 */
public class Privilege {
    /**
     * An int, so a missing value reads as 0, which matches none of the four styles.
     */
    private int style_id;
    private String title;
    private String description;
    /**
     * One string, read by style 2 only; null when the benefit shows no image.
     */
    private String images;
    /**
     * Read by style 1 only.
     */
    private List<CouponBeanInfo> coupons;
    private List<ActivityBean> activities;
    /**
     * This field and delivery_coupons are read by style 4 only; each group brings its own title
     * and coupons.
     */
    private CouponGroup common_coupons;
    private CouponGroup delivery_coupons;

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<CouponBeanInfo> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBeanInfo> coupons) {
        this.coupons = coupons;
    }

    public List<ActivityBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivityBean> activities) {
        this.activities = activities;
    }

    public CouponGroup getCommon_coupons() {
        return common_coupons;
    }

    public void setCommon_coupons(CouponGroup common_coupons) {
        this.common_coupons = common_coupons;
    }

    public CouponGroup getDelivery_coupons() {
        return delivery_coupons;
    }

    public void setDelivery_coupons(CouponGroup delivery_coupons) {
        this.delivery_coupons = delivery_coupons;
    }

    /**
     * A titled group of coupons.
     */
    public static class CouponGroup {
        /**
         * Heading for the group's coupons.
         */
        private String title;
        /**
         * May be null or empty; nothing here substitutes an empty list.
         */
        private List<CouponBeanInfo> coupons;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CouponBeanInfo> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponBeanInfo> coupons) {
            this.coupons = coupons;
        }
    }
}

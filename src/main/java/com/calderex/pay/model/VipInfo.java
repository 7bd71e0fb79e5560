/*
 * Holds a boolean flag and two strings. ads_fee is declared after its accessors, which Java
 * permits, and all three fields stay false or null until their setters run.
 */
package com.calderex.pay.model;

public class VipInfo {
    private boolean is_evip;

    public boolean isIs_evip() {
        return is_evip;
    }

    public void setIs_evip(boolean is_evip) {
        this.is_evip = is_evip;
    }

    private String ads_discount;

    public String getAds_discount() {
        return ads_discount;
    }

    public void setAds_discount(String ads_discount) {
        this.ads_discount = ads_discount;
    }

    public String getAds_fee() {
        return ads_fee;
    }

    public void setAds_fee(String ads_fee) {
        this.ads_fee = ads_fee;
    }

    private String ads_fee;
}

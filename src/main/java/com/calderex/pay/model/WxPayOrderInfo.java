/*
 * Carries the fields WxPayUtil copies one by one into a WeChat PayReq; every value is a string
 * stored and returned unchanged, which matters because the server's sign was computed over these
 * exact values.
 */
package com.calderex.pay.model;

/**
 * The parameters of a WeChat pay request, as the server signs them. packagestr is the "package"
 * value.
 */
public class WxPayOrderInfo {
    private String app_id;
    private String partner_id;
    private String prepay_id;
    /**
     * Named packagestr because package is a reserved word in Java and cannot be a field name.
     */
    private String packagestr;
    private String noncestr;
    /**
     * Held as text, so it reaches the request with the same digits the sign covers.
     */
    private String timestamp;
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public void setPackagestr(String packagestr) {
        this.packagestr = packagestr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

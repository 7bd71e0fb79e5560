/*
 * Holds the payment breakdown for one delivery order and is embedded in DeliverOrderInfoBean as
 * price_info. Every amount is a string with no unit stated here, so callers parse before doing
 * arithmetic. It implements Serializable so that the enclosing bean can be serialized while this
 * field is set.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderPayInfoBean implements Serializable {

    /**
     * chajia_price and shi_fu_kuan also exist on DeliverOrderInfoBean; the two copies are
     * independent, and this code does not keep them in step.
     */
    private String chajia_price;//差价价格
    private String shi_fu_kuan;//实付款
    private String total_price_without_logistics_fee;//总的商品费用 （不包含运费）
    /**
     * Coupon and e-card amounts are strings, so a null or empty value must be handled before any
     * parse.
     */
    private String coupon;//优惠券
    private String ecard;//e卡余额
    private String user_pay_price;//用户支付的部分
    /**
     * 保价价格
     */
    private String insurance_value;
    /**
     * 运费
     */
    private String logistics_fee;

    private String fee;//消费总金额

    /**
     * No unit or meaning is stated for safe_price; it is stored and returned as given.
     */
    private String safe_price;

    /**
     * Payment type kept as text with no values listed in this code.
     */
    private String user_pay_type;

    public String getChajia_price() {
        return chajia_price;
    }

    public void setChajia_price(String chajia_price) {
        this.chajia_price = chajia_price;
    }

    public String getShi_fu_kuan() {
        return shi_fu_kuan;
    }

    public void setShi_fu_kuan(String shi_fu_kuan) {
        this.shi_fu_kuan = shi_fu_kuan;
    }

    public String getTotal_price_without_logistics_fee() {
        return total_price_without_logistics_fee;
    }

    public void setTotal_price_without_logistics_fee(
            String total_price_without_logistics_fee) {
        this.total_price_without_logistics_fee = total_price_without_logistics_fee;
    }


    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getEcard() {
        return ecard;
    }

    public void setEcard(String ecard) {
        this.ecard = ecard;
    }

    public String getUser_pay_price() {
        return user_pay_price;
    }

    public void setUser_pay_price(String user_pay_price) {
        this.user_pay_price = user_pay_price;
    }

    public String getInsurance_value() {
        return insurance_value;
    }

    public void setInsurance_value(String insurance_value) {
        this.insurance_value = insurance_value;
    }

    public String getLogistics_fee() {
        return logistics_fee;
    }

    public void setLogistics_fee(String logistics_fee) {
        this.logistics_fee = logistics_fee;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getSafe_price() {
        return safe_price;
    }

    public void setSafe_price(String safe_price) {
        this.safe_price = safe_price;
    }

    public String getUser_pay_type() {
        return user_pay_type;
    }

    public void setUser_pay_type(String user_pay_type) {
        this.user_pay_type = user_pay_type;
    }
}

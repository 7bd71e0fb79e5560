/*
 * Holds the settings and texts for a fast order: titles and tips, a default address, timing
 * values, a guarantee rule, and delivery and service fee data. It has no logic; every value is
 * stored and returned as given, and unset fields stay null. Timing values such as arrive_time,
 * interval and fast_end_time are strings, so callers parse them before any time arithmetic. Unlike
 * DeliveryFeeMsg, which it holds, the class does not implement Serializable.
 */
package com.calderex.order.model;

import com.calderex.order.adapter.GuaranteeRule;

public class FastOrderInfo {
    private String tips;
    private String title;
    private String success_description;

    private String delivery_description;
    private String default_address;
    private String arrive_time;
    private String interval;
    private String fast_end_time;
    /**
     * This type comes from the adapter package, so this model depends on that package.
     */
    private GuaranteeRule guarantee_rule;
    /**
     * Wraps the sub and total fee lists; both can be null, and the field itself is null until set.
     */
    private DeliveryFeeMsg delivery_fee_info;
    /**
     * The service fee rule and base are text, and no format is checked here.
     */
    private String service_fee_rule;
    private String service_fee_base;

    public String getService_fee_base() {
        return service_fee_base;
    }

    public void setService_fee_base(String service_fee_base) {
        this.service_fee_base = service_fee_base;
    }

    public String getService_fee_rule() {
        return service_fee_rule;
    }

    public void setService_fee_rule(String service_fee_rule) {
        this.service_fee_rule = service_fee_rule;
    }

    public DeliveryFeeMsg getDelivery_fee_info() {
        return delivery_fee_info;
    }

    public void setDelivery_fee_info(DeliveryFeeMsg delivery_fee_info) {
        this.delivery_fee_info = delivery_fee_info;
    }

    public GuaranteeRule getGuarantee_rule() {
        return guarantee_rule;
    }

    public void setGuarantee_rule(GuaranteeRule guarantee_rule) {
        this.guarantee_rule = guarantee_rule;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getSuccess_description() {
        return success_description;
    }

    public void setSuccess_description(String success_description) {
        this.success_description = success_description;
    }

    public String getDelivery_description() {
        return delivery_description;
    }

    public void setDelivery_description(String delivery_description) {
        this.delivery_description = delivery_description;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getFast_end_time() {
        return fast_end_time;
    }

    public void setFast_end_time(String fast_end_time) {
        this.fast_end_time = fast_end_time;
    }


}

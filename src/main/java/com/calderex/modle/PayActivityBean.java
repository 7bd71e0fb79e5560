/*
 * Serializable description of a payment activity: a name, an id, a pay type, two money amounts as
 * ints and a coupon flag, with accessors and a toString.
 */
package com.calderex.modle;

import java.io.Serializable;

public class PayActivityBean implements Serializable {
    public String activity_info_name;
    public int activity_info_id;
    public int activity_info_pay_type;
    /**
     * The int fields default to 0 when unset, so a missing amount can't be told apart from a real
     * 0, and the amounts hold no fractional part.
     */
    public int activity_promotion_least_money;
    public int activity_promotion_money;
    /**
     * A Boolean object, not a primitive, so it can be null when unset; unboxing it, as in if
     * (getCoupon_enabled()), then throws NullPointerException.
     */
    public Boolean coupon_enabled;

    public String getActivity_info_name() {
        return activity_info_name;
    }

    public void setActivity_info_name(String activity_info_name) {
        this.activity_info_name = activity_info_name;
    }

    public int getActivity_info_id() {
        return activity_info_id;
    }

    public void setActivity_info_id(int activity_info_id) {
        this.activity_info_id = activity_info_id;
    }

    public int getActivity_info_pay_type() {
        return activity_info_pay_type;
    }

    public int getActivity_promotion_money() {
        return activity_promotion_money;
    }

    public void setActivity_promotion_money(int activity_promotion_money) {
        this.activity_promotion_money = activity_promotion_money;
    }

    public void setActivity_info_pay_type(int activity_info_pay_type) {
        this.activity_info_pay_type = activity_info_pay_type;
    }

    public Boolean getCoupon_enabled() {
        return coupon_enabled;
    }

    public void setCoupon_enabled(Boolean coupon_enabled) {
        this.coupon_enabled = coupon_enabled;
    }

    public int getActivity_promotion_least_money() {
        return activity_promotion_least_money;
    }

    public void setActivity_promotion_least_money(int activity_promotion_least_money) {
        this.activity_promotion_least_money = activity_promotion_least_money;
    }

    /**
     * Prints all six fields in declaration order, with the name quoted and a null coupon_enabled
     * shown as null.
     */
    @Override
    public String toString() {
        return "PayActivityBean{" +
                "activity_info_name='" + activity_info_name + '\'' +
                ", activity_info_id=" + activity_info_id +
                ", activity_info_pay_type=" + activity_info_pay_type +
                ", activity_promotion_least_money=" + activity_promotion_least_money +
                ", activity_promotion_money=" + activity_promotion_money +
                ", coupon_enabled=" + coupon_enabled +
                '}';
    }
}

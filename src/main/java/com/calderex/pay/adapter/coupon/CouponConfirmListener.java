/*
 * Declares the single callback coonfirm, which receives a list of coupons.
 */
package com.calderex.pay.adapter.coupon;

import com.calderex.pay.model.CouponBeanInfo;

import java.util.List;

public interface CouponConfirmListener {
     public void coonfirm(List<CouponBeanInfo> couponList);
}

/*
 * Three row kinds; the adapter uses their ordinals as RecyclerView view types.
 */
package com.calderex.pay.adapter.coupon;

public enum CouponItemType {

    UN_USE_TYPE, // 不可用类型
    COMMON_TYPE,
    HEIGHT_TYPE;
    public static final CouponItemType[] values = values();

}

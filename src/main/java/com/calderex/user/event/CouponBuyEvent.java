/*
 * Holds no data; an instance conveys nothing beyond its own class.
 */
package com.calderex.user.event;

public class CouponBuyEvent {
    //优惠券购买成功
    public CouponBuyEvent(){

    }
}

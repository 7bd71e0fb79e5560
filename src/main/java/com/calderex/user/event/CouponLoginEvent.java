/*
 * Declares no state and no logic, so only its class identifies it.
 */
package com.calderex.user.event;

public class CouponLoginEvent {
    //优惠券登陆成功
    public CouponLoginEvent(){

    }
}

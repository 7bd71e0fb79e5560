/*
 * Enumerates four VIP purchase types with no fields or behaviour.
 */
package com.calderex.pay.event;

public enum VipBuyType {
    VipPageBuy,
    QuickPageBuy,
    VipBuy,
    CouponBuy
}

package com.calderex.Enum;

/**
 * A coupon held in a CouponsDataSet; the set only stores it.
 */
public class CouponEntity {
}

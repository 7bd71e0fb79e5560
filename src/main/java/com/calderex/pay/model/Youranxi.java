/*
 * Holds three can_use_ values as ints rather than booleans, so each is 0 until set. No range check
 * is done on them, and callers decide what nonzero values mean.
 */
package com.calderex.pay.model;

public class Youranxi {
    private int can_use_icard_coin;
    private int can_use_ecard;
    private int can_use_coupon;

    public int getCan_use_icard_coin() {
        return can_use_icard_coin;
    }

    public void setCan_use_icard_coin(int can_use_icard_coin) {
        this.can_use_icard_coin = can_use_icard_coin;
    }

    public int getCan_use_ecard() {
        return can_use_ecard;
    }

    public void setCan_use_ecard(int can_use_ecard) {
        this.can_use_ecard = can_use_ecard;
    }

    public int getCan_use_coupon() {
        return can_use_coupon;
    }

    public void setCan_use_coupon(int can_use_coupon) {
        this.can_use_coupon = can_use_coupon;
    }
}

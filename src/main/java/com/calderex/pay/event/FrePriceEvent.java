/*
 * Holds a list of coupons.
 */
package com.calderex.pay.event;

import com.calderex.pay.model.CouponBeanInfo;

import java.util.List;

public class FrePriceEvent {
    /**
     * CouponListFragment reacts to this event by recomputing from its own list and never reads
     * this one.
     */
    private List<CouponBeanInfo> list;

    public List<CouponBeanInfo> getList() {
        return list;
    }

    public void setList(List<CouponBeanInfo> list) {
        this.list = list;
    }
}

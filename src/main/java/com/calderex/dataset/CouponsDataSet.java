/*
 * Collects coupon entities into an in-memory list, one at a time.
 */
package com.calderex.dataset;

import com.calderex.Enum.CouponEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponsDataSet {
    private List<CouponEntity> mDataSet=null;
    /**
     * Casts first; a non-CouponEntity argument throws ClassCastException.
     */
    public void addBean(Object bean){
        addBean((CouponEntity)bean);
    }
    public CouponsDataSet(){
        mDataSet=new ArrayList<CouponEntity>();
    }
    public void addBean(CouponEntity mBean){
        mDataSet.add(mBean);
    }
}

/*
 * Holds app-wide settings in one lazily created shared instance: three boolean flags, cancel-order
 * text and two coupon ids. Callers usually reach it through getInstance and read or write fields
 * with plain accessors. Values live only in memory, so they last only while the process does.
 */
package com.calderex.data;

/**
 * 公用配置
 */
public class AppConfig {
    /**
     * Shared instance; stays null until the first getInstance call creates it.
     */
    private static AppConfig mAppConfig = null;


    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each building a separate instance.
     */
    public static AppConfig getInstance() {
        if (mAppConfig == null) {
            synchronized (AppConfig.class) {
                if (mAppConfig == null) {
                    mAppConfig = new AppConfig();
                }
            }
        }
        return mAppConfig;
    }

    /**
     * Each flag is false until its setter runs.
     */
    private boolean Is_Can_Show_Pay_Sharer;
    private boolean Is_PayType_Order;
    private boolean Is_CanCreate_Order;

    public boolean is_Can_Show_Pay_Sharer() {
        return Is_Can_Show_Pay_Sharer;
    }

    public void setIs_Can_Show_Pay_Sharer(boolean is_Can_Show_Pay_Sharer) {
        Is_Can_Show_Pay_Sharer = is_Can_Show_Pay_Sharer;
    }

    public boolean is_PayType_Order() {
        return Is_PayType_Order;
    }

    public void setIs_PayType_Order(boolean is_PayType_Order) {
        Is_PayType_Order = is_PayType_Order;
    }



    public void setIs_CanCreate_Order(boolean is_CanCreate_Order) {
        Is_CanCreate_Order = is_CanCreate_Order;
    }

    private String cancleOrderString;

    public String getCancleOrderString() {
        return cancleOrderString;
    }

    public void setCancleOrderString(String cancleOrderString) {
        this.cancleOrderString = cancleOrderString;
    }

    private String mCouponId;

    public String getmCouponId() {
        return mCouponId;
    }

    public void setmCouponId(String mCouponId) {
        this.mCouponId = mCouponId;
    }


    private String Select_Coupon_Id;

    public void setSelect_Coupon_Id(String select_Coupon_Id) {
        Select_Coupon_Id = select_Coupon_Id;
    }



}

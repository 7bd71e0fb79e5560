/*
 * Holds order and payment values in one process-wide instance reached through getInstance, so one
 * screen can set a value such as the order amount or a selected coupon id and another screen can
 * read it later. Every field is a plain, unsynchronized value that keeps whatever was last set.
 * Until a setter runs, a reader sees Java defaults: 0, false or null, so string getters can return
 * null.
 */
package com.calderex.utils;

public class AppConfig {

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built object; without
	 * it another thread could see the reference before construction finishes.
	 */
	private static volatile AppConfig mAppConfig;
	/**
	 * The first null check skips the lock once the instance exists, and the second check inside
	 * the lock stops two threads racing on the first call from each creating an instance.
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
	private int VipBuyType;
	public int getVipBuyType() {
		return VipBuyType;
	}
	public void setVipBuyType(int vipBuyType) {
		VipBuyType = vipBuyType;
	}
	/**
	 * H5下单
	 */
	private boolean Is_H5_YrxPay_Order;

	public boolean isIs_H5_YrxPay_Order() {
		return Is_H5_YrxPay_Order;
	}
	public void setIs_H5_YrxPay_Order(boolean is_H5_YrxPay_Order) {
		Is_H5_YrxPay_Order = is_H5_YrxPay_Order;
	}

	//订单金额
	private String money;
	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	private boolean Is_Can_Show_Pay_Sharer;

	public boolean is_Can_Show_Pay_Sharer() {
		return Is_Can_Show_Pay_Sharer;
	}

	public void setIs_Can_Show_Pay_Sharer(boolean is_Can_Show_Pay_Sharer) {
		Is_Can_Show_Pay_Sharer = is_Can_Show_Pay_Sharer;
	}

	private boolean Is_PayType_Order;

	public boolean is_PayType_Order() {
		return Is_PayType_Order;
	}
	public void setIs_PayType_Order(boolean is_PayType_Order) {
		Is_PayType_Order = is_PayType_Order;
	}

	private boolean Is_CanCreate_Order;
	public boolean is_CanCreate_Order()
	{
		return Is_CanCreate_Order;
 	}



	public void setIs_CanCreate_Order(boolean is_CanCreate_Order)
	{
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

	public String getSelect_Coupon_Id() {
		return Select_Coupon_Id;
	}

	public void setSelect_Coupon_Id(String select_Coupon_Id) {
		Select_Coupon_Id = select_Coupon_Id;
	}

	private String SEName;

	public String getSEName()
	{
		return SEName;
	}
	public void setSEName(String SEName) {
		this.SEName = SEName;
	}

	private String seType;
	public String getSeType()
	{
		return seType;
	}

	public void setSeType(String seType) {
		this.seType = seType;
	}
}

/*
 * Carries the payment breakdown for an order: amounts and the payment channel as strings, plus int
 * codes and a boolean flag. Most fields are public and also have getters and setters, while a few
 * are private and reachable only through accessors. In the sample above, the order amount 40 less
 * the 2.00 coupon amount leaves the 38 third-party amount; the class itself does not compute or
 * check that sum, so keeping the parts consistent is up to the code that fills them.
 */
package com.calderex.pay.model;

public class PayInfoBean
{ /* coin":"",
    "order_amount":"40",
    "trans_amount":"40",
    "icard_amount":"0",
    "coupon_amount":"2.00",
    "third_amount":"38",
    "third":"Alipay",
    "choose":0,
    "type":1,
    "pay_text":"",
    "youranxi":"1"*/
	public String icard_coin;
	/**
	 * Public, so it can be read and written directly or through getUser_id and setUser_id.
	 */
	public String user_id;
	public String order_amount;
    public String trans_amount;
	/**
	 * Private, so it is reachable only through getChajia_price and setChajia_price.
	 */
	private String chajia_price;
	public String icard_amount;
    public String coupon_amount;
	public String ecard_amount;
	public String third_amount;
	public String third;
	public String pay_text;

	/**
	 * Held as one string; any list format inside it is left to the code that sets and reads it.
	 */
	private String delivery_coupon_ids;
	/*0表示不支持，1表示支持钱包流水*/
	private int casual_coin_support;
	/**
	 * Private, with accessors only; stored as text with no fixed set of values enforced here.
	 */
	private String pay_status;
	private String safe_amount;//定额订单使用
	private String ordersn;//定额订单使用
    public String youranxi;// 是否优礼代充
    /**
     * Int that defaults to 0, the same value the sample shows.
     */
    public int choose;
    public int type;//type:1在线支付，2充值
    /**
     * Public and also exposed through getDefault_coupon and setDefault_coupon, which touch the
     * same field.
     */
    public  String default_coupon;
    public String order_group_ids;
    public String orders_info;
    /**
     * Read through isCcb_activity and written through setCcb_activity; false until set.
     */
    public boolean ccb_activity;

    public String getDelivery_coupon_ids() {
        return delivery_coupon_ids;
    }

    public void setDelivery_coupon_ids(String delivery_coupon_ids) {
        this.delivery_coupon_ids = delivery_coupon_ids;
    }
    public int getCasual_coin_support() {
        return casual_coin_support;
    }

    public void setCasual_coin_support(int casual_coin_support) {
        this.casual_coin_support = casual_coin_support;
    }

    public String getChajia_price() {
        return chajia_price;
    }

    public void setChajia_price(String chajia_price) {
        this.chajia_price = chajia_price;
    }

    public  String getPay_status()
	{
		return pay_status;
	}

	public void setPay_status(String pay_status)
	{
		this.pay_status = pay_status;
	}

	public  String getSafe_amount()
	{
		return safe_amount;
	}

	public void setSafe_amount(String safe_amount)
	{
		this.safe_amount = safe_amount;
	}

	public String getOrdersn()
	{
		return ordersn;
	}

	public void setOrdersn(String ordersn)
	{
		this.ordersn = ordersn;
	}

	public  String getDefault_coupon()
    {
        return default_coupon;
    }

    /**
     * The parameter is named ccb but it sets ccb_activity.
     */
    public  void setCcb_activity(boolean ccb)
    {
        this.ccb_activity = ccb;
    }
    public  boolean isCcb_activity()
    {
        return this.ccb_activity;
    }

    public void setDefault_coupon(String default_coupon)
    {
        this.default_coupon = default_coupon;
    }

    public String getOrder_group_ids()
	{
		return order_group_ids;
	}

	public void setOrder_group_ids(String order_group_ids)
	{
		this.order_group_ids = order_group_ids;
	}

	public String getIcard_coin()
    {
        return icard_coin;
    }

    public void setIcard_coin(String icard_coin)
    {
        this.icard_coin = icard_coin;
    }

    public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public String getTrans_amount() {
		return trans_amount;
	}
	public void setTrans_amount(String trans_amount) {
		this.trans_amount = trans_amount;
	}
	public String getIcard_amount() {
		return icard_amount;
	}
	public void setIcard_amount(String icard_amount) {
		this.icard_amount = icard_amount;
	}
	public String getCoupon_amount() {
		return coupon_amount;
	}
	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	public String getEcard_amount() {
		return ecard_amount;
	}
	public void setEcard_amount(String ecard_amount) {
		this.ecard_amount = ecard_amount;
	}
	public String getThird_amount() {
		return third_amount;
	}
	public void setThird_amount(String third_amount) {
		this.third_amount = third_amount;
	}
	public String getThird() {
		return third;
	}
	public void setThird(String third) {
		this.third = third;
	}

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPay_text() {
        return pay_text;
    }

    public void setPay_text(String pay_text) {
        this.pay_text = pay_text;
    }

    public String getYouranxi() {
        return youranxi;
    }

    public void setYouranxi(String youranxi) {
        this.youranxi = youranxi;
    }

    public String getOrders_info() {
        return orders_info;
    }

    public void setOrders_info(String orders_info) {
        this.orders_info = orders_info;
    }
}

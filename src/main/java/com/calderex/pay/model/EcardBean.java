/*
 * Holds one card's data as Serializable public string fields, plus three booleans and an int used
 * for selection display. Every field is public and also has a getter and setter, and both routes
 * read and write the same storage. Amounts, dates and status values stay as text here, so any
 * parsing or comparison happens in the code that uses this bean.
 */
package com.calderex.pay.model;

import java.io.Serializable;

public class EcardBean implements Serializable
{
	
	/**
	 * Because fields are public, writes may bypass the setters; nothing here validates or
	 * normalises the values.
	 */
	public String id;

	public String price;
	public String sncode;
	public String support;
	public String validate_range;
	public String starttime;
	public String endtime;
	public String corprate;
	public String warning;
	/**
	 * Kept as a string; callers must parse it before doing arithmetic, and a null or non-numeric
	 * value is not caught here.
	 */
	public String balance;
	public String card_type;
	public String freeze;
    /**
     * A string rather than a boolean, so its meaning depends on the text value the data carries.
     */
    public String is_useable;

	/**
	 * These three booleans default to false and are serialized with the rest, since none is marked
	 * transient.
	 */
	public boolean isCanSelect;
	public boolean isSelect;
	public boolean isShowCheckBox;

	/*
	 *  从UseCoupon页面直接传过来的对象会有selectIndex 
	 * designcurry_ecardMoney判断参数
	 * */
	public int selectIndex;
    /**
     * Held as text like the other flags; unset it stays null.
     */
    public String allow_coupon;

 	public String getEndtime()
	{
		return endtime;
	}

	public void setEndtime(String endtime)
	{
		this.endtime = endtime;
	}

	public String getSncode()
	{
		return sncode;
	}

	public void setSncode(String sncode)
	{
		this.sncode = sncode;
	}

	public boolean isShowCheckBox()
	{
		return isShowCheckBox;
	}

	public void setShowCheckBox(boolean isShowCheckBox)
	{
		this.isShowCheckBox = isShowCheckBox;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getSupport() {
		return support;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	public String getValidate_range() {
		return validate_range;
	}
	public void setValidate_range(String validate_range) {
		this.validate_range = validate_range;
	}
	public String getWarning() {
		return warning;
	}
	public void setWarning(String warning) {
		this.warning = warning;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}

    public String getIs_useable() {
        return is_useable;
    }

    public void setIs_useable(String is_useable) {
        this.is_useable = is_useable;
    }

    public String getCorprate() {
		return corprate;
	}

	public void setCorprate(String corprate) {
		this.corprate = corprate;
	}

	public String getFreeze() {
		return freeze;
	}

	public void setFreeze(String freeze) {
		this.freeze = freeze;
	}


	public String getAllow_coupon() {
		return allow_coupon;
	}

	public void setAllow_coupon(String allow_coupon) {
		this.allow_coupon = allow_coupon;
	}
   
	/**
	 * The int index defaults to 0 on a new bean, so 0 is returned until something sets it.
	 */
	public int getSelectIndex() {
		return selectIndex;
	}

	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
	}

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	

	public boolean isCanSelect() {
		return isCanSelect;
	}

	public void setCanSelect(boolean isCanSelect) {
		this.isCanSelect = isCanSelect;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
}

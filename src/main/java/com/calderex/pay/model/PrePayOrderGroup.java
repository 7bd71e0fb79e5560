/*
 * Groups PrePayOrderBean entries under one title, a category group id and a shared
 * DeliveryFeeInfo, and is Serializable along with them. getOrders returns the list reference
 * itself, so adding or removing entries through it changes the group. Serializing the group also
 * writes each order bean and the nested delivery fee info.
 */
package com.calderex.pay.model;

import com.calderex.order.model.DeliveryFeeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 充值界面，负责接受服务器返回的订单分组数据
 */
public class PrePayOrderGroup implements Serializable {
	public String group_title;
	public String category_group_id;
	public DeliveryFeeInfo delivery_fee_info;
	/**
	 * Null until set; callers should check it before iterating.
	 */
	public List<PrePayOrderBean> orders;
	public String getGroup_title() {
		return group_title;
	}
	public void setGroup_title(String group_title) {
		this.group_title = group_title;
	}
	public String getCategory_group_id() {
		return category_group_id;
	}
	public void setCategory_group_id(String category_group_id) {
		this.category_group_id = category_group_id;
	}
	public DeliveryFeeInfo getDelivery_fee_info() {
		return delivery_fee_info;
	}
	public void setDelivery_fee_info(DeliveryFeeInfo delivery_fee_info) {
		this.delivery_fee_info = delivery_fee_info;
	}
	public List<PrePayOrderBean> getOrders() {
		return orders;
	}
	public void setOrders(List<PrePayOrderBean> orders) {
		this.orders = orders;
	}

}

/*
 * Holds one row of the delivery order list as plain fields with getters and setters and no logic.
 * It overlaps much of DeliverOrderInfoBean but keeps its own copies, and some types differ. For
 * example, rewash is an int here and a String there, so values moved between the two beans need
 * conversion. The class implements Serializable, and all its fields are strings, ints or a
 * boolean, so an instance can be written with Java serialization as it stands.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderListBean implements Serializable {


	/**
	 * 是否可以评价 0 否, 1 是
	 */

	private String can_be_commented;
	private String category_id;
	private String category_name;
	private String chajia_price;
	private String chajia_reason;

	private String clothes_info;
	/**
	 * Complaint amounts are ints; the detail bean marks fields with the same names as fen, so 500
	 * there means 5.00 yuan. Both read 0 when unset.
	 */
	private int complain_price;
	private int complain_service;
	/**
	 * Int flag with no values listed in this code; it reads 0 when unset, so an absent value looks
	 * the same as a sent 0.
	 */
	private int could_close;
	/**
	 * Seconds left as text, like count_down in the detail bean; parse before use, for example "45"
	 * gives 45 seconds.
	 */
	private String count_down;
	private String create_order_time;
	private String detail_info;
	private String insurance_value;
	/**
	 * Primitive boolean, so an absent value reads as false; following the bean convention for
	 * boolean fields, its getter is named isIs_finish.
	 */
	private boolean is_finish;
	private String logistics_price;
	private String logistics_status;
	private String logistics_status_description;
	private String logistics_status_description_last;
	private String node_stage;
	private String order_id;
	private String order_price;
	/**
	 * order_sn and ordersn are two separate fields, and setting one leaves the other untouched, so
	 * code must read whichever one was filled.
	 */
	private String order_sn;
	private String order_type;
	private String ordersn;
	/**
	 * Payment state as text, "0" or "1" per the detail bean's field comment; compare with equals.
	 */
	private String pay_status;
	private String processing_status;
	private String remark;
	/**
	 * Int here, unlike the String rewash in DeliverOrderInfoBean; an unset value reads as 0.
	 */
	private int rewash;
	private String rewash_ori_ordersn;
	private String safe_price;
	/**
	 * Kept as text with no values listed in this code; it is stored and returned without any
	 * check.
	 */
	private String selected;
	private String shi_fu_kuan;
	private String washing_date;
	private String washing_time;

	public boolean isIs_finish() {
		return is_finish;
	}

	public void setIs_finish(boolean is_finish) {
		this.is_finish = is_finish;
	}

	public int getCould_close() {
		return could_close;
	}

	public void setCould_close(int could_close) {
		this.could_close = could_close;
	}

	public String getChajia_reason() {
		return chajia_reason;
	}

	public void setChajia_reason(String chajia_reason) {
		this.chajia_reason = chajia_reason;
	}

	public String getProcessing_status() {
		return processing_status;
	}

	public void setProcessing_status(String processing_status) {
		this.processing_status = processing_status;
	}

	public String getChajia_price() {
		return chajia_price;
	}

	public void setChajia_price(String chajia_price) {
		this.chajia_price = chajia_price;
	}

	public String getCount_down() {
		return count_down;
	}

	public void setCount_down(String count_down) {
		this.count_down = count_down;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getCreate_order_time() {
		return create_order_time;
	}

	public void setCreate_order_time(String create_order_time) {
		this.create_order_time = create_order_time;
	}

	public String getRewash_ori_ordersn() {
		return rewash_ori_ordersn;
	}

	public void setRewash_ori_ordersn(String rewash_ori_ordersn) {
		this.rewash_ori_ordersn = rewash_ori_ordersn;
	}

	public int getRewash() {
		return rewash;
	}

	public void setRewash(int rewash) {
		this.rewash = rewash;
	}

	public String getCan_be_commented() {
		return can_be_commented;
	}

	public void setCan_be_commented(String can_be_commented) {
		this.can_be_commented = can_be_commented;
	}

	public String getDetail_info() {
		return detail_info;
	}

	public void setDetail_info(String detail_info) {
		this.detail_info = detail_info;
	}

	public String getShi_fu_kuan() {
		return shi_fu_kuan;
	}

	public void setShi_fu_kuan(String shi_fu_kuan) {
		this.shi_fu_kuan = shi_fu_kuan;
	}

	public String getSafe_price() {
		return safe_price;
	}

	public void setSafe_price(String safe_price) {
		this.safe_price = safe_price;
	}

	public String getSelected() {
		return selected;
	}

	public int getComplain_service() {
		return complain_service;
	}

	public void setComplain_service(int complain_service) {
		this.complain_service = complain_service;
	}

	public int getComplain_price() {
		return complain_price;
	}

	public void setComplain_price(int complain_price) {
		this.complain_price = complain_price;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getLogistics_price() {
		return logistics_price;
	}

	public void setLogistics_price(String logistics_price) {
		this.logistics_price = logistics_price;
	}

	public String getInsurance_value() {
		return insurance_value;
	}

	public void setInsurance_value(String insurance_value) {
		this.insurance_value = insurance_value;
	}

	public String getClothes_info() {
		return clothes_info;
	}

	public void setClothes_info(String clothes_info) {
		this.clothes_info = clothes_info;
	}


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLogistics_status_description_last() {
		return logistics_status_description_last;
	}

	public void setLogistics_status_description_last(String logistics_status_description_last) {
		this.logistics_status_description_last = logistics_status_description_last;
	}

	public String getNode_stage() {
		return node_stage;
	}

	public void setNode_stage(String node_stage) {
		this.node_stage = node_stage;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	public String getPay_status() {
		return pay_status;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getCategory_name() {
		return category_name;
	}

	public String getLogistics_status() {
		return logistics_status;
	}

	public String getLogistics_status_description() {
		return logistics_status_description;
	}

	public String getWashing_date() {
		return washing_date;
	}

	public String getWashing_time() {
		return washing_time;
	}

	public String getOrder_price() {
		return order_price;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setLogistics_status(String logistics_status) {
		this.logistics_status = logistics_status;
	}

	public void setLogistics_status_description(
			String logistics_status_description) {
		this.logistics_status_description = logistics_status_description;
	}

	public void setWashing_date(String washing_date) {
		this.washing_date = washing_date;
	}

	public void setWashing_time(String washing_time) {
		this.washing_time = washing_time;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
}

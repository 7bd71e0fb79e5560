/*
 * Holds the detail view of one delivery order as plain fields with matching getters and setters,
 * with no logic of its own. Most values are kept as strings, including amounts, status codes, the
 * countdown and the node stage, so callers must parse or compare them as text. Only the complaint
 * amounts, chaoshipeifu and the deadline popup fields are ints. Payment totals, the address and
 * the overdue-compensation popup sit in the nested price_info, address_info and wash_deadline_info
 * objects. The class and its nested WashDeadlineInfoBean implement Serializable, so an instance
 * can go through Java serialization as long as every non-null nested object is serializable too.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderInfoBean implements Serializable {
	/**
	 * 下单时间
	 */
	private String create_order_time;
	/**
	 * -1 普通 1 快先达
	 */
	private String order_type;
	/**
	 * 其他衣物价格
	 */
	private String chajia_price;
	/**
	 * 1,可以查看询价详情 2，可以查看运费 3，申请退款 4，上传价格并查看
	 */
	private String processing_status;
	/**
	 * 距离衣物到达云洗仓,操作询价页面还剩多少时间进行报价. 秒
	 */
	private String count_down;
	/**
	 * 云清洗单号,代表首次洗衣
	 */
	private String rewash_ori_ordersn;
	/**
	 * 重洗订单号
	 */
	private String rewash;
	/**
	 * 实付款
	 */
	private String shi_fu_kuan;
	/**
	 * 衣物支付情况 1 已支付 2 未支付
	 */
	private String clothes_pay;
	/**
	 * 赔付服务,单位:分
	 */
	private int complain_service;
	/**
	 * 申请赔偿的价格,单位:分
	 */
	private int complain_price;
	/**
	 * 快递费用分件订单
	 */
	private String clothes_fenjian;
	/**
	 * 衣物信息 (单内件数等文本显示内容) 查看快洗单,订单信息,快递信息,衣物信息, 如:X件衣物,服务类型,送洗尺寸大小,送洗方式
	 * (快递包邮、自己送)
	 */
	private String clothes_info;
	/**
	 * 如果这个不为空就显示
	 */
	private String refuse_type;
	/**
	 * 物流信息文本说明(现在在哪等情况)
	 */
	private String logistics_status_description_last;
	/**
	 * 状态节点 取值范围 30,40,50,60,70
	 */
	private String node_stage;
	/**
	 * 订单支付信息
	 */
	private DeliverOrderPayInfoBean price_info;
	/**
	 * 地址
	 */
	private DeliverOrderAddress address_info;
	/**
	 * 物流相建文本说明 电子估价等
	 */
	private String logistics_description;
	/**
	 * 物流状态
	 */
	private String logistics_status;
	/**
	 * 物流状态说明 一号技师上门取件!
	 */
	private String logistics_status_description;
	/**
	 * 上门取洗日期
	 */
	private String washing_date;
	/**
	 * 订单取洗时间
	 */
	private String washing_time;
	/**
	 * 快单价格
	 */
	private String order_price;
	/**
	 * 订单号
	 */
	private String ordersn;
	/**
	 * 订单支付状态 0=未支付 1=已付款
	 */
	private String pay_status;
	/**
	 * id
	 */
	private String order_id;
	/**
	 * 分类ID
	 */
	private String category_id;
	/**
	 * 分类(状态)
	 */
	private String category_name;

	/**
	 * Popup data for the overdue compensation layer; it is null until set, so readers must check
	 * it before calling its getters. Its type implements Serializable so that serializing this
	 * bean does not throw NotSerializableException while this field is filled.
	 */
	private WashDeadlineInfoBean wash_deadline_info;
	/**
	 * Plain int with no unit stated in this code; it stays 0 when never set, so a real 0 cannot be
	 * told apart from an absent value.
	 */
	private int chaoshipeifu;

	public String getCreate_order_time() {
		return create_order_time;
	}

	public void setCreate_order_time(String create_order_time) {
		this.create_order_time = create_order_time;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getChajia_price() {
		return chajia_price;
	}

	public void setChajia_price(String chajia_price) {
		this.chajia_price = chajia_price;
	}

	/**
	 * Returns the code as given, one of the values listed on the field but as text such as "3", so
	 * callers compare with equals rather than ==.
	 */
	public String getProcessing_status() {

		return processing_status;
	}

	public void setProcessing_status(String processing_status) {
		this.processing_status = processing_status;
	}

	/**
	 * The remaining seconds arrive as text and the caller must parse them; for example "90" parses
	 * to 90 seconds, shown as 1 min 30 s, while a null or non-numeric value makes Integer.parseInt
	 * throw.
	 */
	public String getCount_down() {
		return count_down;
	}

	public void setCount_down(String count_down) {
		this.count_down = count_down;
	}

	public String getRewash_ori_ordersn() {
		return rewash_ori_ordersn;
	}

	public void setRewash_ori_ordersn(String rewash_ori_ordersn) {
		this.rewash_ori_ordersn = rewash_ori_ordersn;
	}

	public String getRewash() {
		return rewash;
	}

	public void setRewash(String rewash) {
		this.rewash = rewash;
	}

	public String getShi_fu_kuan() {
		return shi_fu_kuan;
	}

	public void setShi_fu_kuan(String shi_fu_kuan) {
		this.shi_fu_kuan = shi_fu_kuan;
	}

	public String getClothes_pay() {
		return clothes_pay;
	}

	public void setClothes_pay(String clothes_pay) {
		this.clothes_pay = clothes_pay;
	}

	/**
	 * Amount in fen as an int, so 1250 means 12.50 yuan; divide by 100 for display, and expect 0
	 * when it was never set.
	 */
	public int getComplain_price() {
		return complain_price;
	}

	public void setComplain_price(int complain_price) {
		this.complain_price = complain_price;
	}

	/**
	 * Same fen unit as getComplain_price; for example 300 is 3.00 yuan, and an unset value reads
	 * as 0.
	 */
	public int getComplain_service() {
		return complain_service;
	}

	public void setComplain_service(int complain_service) {
		this.complain_service = complain_service;
	}

	public String getClothes_fenjian() {
		return clothes_fenjian;
	}

	public void setClothes_fenjian(String clothes_fenjian) {
		this.clothes_fenjian = clothes_fenjian;
	}

	public DeliverOrderPayInfoBean getPrice_info() {
		return price_info;
	}

	public void setPrice_info(DeliverOrderPayInfoBean price_info) {
		this.price_info = price_info;
	}

	public DeliverOrderAddress getAddress_info() {
		return address_info;
	}

	public void setAddress_info(DeliverOrderAddress address_info) {
		this.address_info = address_info;
	}

	public String getLogistics_description() {
		return logistics_description;
	}

	public void setLogistics_description(String logistics_description) {
		this.logistics_description = logistics_description;
	}

	public String getClothes_info() {
		return clothes_info;
	}

	public void setClothes_info(String clothes_info) {
		this.clothes_info = clothes_info;
	}

	public String getRefuse_type() {
		return refuse_type;
	}

	public void setRefuse_type(String refuse_type) {
		this.refuse_type = refuse_type;
	}

	public String getLogistics_status_description_last() {
		return logistics_status_description_last;
	}

	public void setLogistics_status_description_last(
			String logistics_status_description_last) {
		this.logistics_status_description_last = logistics_status_description_last;
	}

	/**
	 * Stage codes such as "30" to "70" are strings, so ordering stages needs a numeric parse;
	 * plain text comparison only matches numeric order while every value has two digits.
	 */
	public String getNode_stage() {
		return node_stage;
	}

	public void setNode_stage(String node_stage) {
		this.node_stage = node_stage;
	}

	public void setPay_status(String pay_status) {
		this.pay_status = pay_status;
	}

	/**
	 * Returns "0" or "1" as text, not a boolean, so test with "1".equals(getPay_status()), which
	 * also stays null-safe.
	 */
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

	public WashDeadlineInfoBean getWash_deadline_info() {
		return wash_deadline_info;
	}

	public void setWash_deadline_info(
			WashDeadlineInfoBean wash_deadline_info) {
		this.wash_deadline_info = wash_deadline_info;
	}

	public int getChaoshipeifu() {
		return chaoshipeifu;
	}

	public void setChaoshipeifu(int chaoshipeifu) {
		this.chaoshipeifu = chaoshipeifu;
	}

	/**
	 * Nested holder for the overdue compensation popup; it is static, so it keeps no reference to
	 * an outer DeliverOrderInfoBean and can be created on its own.
	 */
	public static class WashDeadlineInfoBean implements Serializable {
		/**
		 * 超时赔付弹层是否状态
		 0：不显示
		 1：显示
		 */
		private int is_show;
		/**
		 * 超时赔付弹层文案详情
		 */
		private String message;
		/**
		 * 超时赔付弹层价格
		 */
		private int price;


		public void setIs_show(int is_show) {
			this.is_show = is_show;
		}

		/**
		 * 1 asks for the popup to show and 0 hides it; an unset value reads as 0, so the popup
		 * stays hidden by default.
		 */
		public int getIs_show() {
			return is_show;
		}

		public void setPrice(int price) {
			this.price = price;
		}

		/**
		 * Int popup price with no unit stated here; it reads 0 when never set.
		 */
		public int getPrice() {
			return price;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}
}

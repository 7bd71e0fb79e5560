/*
 * Holds every field of one regular order, mostly as strings, so numbers, ids and flags all need
 * parsing or string comparison by whoever reads them. The four boolean fields are primitives and
 * default to false instead of null. Being Serializable, an instance can be passed whole, and the
 * accessors neither copy nor convert any value.
 */
package com.calderex.order.model;

import java.io.Serializable;

/**
 * One regular order of the order lists as the server sends it. Flags that come as text are "true"
 * or "false" ("0"/"1" for can_be_commented and can_change_qu_delivery_time); is_finish is set by the
 * list of finished orders.
 */
public class OrderListBean implements Serializable {
    /**
     * order_id and order_sn are two separate identifiers; both are text and neither is derived
     * from the other here.
     */
    private String order_id;
    private String order_sn;
    private String category_id;
    /**
     * city_id and area, like category_id, stay as strings; looking them up against an int id needs
     * a parse first.
     */
    private String city_id;
    private String area;
    private String good;
    /**
     * Amounts are text, so a sum such as "12.50" plus "3.00" must be parsed first, for example
     * with BigDecimal, to give 15.50; joining the strings would give "12.503.00".
     */
    private String order_price;
    /**
     * yingfu is kept beside order_price as a separate string; nothing here derives one from the
     * other.
     */
    private String yingfu;
    /**
     * These three status fields travel together: the raw value, its display text and its group.
     * Nothing here checks that they agree.
     */
    private String delivery_status;
    private String delivery_status_text;
    private String delivery_status_group;
    /**
     * Kept as received text; no date parsing happens in this class.
     */
    private String yuyue_qujian_time;
    /**
     * Two separate courier phones, qu and song; each stays null until set, so check it before use.
     */
    private String courier_phone_qu;
    private String courier_phone_song;
    private String send_back_code;
    /**
     * Text flags such as can_be_paid and pay_in_process are tested by string comparison, e.g.
     * "true".equals(getCan_be_paid()), which also treats null as false.
     */
    private String can_be_paid;
    private String pay_in_process;
    /**
     * A primitive flag that defaults to false; its getter is named getIs_pay_warn, unlike the
     * is-prefixed getters of the other booleans here.
     */
    private boolean is_pay_warn;
    /**
     * Only text; nothing ties it to is_pay_warn, so it may be set while the flag is false.
     */
    private String pay_warn_message;
    /**
     * The chajia fields come as a group of three strings: price, pay status and details. All stay
     * null when absent.
     */
    private String chajia_price;
    private String chajia_pay_status;
    private String chajia_details;
    /**
     * is_fanxidan sits with yuandingdan_id and yuandingdan_sn; nothing here requires the latter
     * two to be set when the first is.
     */
    private String is_fanxidan;
    private String yuandingdan_id;
    private String yuandingdan_sn;
    /**
     * Uses "0"/"1" unlike the other text flags, so a test written as "true".equals(...) never
     * matches it.
     */
    private String can_be_commented;
    /**
     * Same "0"/"1" form as can_be_commented; its count and refusal reason follow as separate
     * strings.
     */
    private String can_change_qu_delivery_time;
    /**
     * The count is text: Integer.parseInt("2") gives 2, while a null or empty value throws
     * NumberFormatException, so guard it before parsing.
     */
    private String can_change_qu_delivery_time_count;
    private String cannot_change_qu_time_reason;
    /**
     * has_insurance and can_user_deleted are primitives, so an order that never sets them reads as
     * false.
     */
    private boolean has_insurance;
    private boolean can_user_deleted;
    /**
     * Stays false for every order until setIs_finish(true) is called.
     */
    private boolean is_finish;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getYingfu() {
        return yingfu;
    }

    public void setYingfu(String yingfu) {
        this.yingfu = yingfu;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getDelivery_status_text() {
        return delivery_status_text;
    }

    public void setDelivery_status_text(String delivery_status_text) {
        this.delivery_status_text = delivery_status_text;
    }

    public String getDelivery_status_group() {
        return delivery_status_group;
    }

    public void setDelivery_status_group(String delivery_status_group) {
        this.delivery_status_group = delivery_status_group;
    }

    public String getYuyue_qujian_time() {
        return yuyue_qujian_time;
    }

    public void setYuyue_qujian_time(String yuyue_qujian_time) {
        this.yuyue_qujian_time = yuyue_qujian_time;
    }

    public String getCourier_phone_qu() {
        return courier_phone_qu;
    }

    public void setCourier_phone_qu(String courier_phone_qu) {
        this.courier_phone_qu = courier_phone_qu;
    }

    public String getCourier_phone_song() {
        return courier_phone_song;
    }

    public void setCourier_phone_song(String courier_phone_song) {
        this.courier_phone_song = courier_phone_song;
    }

    public String getSend_back_code() {
        return send_back_code;
    }

    public void setSend_back_code(String send_back_code) {
        this.send_back_code = send_back_code;
    }

    public String getCan_be_paid() {
        return can_be_paid;
    }

    public void setCan_be_paid(String can_be_paid) {
        this.can_be_paid = can_be_paid;
    }

    public String getPay_in_process() {
        return pay_in_process;
    }

    public void setPay_in_process(String pay_in_process) {
        this.pay_in_process = pay_in_process;
    }

    public boolean getIs_pay_warn() {
        return is_pay_warn;
    }

    public void setIs_pay_warn(boolean is_pay_warn) {
        this.is_pay_warn = is_pay_warn;
    }

    public String getPay_warn_message() {
        return pay_warn_message;
    }

    public void setPay_warn_message(String pay_warn_message) {
        this.pay_warn_message = pay_warn_message;
    }

    public String getChajia_price() {
        return chajia_price;
    }

    public void setChajia_price(String chajia_price) {
        this.chajia_price = chajia_price;
    }

    public String getChajia_pay_status() {
        return chajia_pay_status;
    }

    public void setChajia_pay_status(String chajia_pay_status) {
        this.chajia_pay_status = chajia_pay_status;
    }

    public String getChajia_details() {
        return chajia_details;
    }

    public void setChajia_details(String chajia_details) {
        this.chajia_details = chajia_details;
    }

    public String getIs_fanxidan() {
        return is_fanxidan;
    }

    public void setIs_fanxidan(String is_fanxidan) {
        this.is_fanxidan = is_fanxidan;
    }

    public String getYuandingdan_id() {
        return yuandingdan_id;
    }

    public void setYuandingdan_id(String yuandingdan_id) {
        this.yuandingdan_id = yuandingdan_id;
    }

    public String getYuandingdan_sn() {
        return yuandingdan_sn;
    }

    public void setYuandingdan_sn(String yuandingdan_sn) {
        this.yuandingdan_sn = yuandingdan_sn;
    }

    public String getCan_be_commented() {
        return can_be_commented;
    }

    public void setCan_be_commented(String can_be_commented) {
        this.can_be_commented = can_be_commented;
    }

    public String getCan_change_qu_delivery_time() {
        return can_change_qu_delivery_time;
    }

    public void setCan_change_qu_delivery_time(String can_change_qu_delivery_time) {
        this.can_change_qu_delivery_time = can_change_qu_delivery_time;
    }

    public String getCan_change_qu_delivery_time_count() {
        return can_change_qu_delivery_time_count;
    }

    public void setCan_change_qu_delivery_time_count(String can_change_qu_delivery_time_count) {
        this.can_change_qu_delivery_time_count = can_change_qu_delivery_time_count;
    }

    public String getCannot_change_qu_time_reason() {
        return cannot_change_qu_time_reason;
    }

    public void setCannot_change_qu_time_reason(String cannot_change_qu_time_reason) {
        this.cannot_change_qu_time_reason = cannot_change_qu_time_reason;
    }

    public boolean isHas_insurance() {
        return has_insurance;
    }

    public void setHas_insurance(boolean has_insurance) {
        this.has_insurance = has_insurance;
    }

    public boolean isCan_user_deleted() {
        return can_user_deleted;
    }

    public void setCan_user_deleted(boolean can_user_deleted) {
        this.can_user_deleted = can_user_deleted;
    }

    /**
     * The accessor names keep the field's is_ prefix, giving isIs_finish and setIs_finish.
     */
    public boolean isIs_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }
}

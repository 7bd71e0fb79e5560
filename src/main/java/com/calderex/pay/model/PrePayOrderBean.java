/*
 * Holds one order line as a Serializable bean: ids, names and amounts as strings, a nested
 * DeliveryFeeInfo and two boolean flags. Fields are public and also have getters and setters, and
 * two flags have extra accessors named after the field itself. Both is_select readers, isIs_select
 * and is_select, return the same field, so either can be used.
 */
package com.calderex.pay.model;

import com.calderex.order.model.DeliveryFeeInfo;

import java.io.Serializable;

public class PrePayOrderBean implements Serializable {
    public String order_id;
    public String category_id;
    public String category_name;
    public String ordersn;
    /**
     * Held as text; no parsing or rounding happens here.
     */
    public String money_without_delivery_fee;
    public String clothes;
    /**
     * Defaults to false until set, so a new bean counts as not selected.
     */
    public  boolean is_select;//定额储值使用的标志,false为超过\不满足最低充值金额的单子
    /**
     * When this bean is serialized with Java serialization, a non-null value whose class is not
     * Serializable makes writing throw NotSerializableException.
     */
    public DeliveryFeeInfo delivery_fee_info;
    public String category_group_id;
    public String group_title;
    /**
     * Defaults to false; read through is_show_fee and set through setIs_show_fee.
     */
    public boolean is_show_fee;

    public String getInsurance_value() {
        return insurance_value;
    }

    public void setInsurance_value(String insurance_value) {
        this.insurance_value = insurance_value;
    }

    /**
     * Declared below its getter and setter; where a field is declared has no effect on how it
     * behaves.
     */
    public  String insurance_value;

    /**
     * Returns the same field as is_select below.
     */
    public boolean isIs_select() {
        return is_select;
    }

    public String getSafe_price() {
        return safe_price;
    }

    public void setSafe_price(String safe_price) {
        this.safe_price = safe_price;
    }
    /**
     * Public, so it can also be set directly without setSafe_price.
     */
    public  String safe_price;

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public DeliveryFeeInfo getDelivery_fee_info() {
        return delivery_fee_info;
    }

    public void setDelivery_fee_info(DeliveryFeeInfo delivery_fee_info) {
        this.delivery_fee_info = delivery_fee_info;
    }

    public boolean is_show_fee() {
        return is_show_fee;
    }

    public void setIs_show_fee(boolean is_show_fee) {
        this.is_show_fee = is_show_fee;
    }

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
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
    public String getCategory_name() {
        return category_name;
    }
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }
    public String getMoney_without_delivery_fee() {
        return money_without_delivery_fee;
    }

    public void setMoney_without_delivery_fee(String money_without_delivery_fee) {
        this.money_without_delivery_fee = money_without_delivery_fee;
    }
    public String getClothes() {
        return clothes;
    }

    public void setClothes(String clothes) {
        this.clothes = clothes;
    }
}

/*
 * Holds an address as plain fields with getters and setters. The three boolean flags stay false on
 * a new instance until a screen sets them. Serializable lets the object go into a Bundle or Intent
 * extra, and Cloneable lets super.clone() run without throwing.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A saved user address as the server sends it, plus the flags the order screens set on it: deliver
 * (an express order), express (picked as an express address), can_Order_Select (in the home city)
 * and send_fee (the fee text shown on the row). clone() gives a shallow copy.
 */
public class AddressBean implements Serializable, Cloneable {
    private String address_id;
    private String username;
    private String tel;
    private String gender;
    private String city;
    private String city_id;
    private String area;
    private String area_id;
    private String address;
    private String address_line_1;
    private String address_line_2;
    /**
     * Must hold a Serializable list such as ArrayList, or serializing the address fails with
     * NotSerializableException.
     */
    private List<Integer> available_category_ids;
    /**
     * send_fee is display text, not an amount, and it is null on a new instance until a screen
     * fills it in.
     */
    private String send_fee;
    private boolean deliver;
    private boolean express;
    private boolean can_Order_Select;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public List<Integer> getAvailable_category_ids() {
        return available_category_ids;
    }

    public void setAvailable_category_ids(List<Integer> available_category_ids) {
        this.available_category_ids = available_category_ids;
    }

    public String getSend_fee() {
        return send_fee;
    }

    public void setSend_fee(String send_fee) {
        this.send_fee = send_fee;
    }

    public boolean isDeliver() {
        return deliver;
    }

    public void setDeliver(boolean deliver) {
        this.deliver = deliver;
    }

    public boolean isExpress() {
        return express;
    }

    public void setExpress(boolean express) {
        this.express = express;
    }

    public boolean isCan_Order_Select() {
        return can_Order_Select;
    }

    public void setCan_Order_Select(boolean can_Order_Select) {
        this.can_Order_Select = can_Order_Select;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

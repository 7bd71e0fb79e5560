/*
 * Data holder parsed from one of NewLastOrderInfo's JSON texts. A new order reuses its contact and
 * address values. Every field, ids included, stays text and none is checked.
 */
package com.calderex.user.model;

/**
 * The user's last order of one kind, as far as a new order reuses it: its address and whether it
 * was an express order (is_express "1") or not ("0").
 */
public class LastOrderInfo {
    /**
     * Compare as text: "1" for an express order, "0" otherwise. Any other value matches neither.
     */
    private String is_express;
    /**
     * Id of the saved address. The fields below carry its contact name, phone, city, area and
     * street text.
     */
    private String address_id;
    private String username;
    private String tel;
    private String city;
    private String city_id;
    private String area_id;
    /**
     * Street address text as sent.
     */
    private String address;

    public String getIs_express() {
        return is_express;
    }

    public void setIs_express(String is_express) {
        this.is_express = is_express;
    }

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
}

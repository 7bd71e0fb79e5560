/*
 * Pairs an AddressBean with a send_fee string; the setters come before the fields, which Java
 * allows, and both values stay null until set.
 */
package com.calderex.order.model;

public class SendAddress {
    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setSend_fee(String send_fee) {
        this.send_fee = send_fee;
    }

    private AddressBean addressBean;

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public String getSend_fee() {
        return send_fee;
    }

    private String send_fee;
}

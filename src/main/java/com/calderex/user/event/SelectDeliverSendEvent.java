/*
 * Holds an AddressBean and an isDeliver string, each with a getter and a setter. The two-argument
 * constructor sets both fields. The one-argument constructor sets only the address, so
 * getIsDeliver returns null until setIsDeliver is called.
 */
package com.calderex.user.event;

import com.calderex.order.model.AddressBean;

public class SelectDeliverSendEvent {
    private AddressBean addressBean;
    private String isDeliver;

    public SelectDeliverSendEvent(AddressBean addressBean,String isDeliver) {
        this.addressBean = addressBean;
        this.isDeliver = isDeliver;
    }

    public String getIsDeliver() {
        return isDeliver;
    }

    public void setIsDeliver(String isDeliver) {
        this.isDeliver = isDeliver;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }


    public SelectDeliverSendEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

}

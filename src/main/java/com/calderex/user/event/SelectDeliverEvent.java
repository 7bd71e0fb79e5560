/*
 * Carries an AddressBean, an isDeliver string and an isSelectSend flag, each with a getter and a
 * setter. The two-argument constructor sets the address and isDeliver, while the one-argument
 * constructor sets only the address and leaves isDeliver null. Neither constructor touches
 * isSelectSend, so it stays false until setSelectSend is called.
 */
package com.calderex.user.event;

import com.calderex.order.model.AddressBean;

public class SelectDeliverEvent {
    private AddressBean addressBean;
    private String isDeliver;
    private boolean isSelectSend;

    public SelectDeliverEvent(AddressBean addressBean,String isDeliver) {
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


    public SelectDeliverEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public boolean isSelectSend() {
        return isSelectSend;
    }

    public void setSelectSend(boolean selectSend) {
        isSelectSend = selectSend;
    }
}

/*
 * Carries three strings from whatever changes the prepay selection to its subscribers. All are set
 * through setters, so any left unset arrives as null.
 */
package com.calderex.pay.event;

/**
 * Posted when the selection of prepay orders changes: the total of the selected orders, their
 * ids (e.g. "[101,102]") and the JSON of the ids per category group for the delivery fee.
 */
public class PrePayOrderEvent {
    /**
     * Text, not a number; nothing here sums the selected orders.
     */
    private String totalPrice;
    private String payOrderIds;
    /**
     * A JSON string, not a map, so a reader must parse it to get the id lists per group.
     */
    private String deliveryFeeOrderIds;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayOrderIds() {
        return payOrderIds;
    }

    public void setPayOrderIds(String payOrderIds) {
        this.payOrderIds = payOrderIds;
    }

    public String getDeliveryFeeOrderIds() {
        return deliveryFeeOrderIds;
    }

    public void setDeliveryFeeOrderIds(String deliveryFeeOrderIds) {
        this.deliveryFeeOrderIds = deliveryFeeOrderIds;
    }
}

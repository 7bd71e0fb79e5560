/*
 * Holds one express order number for a delete request; the value is an ordersn even though the
 * field is named order_id.
 */
package com.calderex.order.event;

/**
 * Asks to delete a finished express order; order_id holds its order number (ordersn).
 */
public class FinishDeliverOrderDeleteEvent {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

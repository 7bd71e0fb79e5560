/*
 * Carries an express order number to OrderFragment, which sends it as the ordersn parameter of
 * delete request tag 164.
 */
package com.calderex.order.event;

/**
 * Asks to delete an unfinished express order; order_id holds its order number (ordersn).
 */
public class DeliverOrderDeleteEvent {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

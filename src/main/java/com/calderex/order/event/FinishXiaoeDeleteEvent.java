/*
 * Carries one order_id for deleting a finished order; a new instance holds null until setOrder_id
 * is called.
 */
package com.calderex.order.event;

/**
 * Asks to delete a finished regular order by its order_id.
 */
public class FinishXiaoeDeleteEvent {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}

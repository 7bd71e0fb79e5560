/*
 * Holds two text fields of a placed express order reply, set and read back through plain accessors
 * without conversion.
 */
package com.calderex.order.model;

/**
 * The reply to a placed express order: its order numbers and creation time (JSON text).
 */
public class ExpressSuccessBean {
    private String ordersn;
    /**
     * Kept as text as received; nothing in this class parses it into a date.
     */
    private String created_at;

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}

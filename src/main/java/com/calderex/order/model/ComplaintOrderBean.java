/*
 * Serializable holder for a complaint's target order: its number and id, amounts, category and
 * status flags.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class ComplaintOrderBean implements Serializable {
    public String ordersn;
    public int order_id;
    public String amount;
    public String type;
    public String price;
    public boolean processing;

    public int category_id;
    public boolean has_order_info;
}

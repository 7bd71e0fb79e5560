/*
 * Holds an order's number, ids, price and amount as strings, its type and two flags, all as public
 * Serializable fields.
 */
package com.calderex.modle;

import java.io.Serializable;

public class ComplaintOrderBean implements Serializable {

    public String ordersn;
    public int order_id;
    public int category_id;
    public String price;
    public String amount;
    public String type;
    public boolean processing;
    public boolean has_order_info;
}

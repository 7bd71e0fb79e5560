/*
 * Serializable holder of four public string fields for one order, with no accessors.
 */
package com.calderex.pay.model;

import java.io.Serializable;

public class PrePayDeliverOrderBean implements Serializable {
	public String order_id;
	public String ordersn;
	public String category_id;
	public String category_name;

}

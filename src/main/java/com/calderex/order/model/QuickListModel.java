/*
 * Pairs an int type tag with an untyped data object, both public.
 */
package com.calderex.order.model;

public class QuickListModel {
    public int type;
    public Object data;
}

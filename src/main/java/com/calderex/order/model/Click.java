/*
 * Callback that receives a clicked position together with a text value.
 */
package com.calderex.order.model;

public interface Click {
    public void onClick(int position, String info);
}

/*
 * Holds one private text field with no accessors, so only reflective code can read or fill it.
 */
package com.calderex.order.model;

public class EditRemarkBean {
    private String text;
}

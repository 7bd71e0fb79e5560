/*
 * Holds the two raw JSON texts unparsed. A caller must check for "[]" before parsing either one
 * into LastOrderInfo, because an empty array is not an object.
 */
package com.calderex.user.model;

/**
 * The last normal and the last luxury order, each kept as JSON text to be parsed into
 * LastOrderInfo. The server sends "[]" for a kind with no order.
 */
public class NewLastOrderInfo {
    private String normal;
    private String luxury;

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getLuxury() {
        return luxury;
    }

    public void setLuxury(String luxury) {
        this.luxury = luxury;
    }
}

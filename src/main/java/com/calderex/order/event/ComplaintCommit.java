/*
 * Carries a complaint id and text; ComplaintFragment submits both on receipt.
 */
package com.calderex.order.event;

public class ComplaintCommit {

    public ComplaintCommit(int id, String data) {
        this.id = id;
        this.data = data;
    }
    public int id;
    public String data;
}

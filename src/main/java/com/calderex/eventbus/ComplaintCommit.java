/*
 * Event pairing a numeric id with complaint text, stored in data.
 */
package com.calderex.eventbus;

/**
 * 订单投诉事件
 */

public class ComplaintCommit {
    public String data;
    public int id;

    public ComplaintCommit(int id, String commitContent) {
        this.id = id;
        this.data = commitContent;
    }

}

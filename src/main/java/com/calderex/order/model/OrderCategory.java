/*
 * Serializable id and name pair for one washing category; each public field can also be reached
 * through a plain getter and setter.
 */
package com.calderex.order.model;

import java.io.Serializable;

/**
 * A washing category that can be ordered. The fields are public and also have accessors.
 */
public class OrderCategory implements Serializable {
    /**
     * An int, so an id that was never set reads as 0 rather than null.
     */
    public int category_id;
    public String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}

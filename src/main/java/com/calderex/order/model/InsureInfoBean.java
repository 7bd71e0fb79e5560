/*
 * Describes one insurance option by name, fee and description, all strings stored and returned
 * unchanged.
 */
package com.calderex.order.model;

/**
 * One insurance option with its fee and description.
 */
public class InsureInfoBean {
    private String name;
    /**
     * The fee is text, so any sum or comparison needs it parsed first; nothing here checks its
     * format.
     */
    private String fee;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

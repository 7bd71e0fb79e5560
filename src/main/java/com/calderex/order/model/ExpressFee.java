/*
 * Holds the delivery, cross-city and express fees in use plus a description, all as strings with
 * plain getters and setters.
 */
package com.calderex.order.model;

public class ExpressFee {

    /**
     * Fees are text, so a null or non-numeric value must be handled before parsing it into an
     * amount.
     */
    private String delivery;// 当前使用的物料费用
    private String cross_city_fee;// 当前使用的跨市费用
    private String express;// 当前使用的快递费
    private String description;//填写描述

    public String getDelivery() {
        return delivery;
    }

    public void setDelivery(String delivery) {
        this.delivery = delivery;
    }

    public String getCross_city_fee() {
        return cross_city_fee;
    }

    public void setCross_city_fee(String cross_city_fee) {
        this.cross_city_fee = cross_city_fee;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

/*
 * Gathers the fields of one order that decide what its detail screens allow: status values, pay
 * state, the cancel and pickup time change permissions, and the washing duration. All are strings
 * except deliver. The accessors store and return them without conversion, so every check on them
 * happens in the code that reads them.
 */
package com.calderex.order.model;

/**
 * The state of one order that the detail screens act on.
 */
public class OrderInfo {
    /**
     * Ids are text here, unlike OrderCategory, whose category_id is an int; compare them as
     * strings or parse them first.
     */
    private String order_id;
    private String category_id;
    private String area;
    private String delivery_status;
    private String pay_status;
    /**
     * The permission flags are strings, not booleans, so a test must compare against the exact
     * text; a null means the value was never set.
     */
    private String can_be_canceled;
    private String can_change_qu_delivery_time;
    /**
     * The count is kept as text; Integer.parseInt on a null or empty value throws
     * NumberFormatException, so guard it before doing arithmetic.
     */
    private String can_change_qu_delivery_time_count;
    /**
     * Nothing here keeps this reason in step with can_change_qu_delivery_time.
     */
    private String cannot_change_qu_time_reason;
    private String washing_duration;
    /**
     * The only primitive field: it defaults to false and can never be null, unlike the string
     * flags.
     */
    private boolean deliver;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(String delivery_status) {
        this.delivery_status = delivery_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getCan_be_canceled() {
        return can_be_canceled;
    }

    public void setCan_be_canceled(String can_be_canceled) {
        this.can_be_canceled = can_be_canceled;
    }

    public String getCan_change_qu_delivery_time() {
        return can_change_qu_delivery_time;
    }

    public void setCan_change_qu_delivery_time(String can_change_qu_delivery_time) {
        this.can_change_qu_delivery_time = can_change_qu_delivery_time;
    }

    public String getCan_change_qu_delivery_time_count() {
        return can_change_qu_delivery_time_count;
    }

    public void setCan_change_qu_delivery_time_count(String can_change_qu_delivery_time_count) {
        this.can_change_qu_delivery_time_count = can_change_qu_delivery_time_count;
    }

    public String getCannot_change_qu_time_reason() {
        return cannot_change_qu_time_reason;
    }

    public void setCannot_change_qu_time_reason(String cannot_change_qu_time_reason) {
        this.cannot_change_qu_time_reason = cannot_change_qu_time_reason;
    }

    public String getWashing_duration() {
        return washing_duration;
    }

    public void setWashing_duration(String washing_duration) {
        this.washing_duration = washing_duration;
    }

    public boolean isDeliver() {
        return deliver;
    }

    public void setDeliver(boolean deliver) {
        this.deliver = deliver;
    }
}

/*
 * Holds one tracking step as four strings, with the day and the time of day kept in separate
 * fields.
 */
package com.calderex.order.model;

/**
 * One logistics step of an express order; tel is the courier's phone, or null.
 */
public class DeliverStausBean {
    private String description;
    private String date;
    private String time;
    /**
     * Only tel is documented as possibly null; check it before offering a call for this step.
     */
    private String tel;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

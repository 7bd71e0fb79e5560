/*
 * Describes one selectable delivery time slot as strings: a date, two display descriptions, a time
 * and a quota flag.
 */
package com.calderex.order.model;

public class DeliverTimeBean {
    private String date;
    private String date_description;
    private String day_description;
    /**
     * 是否有配额
     */
    private String has_quota;
    private String time;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_description() {
        return date_description;
    }

    public void setDate_description(String date_description) {
        this.date_description = date_description;
    }

    public String getDay_description() {
        return day_description;
    }

    public void setDay_description(String day_description) {
        this.day_description = day_description;
    }

    /**
     * The quota flag is text, not a boolean, so callers must compare the string value themselves;
     * it is null when never set.
     */
    public String getHas_quota() {
        return has_quota;
    }

    public void setHas_quota(String has_quota) {
        this.has_quota = has_quota;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

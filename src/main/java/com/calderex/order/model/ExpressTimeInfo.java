/*
 * Carries two strings for express pickup times; the accessors store and return them unchanged.
 */
package com.calderex.order.model;

/**
 * Express pickup times: timerange is a JSON array of DeliverTimeBean, description the note shown.
 */
public class ExpressTimeInfo {
    /**
     * Stays raw JSON text here; nothing in this class turns it into DeliverTimeBean values.
     */
    private String timerange;
    private String description;

    public String getTimerange() {
        return timerange;
    }

    public void setTimerange(String timerange) {
        this.timerange = timerange;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

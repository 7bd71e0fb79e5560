/*
 * Holds one pickable day. date, date_str and weekday are plain text. selected marks the default
 * pick. Serializable lets it go into a Bundle, and its ArrayList field is itself Serializable.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One pickable day: its date, the label parts, whether it is preselected, the notices for its time
 * slots, and the slots themselves as a JSON array of ServiceTimeBean.
 */
public class DateTimeBean implements Serializable {
    private String date;
    private String date_str;
    private String weekday;
    private boolean selected;
    /**
     * quota_info is null on a new instance; check it before reading the notices.
     */
    private ArrayList<String> quota_info;
    /**
     * The slots stay unparsed text and must be parsed as a ServiceTimeBean array before use, so
     * one day can be kept without building its slots.
     */
    private String service_times;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<String> getQuota_info() {
        return quota_info;
    }

    public void setQuota_info(ArrayList<String> quota_info) {
        this.quota_info = quota_info;
    }

    public String getService_times() {
        return service_times;
    }

    public void setService_times(String service_times) {
        this.service_times = service_times;
    }
}

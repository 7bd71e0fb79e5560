/*
 * Holds one day of the quick-wash picker: the date and weekday strings and that day's list of
 * FastServiceTimeBean. It has only getters and setters and no logic.
 */
package com.calderex.uikit.wheelpicker.widget;

import java.util.List;

/**
 * One day of the quick-wash time picker, parsed from the server's time list: the date, its
 * weekday label and the day's service times. selected is a view flag kept by the picker, not
 * server data.
 */
public class FastDateTimeBean {

    private String date;
    private String weekday;
    private List<FastServiceTimeBean> service_times;
    /**
     * Defaults to false. Nothing in this class ties it to the times or limits how many days are
     * selected.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public List<FastServiceTimeBean> getService_times() {
        return service_times;
    }

    public void setService_times(List<FastServiceTimeBean> service_times) {
        this.service_times = service_times;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

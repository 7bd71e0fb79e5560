/*
 * Holds one date-and-time pick: a date index, raw time, display time, time range, date string,
 * weekday, kuai_description and two boolean flags. Several fields have two access routes.
 * setSelectedTime and setTime both write time, getSelectedTime and getTime both read it, and
 * setSelectedDate and setDateIndex both write dateIndex. All fields are public, so callers may
 * also bypass the accessors entirely.
 */
package com.calderex.eventbus;

/**
 * 选择取件时间事件
 */

public class TimePickEvent {

    public int dateIndex;
    public String time;



    public String view_time;
    public String kuai_description;

    public String getTime() {
        return time;
    }

    public String getTime_range() {
        return time_range;
    }

    public String time_range;
    public String date_str;

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String weekday;

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public boolean isOrderSelect() {
        return isOrderSelect;
    }

    public void setOrderSelect(boolean isOrderSelect) {
        this.isOrderSelect = isOrderSelect;
    }

    public boolean isOrderSelect;

    // 是否显示随时
    public boolean showAnytime;

    public int getDateIndex() {
        return dateIndex;
    }

    public void setDateIndex(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    /**
     * Writes the same field as setTime, so whichever of the two runs last wins.
     */
    public void setSelectedTime(String selectedTime) {
        this.time = selectedTime;
    }

    public String getSelectedTime() {
        return time;
    }

    public boolean isShowAnytime() {
        return showAnytime;
    }

    public void setShowAnytime(boolean hasAnyTime) {
        this.showAnytime = hasAnyTime;
    }

    public String getView_time() {
        return view_time;

    }

    public void setView_time(String view_time) {
        this.view_time = view_time;
    }

    /**
     * @return the kuai_description
     */
    public String getKuai_description() {
        return kuai_description;
    }

    /**
     * @param kuai_description the kuai_description to set
     */
    public void setKuai_description(String kuai_description) {
        this.kuai_description = kuai_description;
    }

    /**
     * Same effect as setDateIndex; both overwrite dateIndex.
     */
    public void setSelectedDate(int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Carries a time selection: date text, weekday, time, time range, view text, kuai_description, a
 * date index and the isOrderSelect and showAnytime flags. Every field is public, so code may read
 * or write them directly and bypass the accessors. Two accessor pairs are aliases of others over
 * the same fields.
 */
package com.calderex.order.event;

/**
 * 时间选择对象
 */
public class TimePickEvent {
	public boolean isOrderSelect;
	public String date_str;
	public String weekday;
	public String time;
	public String time_range;
	public String view_time;
	public String kuai_description;
	public int dateIndex;
	public boolean showAnytime;

	public boolean isOrderSelect() {
		return isOrderSelect;
	}

	public void setOrderSelect(boolean isOrderSelect) {
		this.isOrderSelect = isOrderSelect;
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

	public String getTime_range() {
		return time_range;
	}

	public void setTime_range(String time_range) {
		this.time_range = time_range;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getDateIndex() {
		return dateIndex;
	}

	public void setDateIndex(int dateIndex) {
		this.dateIndex = dateIndex;
	}

	/**
	 * Alias of setTime: both write the time field, so getTime and getSelectedTime always return
	 * the same value.
	 */
	public void setSelectedTime(String select_time){
		time =  select_time;
	}
	public String getSelectedTime(){
		return time;
	}

	public boolean isShowAnytime() {
		return showAnytime;
	}

	public void setShowAnytime(boolean showAnytime) {
		this.showAnytime = showAnytime;
	}

	public String getView_time() {
		return view_time;
	}

	public void setView_time(String view_time) {
		this.view_time = view_time;
	}

	public String getKuai_description() {
		return kuai_description;
	}

	public void setKuai_description(String kuai_description) {
		this.kuai_description = kuai_description;
	}

	/**
	 * Alias of getDateIndex over the same field; for example, setSelectedDate(2) makes
	 * getDateIndex return 2.
	 */
	public int getSelectedDate() {
		return dateIndex;
	}

	public void setSelectedDate(int selectedDate) {
		this.dateIndex = selectedDate;
	}

}

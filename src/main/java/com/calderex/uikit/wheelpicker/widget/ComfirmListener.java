/*
 * Callback for confirming a chosen service time and total time, optionally with a date.
 */
package com.calderex.uikit.wheelpicker.widget;

public interface ComfirmListener {
	public void confirm(FastDateTimeBean dateTime, FastServiceTimeBean serviceTime, int allTime);
	public void confirm(FastServiceTimeBean serviceTime, int allTime);
}

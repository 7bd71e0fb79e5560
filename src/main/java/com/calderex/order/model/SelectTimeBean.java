/*
 * Public-field Serializable holder for a chosen date, time, time_range and display text;
 * anytimeCheck starts false.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class SelectTimeBean implements Serializable {
    public String view_time;
    public String select_date;
    public String select_time;
    public boolean anytimeCheck;
    public String kuai_description;
    public String time_range;
}

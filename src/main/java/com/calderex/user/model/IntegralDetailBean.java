/*
 * Serializable group of IntegralLogBean entries with a title and a color string; the fields are
 * public and also reachable through getters and setters, which store and return the list reference
 * without copying.
 */
package com.calderex.user.model;

import java.io.Serializable;
import java.util.List;

public class IntegralDetailBean implements Serializable {
    public String title;
    public List<IntegralLogBean> logs;
    public String color;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<IntegralLogBean> getLogs() {
        return logs;
    }

    public void setLogs(List<IntegralLogBean> logs) {
        this.logs = logs;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

/*
 * Holds one time option: a range and four display texts as strings, plus five boolean flags that
 * are all false until set. Unlike many beans here it is not Serializable.
 */
package com.calderex.modle;

public class ServiceTimeBean {
    private String time_range;
    private String text;
    private String kuai_description;
    private String view_text;
    private boolean is_available;
    private boolean quick_take;
    /**
     * selected and is_click are separate flags; setting one leaves the other unchanged.
     */
    private boolean selected;
    private String quick_text;
    private boolean is_passed;
    private boolean is_click;

    public String getQuick_text() {
        return quick_text;
    }

    public void setQuick_text(String quick_text) {
        this.quick_text = quick_text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTime_range() {
        return time_range;
    }

    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getView_text() {
        return view_text;
    }

    public void setView_text(String view_text) {
        this.view_text = view_text;
    }

    /**
     * The flags with underscore names use the accessors is_available(), is_passed() and
     * is_click(), while quick_take and selected use isQuick_take() and isSelected().
     */
    public boolean is_available() {
        return is_available;
    }

    public void setIs_available(boolean is_available) {
        this.is_available = is_available;
    }

    public boolean isQuick_take() {
        return quick_take;
    }

    public void setQuick_take(boolean quick_take) {
        this.quick_take = quick_take;
    }

    public boolean is_passed() {
        return is_passed;
    }

    public void setIs_passed(boolean is_passed) {
        this.is_passed = is_passed;
    }

    public String getKuai_description() {
        return kuai_description;
    }

    public void setKuai_description(String kuai_description) {
        this.kuai_description = kuai_description;
    }

    public boolean is_click() {
        return is_click;
    }

    public void setIs_click(boolean is_click) {
        this.is_click = is_click;
    }
}

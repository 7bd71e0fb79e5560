/*
 * Holds one service time slot: display strings, availability and state flags, a
 * special_delivery_fee string and a list of TimeCategory entries. The fields is_available,
 * is_passed and is_click each have two getters, isIs_x and is_x, that read the same field, so both
 * names always return the same value. The outer class is not Serializable, but TimeCategory is, so
 * only the category entries can be serialized.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceTimeBean {
    private String back_description;
    private boolean is_available;
    private String description;
    private String view_text;
    private String time_range;
    private String text;
    private boolean is_passed;
    private boolean is_click;
    private String quick_text;
    private String kuai_description;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;
    private boolean quick_take;
    private String special_delivery_fee;
    /**
     * Declared as ArrayList, so setCategories accepts only ArrayList instances; it stays null
     * until set.
     */
    private ArrayList<TimeCategory> categories;

    public String getBack_description() {
        return back_description;
    }

    public void setBack_description(String back_description) {
        this.back_description = back_description;
    }

    /**
     * Reads the same field as is_available(); renaming the field means updating both getters and
     * setIs_available.
     */
    public boolean isIs_available() {
        return is_available;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isIs_passed() {
        return is_passed;
    }

    public boolean isIs_click() {
        return is_click;
    }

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

    public String getSpecial_delivery_fee() {
        return special_delivery_fee;
    }

    public void setSpecial_delivery_fee(String special_delivery_fee) {
        this.special_delivery_fee = special_delivery_fee;
    }

    public ArrayList<TimeCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<TimeCategory> categories) {
        this.categories = categories;
    }

    /**
     * Each category carries its own is_available, separate from the slot's is_available field;
     * nothing here combines the two.
     */
    public static class TimeCategory implements Serializable {
        public int category_id;
        public String category_name;
        public boolean is_available;
    }
}

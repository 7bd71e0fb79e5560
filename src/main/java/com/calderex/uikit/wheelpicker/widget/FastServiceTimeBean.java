/*
 * Holds one selectable service time slot: several display strings, availability and state flags,
 * and a list of categories. TimeAdapter shows getForm_text and uses the selected flag to mark the
 * chosen row, and that flag is the only field TimeAdapter writes.
 */
package com.calderex.uikit.wheelpicker.widget;

import com.calderex.order.model.ServiceTimeBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FastServiceTimeBean {

    /**
     * Plain text fields with matching getters and setters; nothing here parses or checks them.
     */
    private String time_range;
    private String description;
    private String back_description;
    private String kuai_description;
    private String view_text;
    private String text;
    private String quick_text;
    private String special_delivery_fee;
    private String form_text;
    /**
     * Each of the three is_ flags has two getters, such as isIs_available and is_available, and
     * both return the same field.
     */
    private boolean is_available;
    private boolean is_click;
    private boolean is_passed;
    /**
     * UI state rather than slot data: TimeAdapter sets it true on the tapped slot and false on the
     * previous one, and its convert colours the row from it.
     */
    private boolean selected;
    private boolean quick_take;
    /**
     * Typed with ServiceTimeBean.TimeCategory, not the nested TimeCategory below; the getter
     * returns the stored list itself, so callers share it.
     */
    private ArrayList<ServiceTimeBean.TimeCategory> categories;

    public String getForm_text() {
        return form_text;
    }

    public void setForm_text(String form_text) {
        this.form_text = form_text;
    }

    public String getBack_description() {
        return back_description;
    }

    public void setBack_description(String back_description) {
        this.back_description = back_description;
    }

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

    public ArrayList<ServiceTimeBean.TimeCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<ServiceTimeBean.TimeCategory> categories) {
        this.categories = categories;
    }

    /**
     * Serializable record of a category id, a name and an availability flag, with public fields
     * and no accessors.
     */
    public static class TimeCategory implements Serializable {

        public int category_id;
        public String category_name;
        public boolean is_available;
    }
}

/*
 * A plain holder that fastjson fills from the page's JSON. Each property name, taken from its
 * setter, is the JSON key, so renaming a setter stops that key from being read. Keys the page
 * leaves out stay null.
 */
package com.calderex.web;

/**
 * What a web price page hands over to order: the categories picked (category_id, e.g. "1,3"),
 * the garments as JSON text (washing) and whether it is an express order (is_express "1").
 */
public class QuickModel {
    private String category_id;
    private String washing;
    private String is_express;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getWashing() {
        return washing;
    }

    public void setWashing(String washing) {
        this.washing = washing;
    }

    public String getIs_express() {
        return is_express;
    }

    public void setIs_express(String is_express) {
        this.is_express = is_express;
    }
}

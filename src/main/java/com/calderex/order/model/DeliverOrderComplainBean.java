/*
 * Serializable complaint option with a title, a string id, a child value, a special flag and an
 * upload-image flag. Accessors pass values through unchanged.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliverOrderComplainBean implements Serializable{

    private String complain_title;
    private String id;
    /**
     * A single string, unlike ComplaintQuestion, whose children are a list.
     */
    private String child;
    private boolean isSpecial;
    /**
     * Held as an int rather than a boolean, and 0 when never set.
     */
    private int is_upload_img;

    public int getIs_upload_img() {
        return is_upload_img;
    }

    public void setIs_upload_img(int is_upload_img) {
        this.is_upload_img = is_upload_img;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    /**
     * Named setSpecial/isSpecial around the boolean field isSpecial.
     */
    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public String getComplain_title() {
        return complain_title;
    }

    public void setComplain_title(String complain_title) {
        this.complain_title = complain_title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }
}

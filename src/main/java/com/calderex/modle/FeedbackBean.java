/*
 * Serializable pair of id and suggest_text, with an is_click flag that starts false.
 */
package com.calderex.modle;

import java.io.Serializable;

public class FeedbackBean implements Serializable {
    private String id;
    private String suggest_text;
    private boolean is_click;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuggest_text() {
        return suggest_text;
    }

    public void setSuggest_text(String suggest_text) {
        this.suggest_text = suggest_text;
    }

    /**
     * The getter is named is_click(), not isIs_click().
     */
    public boolean is_click() {
        return is_click;
    }

    public void setIs_click(boolean is_click) {
        this.is_click = is_click;
    }
}

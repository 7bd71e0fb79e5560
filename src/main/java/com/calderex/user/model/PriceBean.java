/*
 * Serializable holder for a price entry's URL, title and description, all strings; the fields are
 * public and also wrapped by getters and setters that assign and return them directly with no
 * checks.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class PriceBean implements Serializable {
    public String price_url;
    public String price_title;
    public String price_description;

    public String getPrice_url() {
        return price_url;
    }

    public void setPrice_url(String price_url) {
        this.price_url = price_url;
    }

    public String getPrice_title() {
        return price_title;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    public String getPrice_description() {
        return price_description;
    }

    public void setPrice_description(String price_description) {
        this.price_description = price_description;
    }
}

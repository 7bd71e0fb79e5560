/*
 * Holds the five strings of one luxury price list bottom entry: what it shows (title, text, image)
 * and where a tap leads. Every accessor only stores or returns its field.
 */
package com.calderex.order.model;

/**
 * One bottom entry of the luxury price list and where a tap leads (url, url_type).
 */
public class LuxuryPriceBottomBean {
    private String title;
    private String text;
    /**
     * Spelt imager_url in the field and in both accessors, so any code that reads it by name must
     * match that spelling.
     */
    private String imager_url;
    private String url;
    /**
     * url and url_type are kept as two separate strings; nothing here checks that they agree.
     */
    private String url_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImager_url() {
        return imager_url;
    }

    public void setImager_url(String imager_url) {
        this.imager_url = imager_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}

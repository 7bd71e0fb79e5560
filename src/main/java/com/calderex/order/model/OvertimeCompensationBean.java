/*
 * Holds only the url string, stored and returned unchanged.
 */
package com.calderex.order.model;

/**
 * The overtime compensation row; url is the page that explains it.
 */
public class OvertimeCompensationBean {
    /**
     * Null until set; nothing here checks it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

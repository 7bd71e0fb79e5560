/*
 * Carries one title, fixed at construction, from EDXWebView's page-finished callback to EventBus
 * subscribers.
 */
package com.calderex.lib.widget.webview;

/**
 * Posted when a web page has loaded its title.
 */
public class PageTitleEvent {
    private String title;

    public PageTitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

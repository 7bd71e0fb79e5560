/*
 * Holds the guarantee as parsed data. content keeps its lines in the order set and is null on a
 * new instance until setContent is called.
 */
package com.calderex.order.adapter;

import java.util.List;

/**
 * The quick wash guarantee: a title and its lines of content.
 */
public class GuaranteeRule {
    private String title;
    private List<String> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}

/*
 * Serializable holder that pairs a category name with a list of WordPriceDataBean entries; the
 * fields are public and also reachable through plain getters and setters. toString embeds the
 * list's own toString output.
 */
package com.calderex.user.model;

import java.io.Serializable;
import java.util.List;

public class WordPriceBean implements Serializable {
    public String category;
    public List<WordPriceDataBean> data;

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setData(List<WordPriceDataBean> data) {
        this.data = data;
    }

    public List<WordPriceDataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WordPriceBean{" +
                "category='" + category + '\'' +
                ", data=" + data +
                '}';
    }
}

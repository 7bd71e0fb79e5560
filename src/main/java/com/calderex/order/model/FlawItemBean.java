/*
 * Serializable holder of one flaw record: the full image, its thumbnail and the xiaci text, each a
 * plain string read and written through accessors.
 */
package com.calderex.order.model;

import java.io.Serializable;

/**
 * One flaw photo of a garment, with its thumbnail and the flaw text.
 */
public class FlawItemBean implements Serializable {
    /**
     * Both links stay as text; nothing here checks that they are set or well formed.
     */
    private String image_url;
    private String thumbnail_url;
    private String xiaci;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getXiaci() {
        return xiaci;
    }

    public void setXiaci(String xiaci) {
        this.xiaci = xiaci;
    }
}

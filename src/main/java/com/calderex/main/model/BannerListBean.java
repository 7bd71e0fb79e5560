/*
 * A plain bean with getters and setters for a banner or button. parseInnerBean reads url as an
 * InAppUrlBean when it holds a JSON object. The two booleans choose where the item is shown and
 * stay false when never set.
 */
package com.calderex.main.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A banner or grid button. url_type "web" makes url a page address, "in_app" makes it the JSON
 * of an InAppUrlBean. Serializable, so screens pass it on as an extra.
 */
public class BannerListBean implements Serializable {
    /**
     * Every field is a String or a boolean, so default Java serialization covers the whole bean.
     */
    private String title;
    private String description;
    private String image_url;
    private String url_type;
    private String url;
    private String inner_title;
    private String tips_name;
    private boolean put_under;
    private boolean transverse;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInner_title() {
        return inner_title;
    }

    public void setInner_title(String inner_title) {
        this.inner_title = inner_title;
    }

    public String getTips_name() {
        return tips_name;
    }

    public void setTips_name(String tips_name) {
        this.tips_name = tips_name;
    }

    /**
     * True for a banner shown in the lower banner row instead of the top one.
     */
    public boolean isPut_under() {
        return put_under;
    }

    public void setPut_under(boolean put_under) {
        this.put_under = put_under;
    }

    /**
     * True for a grid button shown in the horizontal row.
     */
    public boolean isTransverse() {
        return transverse;
    }

    public void setTransverse(boolean transverse) {
        this.transverse = transverse;
    }

    /**
     * The in-app link that url holds as JSON, or null when url holds none.
     */
    public InAppUrlBean parseInnerBean() {
        // Chosen by the leading "{" alone, not by url_type. A page address returns null, an object
        // string is parsed, and a malformed one makes fastjson throw.
        return url != null && url.startsWith("{") ? JSON.parseObject(url, InAppUrlBean.class) : null;
    }
}

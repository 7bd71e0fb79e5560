/*
 * A plain bean read and written through getters and setters. Its one helper, parseInnerBean, turns
 * url into an InAppUrlBean when url holds a JSON object.
 */
package com.calderex.main.model;

import com.alibaba.fastjson.JSON;

/**
 * The start-up ad. duration is how long it shows, in seconds; cache_time how long, in seconds,
 * a shown ad counts as recent. url_type "web" makes url a page address, "in_app" makes it the
 * JSON of an InAppUrlBean.
 */
public class AdsBean {
    private String id;
    private String name;
    private String image_url;
    /**
     * Stays 0 when never set.
     */
    private int duration;
    /**
     * A String, unlike duration, so whoever uses it must parse the seconds.
     */
    private String cache_time;
    private String url_type;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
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

    /**
     * The in-app link that url holds as JSON, or null when url holds none.
     */
    public InAppUrlBean parseInnerBean() {
        // url_type is not consulted; any url starting with "{" is parsed. A page address yields
        // null, an object string yields a bean, and a malformed object string makes fastjson
        // throw.
        return url != null && url.startsWith("{") ? JSON.parseObject(url, InAppUrlBean.class) : null;
    }
}

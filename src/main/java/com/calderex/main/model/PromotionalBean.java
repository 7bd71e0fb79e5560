/*
 * Plain holder for one offer as the reply gives it, with getters and setters only, and nothing
 * here checks url_type against url, so a reader must branch on url_type before using url.
 */
package com.calderex.main.model;

/**
 * A home page offer: its name, prices and pictures (tip is the label picture), and where it
 * leads. url_type "web" makes url a page address, "in_app" makes it the JSON of an InAppUrlBean.
 */
public class PromotionalBean {
    private String name;
    /**
     * Both prices stay as the server's text, so they are never parsed or compared here.
     */
    private String discount_price;
    private String original_price;
    private String tip;
    private String image_url;
    private String url_type;
    /**
     * For "in_app" this text must be parsed as an InAppUrlBean before its fields mean anything,
     * and for "web" it is used as the address itself.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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
}

/*
 * Holds one garment line of an order, all as strings, so every numeric or boolean field must be
 * parsed by whoever reads it. Serializable lets it go into a Bundle or Intent extra.
 */
package com.calderex.order.model;

import java.io.Serializable;

/**
 * One garment of an order. img is a comma-separated list of photo URLs, can_wash is "true" or
 * "false", and xiaci_images holds the flaw photos as a JSON array of FlawItemBean.
 */
public class ClothingOrderInfo implements Serializable {
    private String cloth_title;
    private String color;
    private String serviceText;
    private String count;
    private String price;
    private String single_shi_fu_kuan;
    /**
     * Split on "," to get the URLs: "a.jpg,b.jpg" gives two entries, but an empty string gives one
     * empty entry, so check for empty before splitting.
     */
    private String img;
    private String cloth_condition;
    /**
     * Compare with "true" as text; a null value matches neither "true" nor "false".
     */
    private String can_wash;
    /**
     * A second parse is needed, into a FlawItemBean array; null or empty text means there is
     * nothing to parse.
     */
    private String xiaci_images;

    public String getCloth_title() {
        return cloth_title;
    }

    public void setCloth_title(String cloth_title) {
        this.cloth_title = cloth_title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getServiceText() {
        return serviceText;
    }

    public void setServiceText(String serviceText) {
        this.serviceText = serviceText;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSingle_shi_fu_kuan() {
        return single_shi_fu_kuan;
    }

    public void setSingle_shi_fu_kuan(String single_shi_fu_kuan) {
        this.single_shi_fu_kuan = single_shi_fu_kuan;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCloth_condition() {
        return cloth_condition;
    }

    public void setCloth_condition(String cloth_condition) {
        this.cloth_condition = cloth_condition;
    }

    public String getCan_wash() {
        return can_wash;
    }

    public void setCan_wash(String can_wash) {
        this.can_wash = can_wash;
    }

    public String getXiaci_images() {
        return xiaci_images;
    }

    public void setXiaci_images(String xiaci_images) {
        this.xiaci_images = xiaci_images;
    }
}

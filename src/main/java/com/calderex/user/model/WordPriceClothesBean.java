/*
 * One row of the price list. JSON parsing creates it through the empty constructor, and the price
 * screens build it directly with all seven values, which is how header rows are made. The fields
 * are public and all text.
 */
package com.calderex.user.model;

import java.io.Serializable;

/**
 * A garment of the price list: its price and its washing time limit_time in hours. A row with
 * category_id "-1" is a group header made by the price screens, its name in category_name.
 */
public class WordPriceClothesBean implements Serializable {
    public String category_id;
    public String category_name;
    public String clothes_id;
    public String clothes_name;
    public String price;
    /**
     * Hours as text; e.g. "48" means two days.
     */
    public String limit_time;
    /**
     * Ordering key as text. Compare numerically only after parsing, because as text "10" sorts
     * before "9".
     */
    public String sort;

    public WordPriceClothesBean() {
    }

    /**
     * Arguments are stored in declaration order. A header row passes "-1" as category_id and may
     * leave the garment fields null.
     */
    public WordPriceClothesBean(String category_id, String category_name, String clothes_id, String clothes_name,
                                String price, String limit_time, String sort) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.clothes_id = clothes_id;
        this.clothes_name = clothes_name;
        this.price = price;
        this.limit_time = limit_time;
        this.sort = sort;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getClothes_name() {
        return clothes_name;
    }

    public void setClothes_name(String clothes_name) {
        this.clothes_name = clothes_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

}

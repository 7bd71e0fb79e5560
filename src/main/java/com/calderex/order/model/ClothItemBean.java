/*
 * Holds one orderable garment, with ids, name, image and price as strings and two int counters
 * that start at 0.
 */
package com.calderex.order.model;

/**
 * A garment that can be ordered; price is the unit price as text and order the count chosen.
 */
public class ClothItemBean {
    private String id;
    private String category_id;
    private String washing_name;
    private String image;
    /**
     * price must be parsed before any arithmetic; for example "12.5" with order 2 gives 25.0.
     */
    private String price;
    private int order;
    /**
     * number is independent of order; setting one never changes the other.
     */
    private int number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getWashing_name() {
        return washing_name;
    }

    public void setWashing_name(String washing_name) {
        this.washing_name = washing_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}

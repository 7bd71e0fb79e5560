/*
 * One service line of a luxury garment: its name, price, count and removal flag, all kept as text
 * and passed through the accessors without parsing.
 */
package com.calderex.order.model;

/**
 * One service line of a luxury garment; is_deleted is "1" once removed.
 */
public class LuxuryServiceName {
    private String clothes_name;
    private String price;
    /**
     * price and count are strings, so working out a line total needs both parsed first; neither is
     * checked here.
     */
    private String count;
    private String is_deleted;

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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}

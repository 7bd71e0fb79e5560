/*
 * One row of a membership price list, held entirely as text. To show a saving or a monthly figure,
 * parse new_price, origin_price and months first; e.g. "60" over "3" months is 20 a month.
 */
package com.calderex.user.model;

/**
 * A membership offer: months of membership sold at new_price instead of origin_price.
 */
public class MonthVipPrice {
    private String id;
    private String months;
    private String new_price;
    private String origin_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public String getNew_price() {
        return new_price;
    }

    public void setNew_price(String new_price) {
        this.new_price = new_price;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }
}

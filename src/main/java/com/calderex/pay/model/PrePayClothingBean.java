/*
 * Holds one prepay detail row as plain string and boolean fields with getters and setters; nothing
 * here parses or checks the values, so counts, prices and the total stay exactly the text they
 * were set from.
 */
package com.calderex.pay.model;

/**
 * A row of a prepay order's details: a garment (clothes_name, count, price, has_insurance) or
 * the closing total row, whose amount is in tv_prepay_order_money.
 */
public class PrePayClothingBean {
    private String name;
    private String clothes_name;
    private String count;
    private String price;
    /**
     * Left null on garment rows, since only the closing total row fills it.
     */
    private String tv_prepay_order_money;
    /**
     * A primitive, so a row never given a value reads as false, which is what the total row
     * reports.
     */
    private boolean has_insurance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClothes_name() {
        return clothes_name;
    }

    public void setClothes_name(String clothes_name) {
        this.clothes_name = clothes_name;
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

    public String getTv_prepay_order_money() {
        return tv_prepay_order_money;
    }

    public void setTv_prepay_order_money(String tv_prepay_order_money) {
        this.tv_prepay_order_money = tv_prepay_order_money;
    }

    public boolean isHas_insurance() {
        return has_insurance;
    }

    public void setHas_insurance(boolean has_insurance) {
        this.has_insurance = has_insurance;
    }
}

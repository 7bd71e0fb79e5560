/*
 * Plain data holder for a cloth entry's name, count, price and included items.
 */
package com.calderex.order.model;

public class ClothPayInfoBean {

    public String cloth_name;
    public String cloth_num;
    public String price;
    public boolean isChild;
    public String included_clothes;
}

/*
 * Pairs a category group id with the order ids chosen in it; the setter stores the list itself, so
 * later changes the caller makes to it show up here too.
 */
package com.calderex.pay.model;

import java.util.List;

/**
 * The selected order ids of one category group, written out as JSON for the delivery fee
 * request.
 */
public class PrePayOrderToJson {
    private String category_group_id;
    private List<String> ids;

    public String getCategory_group_id() {
        return category_group_id;
    }

    public void setCategory_group_id(String category_group_id) {
        this.category_group_id = category_group_id;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

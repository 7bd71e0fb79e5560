/*
 * Serializable, and so is each row in its list, so a whole group can be passed between screens.
 * The clothes list is stored as given and may be null.
 */
package com.calderex.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a price list category: its type name and its clothes.
 */
public class WordPriceDataBean implements Serializable {
    public String type;
    public List<WordPriceClothesBean> clothes;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<WordPriceClothesBean> getClothes() {
        return clothes;
    }

    public void setClothes(List<WordPriceClothesBean> clothes) {
        this.clothes = clothes;
    }
}

/*
 * Serializable value types for a price list. The outer fields describe a type with an image and
 * description lines, and three nested classes form a chain of group, clothes entry with a price,
 * and item detail.
 */
package com.calderex.modle;

import java.io.Serializable;
import java.util.List;

public class LuxuryPriceListBean implements Serializable {
    public int type_id;
    public String type_name;
    public String index_image;
    public List<String> descriptions;

    public static class LuxuryClothe implements Serializable{
        public String unit;
        public String clothes_name;
        public String price;
    }
    /**
     * Pairs one price with its list of LuxuryClothe details.
     */
    public static class LuxuryClothes implements Serializable{
        public String price;
        public List<LuxuryClothe> details;
    }

    public static class LuxuryPriceGroup implements Serializable{
        public int type_id;
        public String type_name;
        public String limit_time;
        public List<String> detail_image;
        public List<LuxuryClothes> clothes;
    }
}

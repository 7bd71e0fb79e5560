/*
 * Public-field, Serializable holders for a price list. The outer bean carries display data for one
 * type: text, image, url, title and descriptions. The nested types form a separate tree that runs
 * from LuxuryPriceGroup down to clothes, their details, discount info and suit items. Nothing
 * checks or fills any field, so unset references stay null.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LuxuryPriceListBean implements Serializable {

    public int type_id;
    public String type_name;
    public String text;
    public String index_image;
    public String url;
    public String url_type;
    public String title;
    public List<String> descriptions;
    public int show_type = 0;


    /**
     * Root of the nested tree; serializing a group writes every LuxuryClothes, LuxuryClothe,
     * DiscountInfo and LuxurySuitClothes it reaches, so each of them must implement Serializable
     * as well.
     */
    public static class LuxuryPriceGroup implements Serializable {
        public int type_id;
        public String type_name;
        public String selling_step;
        public String limit_time;
        public List<String> selling_point;
        public List<String> detail_image;
        public List<String> service_process_img;
        public List<String> service_process;
        public List<LuxuryClothes> clothes;
    }

    public static class LuxuryClothes implements Serializable {
        public boolean is_discount;
        public boolean is_suit;
        /**
         * Prices here and further down the tree are Strings, so any arithmetic must parse them
         * first.
         */
        public String price;
        public List<LuxuryClothe> details;
    }

    public static class LuxuryClothe implements Serializable {
        public String clothes_name;
        public String unit;
        public String price;
        public String image;
        public boolean is_discount;
        public boolean is_suit;
        public DiscountInfo discount_info;
        public ArrayList<LuxurySuitClothes> suit_clothes;
    }

    public static class DiscountInfo implements Serializable {
        public String original_price;
        public String deadline;
        public int created_at;
    }

    public static class LuxurySuitClothes implements Serializable {
        public int id;
        public String title;
        public int count;
        public String unit;
        public String price;
        public ArrayList<String> comments;
    }

}

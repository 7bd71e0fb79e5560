/*
 * Groups delivery time options into a public list of Item pairs, each built once through its
 * constructor with a title and a description.
 */
package com.calderex.order.model;

import java.util.List;

/**
 * The delivery time options of an order, one Item each; null until filled.
 */
public class DistributionPrescriptionBean {
    public List<Item> list;

    /**
     * One delivery time option: its title and a description.
     */
    public static class Item {
        /**
         * Item has no setters, so title and desc keep the values passed to the constructor.
         */
        private String title;
        private String desc;

        public Item(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}

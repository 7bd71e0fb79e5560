/*
 * Parcelable bean that moves one clothes entry (id, clothes_name) and its PriceDiffDetialChildBean
 * rows between Android components. writeToParcel writes id, clothes_name and then the typed child
 * list. The Parcel constructor and readFromParcel read these back in that same order, using the
 * child's CREATOR to rebuild each row. The child class follows the same pattern for its five
 * fields. Any added field must be written and read at the same position in all three places.
 */
package com.calderex.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PriceDiffDetialBean implements Parcelable {

    private int id;
    private String clothes_name;
    private List<PriceDiffDetialChildBean> services;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClothes_name() {
        return clothes_name;
    }

    public void setClothes_name(String clothes_name) {
        this.clothes_name = clothes_name;
    }

    public List<PriceDiffDetialChildBean> getServices() {
        return services;
    }

    public void setServices(List<PriceDiffDetialChildBean> services) {
        this.services = services;
    }

    /**
     * Leaves every field at its default; services stays null until it is set.
     */
    public PriceDiffDetialBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.clothes_name);
        // A null services list is written as a -1 count, and createTypedArrayList turns that back
        // into null, not an empty list.
        dest.writeTypedList(services);
    }

    /**
     * Refills an existing instance from a Parcel positioned at data written by writeToParcel; if
     * this read order stops matching the write order, values shift into the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.clothes_name = source.readString();
        // Replaces any earlier list with a new ArrayList, or with null when a null list was
        // written.
        this.services = source.createTypedArrayList(PriceDiffDetialChildBean.CREATOR);
    }

    protected PriceDiffDetialBean(Parcel in) {
        this.id = in.readInt();
        this.clothes_name = in.readString();
        this.services = in.createTypedArrayList(PriceDiffDetialChildBean.CREATOR);
    }

    /**
     * Android reads this static field to unmarshal the type, so its name and public static final
     * modifiers must stay.
     */
    public static final Parcelable.Creator<PriceDiffDetialBean> CREATOR = new Parcelable.Creator<PriceDiffDetialBean>() {
        @Override
        public PriceDiffDetialBean createFromParcel(Parcel source) {
            return new PriceDiffDetialBean(source);
        }

        @Override
        public PriceDiffDetialBean[] newArray(int size) {
            return new PriceDiffDetialBean[size];
        }
    };


    /**
     * One row that keeps price and count as Strings and is_deleted as an int; all five fields
     * travel in the order id, clothes_name, price, count, is_deleted.
     */
    public static class PriceDiffDetialChildBean implements Parcelable {
        private int id;
        private String clothes_name;
        private String price;
        private String count;
        private int is_deleted;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setClothes_name(String clothes_name) {
            this.clothes_name = clothes_name;
        }

        public String getClothes_name() {
            return clothes_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCount() {
            return count;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.clothes_name);
            dest.writeString(this.price);
            dest.writeString(this.count);
            dest.writeInt(this.is_deleted);
        }

        /**
         * Must mirror writeToParcel; changing the order here alone would put values into the wrong
         * fields.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.clothes_name = source.readString();
            this.price = source.readString();
            this.count = source.readString();
            this.is_deleted = source.readInt();
        }

        public PriceDiffDetialChildBean() {
        }

        protected PriceDiffDetialChildBean(Parcel in) {
            this.id = in.readInt();
            this.clothes_name = in.readString();
            this.price = in.readString();
            this.count = in.readString();
            this.is_deleted = in.readInt();
        }

        /**
         * The outer bean's createTypedArrayList calls use this creator to build each row.
         */
        public static final Creator<PriceDiffDetialChildBean> CREATOR = new Creator<PriceDiffDetialChildBean>() {
            @Override
            public PriceDiffDetialChildBean createFromParcel(Parcel source) {
                return new PriceDiffDetialChildBean(source);
            }

            @Override
            public PriceDiffDetialChildBean[] newArray(int size) {
                return new PriceDiffDetialChildBean[size];
            }
        };
    }
}

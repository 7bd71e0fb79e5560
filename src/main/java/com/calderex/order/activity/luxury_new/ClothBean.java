/*
 * Carries one luxury garment between screens as a Parcelable. The getters and setters only read
 * and write the fields, and the Parcel constructor and writeToParcel move the same eight fields in
 * one fixed order.
 */
package com.calderex.order.activity.luxury_new;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A luxury garment chosen for an order: its type (head marks the first garment of a type, which
 * gets the type title), name, image, unit price as text and the count chosen.
 */
public class ClothBean implements Parcelable {
    private String id;
    private String category_id;
    private String type_name;
    private boolean head;
    private String clothes_name;
    private String image;
    private String price;
    /**
     * A plain int, so a garment nobody has set starts at 0.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public boolean isHead() {
        return head;
    }

    public void setHead(boolean head) {
        this.head = head;
    }

    public String getClothes_name() {
        return clothes_name;
    }

    public void setClothes_name(String clothes_name) {
        this.clothes_name = clothes_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ClothBean() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; a mismatch shifts every
     * later value.
     */
    protected ClothBean(Parcel in) {
        id = in.readString();
        category_id = in.readString();
        type_name = in.readString();
        // head travels as a single byte: 1 for true, 0 for false.
        head = in.readByte() != 0;
        clothes_name = in.readString();
        image = in.readString();
        price = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category_id);
        dest.writeString(type_name);
        dest.writeByte((byte) (head ? 1 : 0));
        dest.writeString(clothes_name);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0, since the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild ClothBean objects and arrays from a Parcel; it must stay public
     * static and be named CREATOR.
     */
    public static final Creator<ClothBean> CREATOR = new Creator<ClothBean>() {
        @Override
        public ClothBean createFromParcel(Parcel in) {
            return new ClothBean(in);
        }

        @Override
        public ClothBean[] newArray(int size) {
            return new ClothBean[size];
        }
    };
}

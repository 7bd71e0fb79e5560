/*
 * Carries one coupon's data as mostly string fields, with plain getters and setters, and moves it
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * form a matched pair that writes and reads the same values in the same order. Only part of the
 * state crosses a parcel: coupon_type, the flags usable, isSelected and coupon_will_expire,
 * is_free_delivery_fee, is_share_present and most string fields are written. Fields such as
 * coupon_limit, coupon_category, discount, error, fre_error, evip_flag, price_limit, used, number
 * and isFreOver are never written, so an instance rebuilt from a parcel holds their Java defaults.
 * A maintainer adding a field that must survive a transfer has to add both a write and a read at
 * the same position.
 */
package com.calderex.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponBeanInfo implements Parcelable
{
    private String id;
    private String coupon_price;
    private String discount_type;
    private String category_clothes;
    private String category_clothes_display;
    private String category_id;
    private String category_display;
    /**
     * One of the few int fields, so it goes through writeInt and readInt rather than the string
     * calls used for most fields.
     */
    private int coupon_type;
    private String coupon_title;
    private String exclusive_channels;
    private String coupon_time;
    private String coupon_least_price;
    private String coupon_use_limit;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean coupon_will_expire;
    private String coupon_validity_time;
    private String price_limit;
    private String evip_flag;
    private String error;
    private String fre_error;
    private String discount;//打几折的
    private boolean isFreOver;// 免配送是否超距
    public String getPrice_limit()
    {
        return price_limit;
    }

    public void setPrice_limit(String price_limit)
    {
        this.price_limit = price_limit;
    }

    public int getUsed()
    {
        return used;
    }

    public void setUsed(int used)
    {
        this.used = used;
    }

    public int getNumber()
    {
        return number;
    }

    public void setNumber(int number)
    {
        this.number = number;
    }
    /**
     * Not written to the parcel, so both used and number read as 0 on an instance rebuilt from
     * one.
     */
    private int used;
    private int number;



    /**
     * Written and read in the parcel, unlike price_limit, which is held only in memory.
     */
    private String coupon_price_limit;

    public String getDiscount()
    {
        return discount;
    }

    public void setDiscount(String discount)
    {
        this.discount = discount;
    }

    public boolean isFreOver()
    {
        return isFreOver;
    }

    public void setFreOver(boolean isFreOver)
    {
        this.isFreOver = isFreOver;
    }

    public String getFre_error()
    {
        return fre_error;
    }

    public void setFre_error(String fre_error)
    {
        this.fre_error = fre_error;
    }

    public String getError()
    {
        return error;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public String getEvip_flag()
    {
        return evip_flag;
    }

    public void setEvip_flag(String evip_flag)
    {
        this.evip_flag = evip_flag;
    }

    /**
     * Returns the code described on the field below; it is not parcelled, so a rebuilt instance
     * always returns 0.
     */
    public int getCoupon_category()
    {
        return coupon_category;
    }

    public void setCoupon_category(int coupon_category)
    {
        this.coupon_category = coupon_category;
    }

    private int coupon_category;// 0表示优惠券 1表示满减券 2表示折扣券

    /**
     * Starts as null and is not parcelled, so a rebuilt instance returns null here even if the
     * sender had a list.
     */
    private List<CouponLimit> coupon_limit;

    /**
     * Crosses the parcel as a byte, restored as true for any non-zero value.
     */
    private boolean usable;


    /**
     * Leaves every field at its Java default: null for strings and the list, 0 for ints, false for
     * booleans, until setters fill them.
     */
    public CouponBeanInfo()
    {

    }
    /**
     * app内部活动领到的优惠券，0表示否，1分享领到的免配送券 2表示 注册领到的免配送券
     */
    private int is_share_present;
    /**
     * Int flag written with writeInt right after usable and read back at the same position.
     */
    private int is_free_delivery_fee;

    /**
     * Selection state is parcelled, so a coupon marked selected is still selected after it is
     * passed to another component.
     */
    private boolean isSelected;

    public boolean isSelected()
    {
        return isSelected;
    }

    /**
     * The accessor pair isSelected and setSelected maps to a property named selected, not
     * isSelected.
     */
    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public int getIs_share_present() {
        return is_share_present;
    }

    public void setIs_share_present(int is_share_present) {
        this.is_share_present = is_share_present;
    }

    public boolean isUsable()
    {
        return usable;
    }

    public void setUsable(boolean usable)
    {
        this.usable = usable;
    }


    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCoupon_price()
    {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price)
    {
        this.coupon_price = coupon_price;
    }

    public String getDiscount_type()
    {
        return discount_type;
    }

    public void setDiscount_type(String discount_type)
    {
        this.discount_type = discount_type;
    }

    public String getCategory_clothes()
    {
        return category_clothes;
    }

    public void setCategory_clothes(String category_clothes)
    {
        this.category_clothes = category_clothes;
    }

    public String getCategory_clothes_display()
    {
        return category_clothes_display;
    }

    public void setCategory_clothes_display(String category_clothes_display)
    {
        this.category_clothes_display = category_clothes_display;
    }

    public String getCategory_id()
    {
        return category_id;
    }

    public void setCategory_id(String category_id)
    {
        this.category_id = category_id;
    }

    public String getCategory_display()
    {
        return category_display;
    }

    public void setCategory_display(String category_display)
    {
        this.category_display = category_display;
    }

    public int getCoupon_type()
    {
        return coupon_type;
    }

    public void setCoupon_type(int coupon_type)
    {
        this.coupon_type = coupon_type;
    }

    public String getCoupon_title()
    {
        return coupon_title;
    }

    public void setCoupon_title(String coupon_title)
    {
        this.coupon_title = coupon_title;
    }

    public String getExclusive_channels()
    {
        return exclusive_channels;
    }

    public void setExclusive_channels(String exclusive_channels)
    {
        this.exclusive_channels = exclusive_channels;
    }

    public String getCoupon_time()
    {
        return coupon_time;
    }

    public void setCoupon_time(String coupon_time)
    {
        this.coupon_time = coupon_time;
    }

    public String getCoupon_least_price()
    {
        return coupon_least_price;
    }

    public void setCoupon_least_price(String coupon_least_price)
    {
        this.coupon_least_price = coupon_least_price;
    }

    public String getCoupon_use_limit()
    {
        return coupon_use_limit;
    }

    public void setCoupon_use_limit(String coupon_use_limit)
    {
        this.coupon_use_limit = coupon_use_limit;
    }

    public boolean isCoupon_will_expire()
    {
        return coupon_will_expire;
    }

    public void setCoupon_will_expire(boolean coupon_will_expire)
    {
        this.coupon_will_expire = coupon_will_expire;
    }

    public String getCoupon_validity_time()
    {
        return coupon_validity_time;
    }

    public void setCoupon_validity_time(String coupon_validity_time)
    {
        this.coupon_validity_time = coupon_validity_time;
    }

    public List<CouponLimit> getCoupon_limit()
    {
        return coupon_limit;
    }

    public void setCoupon_limit(List<CouponLimit> coupon_limit)
    {
        this.coupon_limit = coupon_limit;
    }

    public String getCoupon_price_limit()
    {
        return coupon_price_limit;
    }

    public void setCoupon_price_limit(String coupon_price_limit)
    {
        this.coupon_price_limit = coupon_price_limit;
    }

    public int getIs_free_delivery_fee() {
        return is_free_delivery_fee;
    }

    public void setIs_free_delivery_fee(int is_free_delivery_fee) {
        this.is_free_delivery_fee = is_free_delivery_fee;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, so no special contents
     * flag is needed.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes 20 values in a fixed order; each line here pairs one for one with a read in the
     * Parcel constructor, so adding, removing or reordering a write without the matching read
     * shifts every later value and corrupts the rebuilt coupon.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        dest.writeString(this.id);
        dest.writeString(this.coupon_price);
        dest.writeString(this.discount_type);
        dest.writeString(this.category_clothes);
        dest.writeString(this.category_clothes_display);
        dest.writeString(this.category_id);
        dest.writeString(this.category_display);
        dest.writeInt(this.coupon_type);
        dest.writeString(this.coupon_title);
        dest.writeString(this.exclusive_channels);
        dest.writeString(this.coupon_time);
        dest.writeString(this.coupon_least_price);
        dest.writeString(this.coupon_use_limit);
        // Booleans go out as bytes; the reader turns any non-zero byte back into true.
        dest.writeByte(coupon_will_expire ? (byte) 1 : (byte) 0);
        dest.writeString(this.coupon_validity_time);
        dest.writeString(this.coupon_price_limit);
        // usable sits between coupon_price_limit and is_free_delivery_fee; the reader must take
        // its byte at this same point.
        dest.writeByte(usable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_free_delivery_fee);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
        // Last value written; the constructor's final readInt must stay paired with it.
        dest.writeInt(is_share_present);
    }

    /**
     * Rebuilds a coupon by reading values in exactly the order writeToParcel wrote them; fields
     * that were never written stay at their defaults.
     */
    protected CouponBeanInfo(Parcel in)
    {
        this.id = in.readString();
        this.coupon_price = in.readString();
        this.discount_type = in.readString();
        this.category_clothes = in.readString();
        this.category_clothes_display = in.readString();
        this.category_id = in.readString();
        this.category_display = in.readString();
        // Must stay readInt, matching writeInt on the sender side; a readString here would misread
        // every following value.
        this.coupon_type = in.readInt();
        this.coupon_title = in.readString();
        this.exclusive_channels = in.readString();
        this.coupon_time = in.readString();
        this.coupon_least_price = in.readString();
        this.coupon_use_limit = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.coupon_will_expire = in.readByte() != 0;
        this.coupon_validity_time = in.readString();
        this.coupon_price_limit = in.readString();
        this.usable = in.readByte() != 0;
        this.is_free_delivery_fee = in.readInt();
        this.isSelected = in.readByte() != 0;
        // Reads the final int, so the parcel's data for this coupon ends here.
        this.is_share_present = in.readInt();
    }

    /**
     * Parcelable requires a public static CREATOR field, which the platform uses to rebuild single
     * instances and arrays from a parcel.
     */
    public static final Creator<CouponBeanInfo> CREATOR = new Creator<CouponBeanInfo>()
    {
        public CouponBeanInfo createFromParcel(Parcel source)
        {
            // Delegates to the protected Parcel constructor, which consumes the values in write
            // order.
            return new CouponBeanInfo(source);
        }

        public CouponBeanInfo[] newArray(int size)
        {
            // Returns an array of nulls of the requested length; the caller fills the slots.
            return new CouponBeanInfo[size];
        }
    };
}

/*
 * Holds the delivery fee shown for one category group, with separate texts for when the fee
 * condition is reached and when it is not. All values are strings except the isDeiver flag. The
 * class has no logic and is not Serializable.
 */
package com.calderex.order.model;

public class DeliveryFeeInfo {
    /**
     * 分组ID 0：无分组 >0:分组ID
     */
    private String category_group_id;
    /**
     * 物流费用
     */
    private String delivery_fee;
    /**
     * 未达到物流费用条件时，在物流费用栏下方显示的内容
     */
    private String delivery_fee_text;
    /**
     * 达到物流费用条件时，在物流费用栏下方显示的内容
     */
    private String delivery_fee_detail;

    /**
     * 该字段为分组标题
     */
    private String group_title;
    /**
     * 特殊费用，该处需要换行显示
     */
    private String special_fee;
    private String tips;

    /**
     * Returns "0" for no group and a positive id otherwise, as text, so test with "0".equals
     * rather than a numeric comparison.
     */
    public String getCategory_group_id() {
        return category_group_id;
    }

    public void setCategory_group_id(String category_group_id) {
        this.category_group_id = category_group_id;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(String delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getGroup_title() {
        return group_title;
    }

    public void setGroup_title(String group_title) {
        this.group_title = group_title;
    }

    public String getSpecial_fee() {
        return special_fee;
    }

    public void setSpecial_fee(String special_fee) {
        this.special_fee = special_fee;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getDelivery_fee_text() {
        return delivery_fee_text;
    }

    public void setDelivery_fee_text(String delivery_fee_text) {
        this.delivery_fee_text = delivery_fee_text;
    }

    public String getDelivery_fee_detail() {
        return delivery_fee_detail;
    }

    public void setDelivery_fee_detail(String delivery_fee_detail) {
        this.delivery_fee_detail = delivery_fee_detail;
    }

    /**
     * Primitive boolean declared after the methods; it reads false when unset, and its accessors
     * are isDeiver and setDeiver.
     */
    private boolean isDeiver;

    public boolean isDeiver() {
        return isDeiver;
    }

    public void setDeiver(boolean deiver) {
        isDeiver = deiver;
    }
}

/*
 * Serializable recharge-rule payload made of three lists: two of RuleInfo entries and one of
 * WechatBank title and description pairs. Each list is reachable both as a public snake_case field
 * and through a getter and setter of the same name. The nested classes also implement
 * Serializable, and the lists are declared as ArrayList, which is Serializable, so the whole
 * object graph can pass through Java serialization. A non-serializable element type would make
 * writing fail with NotSerializableException.
 */
package com.calderex.pay.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeRuleInfo implements Serializable {
    /**
     * All three lists start as null, so a caller that reads them before a setter or deserializer
     * fills them must handle null.
     */
    public ArrayList<RuleInfo> special_recharge;
    public ArrayList<RuleInfo> normal_recharge;
    public ArrayList<WechatBank> webank_recharge;

    public ArrayList<RuleInfo> getSpecial_recharge() {
        return special_recharge;
    }

    public void setSpecial_recharge(ArrayList<RuleInfo> special_recharge) {
        this.special_recharge = special_recharge;
    }

    public ArrayList<RuleInfo> getNormal_recharge() {
        return normal_recharge;
    }

    public void setNormal_recharge(ArrayList<RuleInfo> normal_recharge) {
        this.normal_recharge = normal_recharge;
    }

    public ArrayList<WechatBank> getWebank_recharge() {
        return webank_recharge;
    }

    public void setWebank_recharge(ArrayList<WechatBank> webank_recharge) {
        this.webank_recharge = webank_recharge;
    }


    /**
     * Title and description pair held in webank_recharge; either string stays null until it is
     * set.
     */
    public static class WechatBank implements Serializable {
        public String title;
        public String description;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }

    /**
     * One recharge rule whose numeric fields are plain ints that stay 0 until set; serial_index is
     * stored as given, and no sorting happens here.
     */
    public static class RuleInfo implements Serializable {

        /**
         * min and max are kept as given, with no check that min does not exceed max.
         */
        public int min;
        public int max;
        public int money_give;
        public int display_money;
        public int display_money_give;
        public String description;
        public int serial_index;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMoney_give() {
            return money_give;
        }

        public void setMoney_give(int money_give) {
            this.money_give = money_give;
        }

        public int getDisplay_money() {
            return display_money;
        }

        public void setDisplay_money(int display_money) {
            this.display_money = display_money;
        }

        public int getDisplay_money_give() {
            return display_money_give;
        }

        public void setDisplay_money_give(int display_money_give) {
            this.display_money_give = display_money_give;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getSerial_index() {
            return serial_index;
        }

        public void setSerial_index(int serial_index) {
            this.serial_index = serial_index;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

    }
}

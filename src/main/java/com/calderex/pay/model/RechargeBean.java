/*
 * Serializable holder for one recharge entry: a phone number, two money amounts as strings, and a
 * flag saying whether to show backMoney.
 */
package com.calderex.pay.model;

import java.io.Serializable;

public class RechargeBean implements Serializable {
    /**
     * Fields are package-private, so code outside this package has to use the accessors.
     */
    String tel;
    String rechargeMoney;
    String backMoney;
    boolean isShowBackMoney;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    public boolean isShowBackMoney() {
        return isShowBackMoney;
    }

    /**
     * The setter keeps the is prefix, while the getter is isShowBackMoney.
     */
    public void setIsShowBackMoney(boolean isShowBackMoney) {
        this.isShowBackMoney = isShowBackMoney;
    }
}

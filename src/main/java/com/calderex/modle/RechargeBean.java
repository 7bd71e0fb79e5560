package com.calderex.modle;

import java.io.Serializable;

/**
 * The fields are package-private, so code in com.calderex.modle can bypass the accessors. Amounts
 * are held as strings, unparsed.
 */
public class RechargeBean implements Serializable {
    String rechargeMoney;
    String backMoney;
    boolean isShowBackMoney;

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

    public void setIsShowBackMoney(boolean isShowBackMoney) {
        this.isShowBackMoney = isShowBackMoney;
    }
}

/*
 * Maps each fixed page to a title through its constructor and to an address through getUrl. getUrl
 * builds two page paths onto CALDEREX_HOST and returns the rest straight from Constants.
 */
package com.calderex.enums;

import com.calderex.utils.Constants;

/**
 * The app's fixed web pages, each with its title. Addresses are read from Constants when asked
 * for, because the hosts change once the domain request answers.
 */
public enum WebPageType {

    USERPRTOCOL("用户协议"),

    PRIVACY("隐私政策"),

    WEBSITE("官方网站"),

    RECRUIT_SMALLE("取送小e招募"),

    COUPON_INFO("优惠券使用说明"),

    RECHARGE_AGREEMENT("充值协议"),

    PRICE_LIST("价目表");

    /**
     * Set once by the constructor from each constant's argument.
     */
    private String mTitle;

    private WebPageType(String pTitle) {
        mTitle = pTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        switch (this) {
            case USERPRTOCOL:
                return Constants.USER_AGREEMENT;
            case PRIVACY:
                return Constants.PRIVACY;
            case WEBSITE:
                return Constants.CALDEREX_HOST;
            case RECRUIT_SMALLE:
                return Constants.CALDEREX_HOST + "/pages/recruit";
            case COUPON_INFO:
                return Constants.COUPON_DES;
            case RECHARGE_AGREEMENT:
                return Constants.RECHARGE_AGREEMENT;
            // PRICE_LIST has no case of its own, so it, and any constant added without one, gets
            // the price-list path.
            default:
                return Constants.CALDEREX_HOST + "/pages/price_list";
        }
    }
}

/*
 * Looks links up in two parallel arrays: ROUTES holds klass and type pairs, and SCREENS holds the
 * activity at the same index. Both lookups scan in order and return the first match.
 */
package com.calderex.utils;

import com.calderex.main.model.InAppUrlBean;
import com.calderex.order.activity.LuxuryTradingActivity;
import com.calderex.order.activity.NewOrderTradingActivity;
import com.calderex.order.activity.QuickAreaWashActivity;
import com.calderex.order.activity.QuickTradingActivity;
import com.calderex.pay.activity.CouponActivity;
import com.calderex.pay.activity.DeliverCouponActivity;
import com.calderex.pay.activity.RechargeActivity;
import com.calderex.pay.activity.RechargePayActivity;
import com.calderex.user.activity.RecommendActivity;
import com.calderex.user.activity.VipOpenActivity;

/**
 * The in-app link router: maps an in-app link's klass and type to the screen it opens, e.g.
 * {"klass":"order","type":"create","id":"1"} to NewOrderTradingActivity. The caller starts the
 * screen and passes the link along; null means the link names no screen.
 */
public class GetClassUtil {

    /**
     * Order matters: row i must pair with SCREENS[i], so add or remove entries in both arrays
     * together.
     */
    private static final String[][] ROUTES = {
            {"order", "create"},
            {"order", "create_quick"},
            {"order", "create_luxury"},
            {"order", "create_office"},
            {"pay", "recharge_pay"},
            {"balance", "recharge_card"},
            {"pay", "coupon"},
            {"pay", "deliver_coupon"},
            {"evip", "evip"},
            {"user", "recommend"},
    };

    /**
     * Same length and order as ROUTES.
     */
    private static final Class<?>[] SCREENS = {
            NewOrderTradingActivity.class,
            QuickAreaWashActivity.class,
            LuxuryTradingActivity.class,
            QuickTradingActivity.class,
            RechargePayActivity.class,
            RechargeActivity.class,
            CouponActivity.class,
            DeliverCouponActivity.class,
            VipOpenActivity.class,
            RecommendActivity.class,
    };

    /**
     * The screen named by the link's klass and type, or null.
     */
    public static Class<?> getToClsss(InAppUrlBean bean) {
        if (bean == null) return null;
        for (int i = 0; i < ROUTES.length; i++) {
            // The constant is on the left, so a null klass or type simply fails to match.
            if (ROUTES[i][0].equals(bean.getKlass()) && ROUTES[i][1].equals(bean.getType())) {
                return SCREENS[i];
            }
        }
        return null;
    }

    /**
     * The screen named by the type alone (the home popup only carries an app type), or null.
     */
    public static Class<?> getDialogToClsss(InAppUrlBean bean) {
        if (bean == null) return null;
        for (int i = 0; i < ROUTES.length; i++) {
            // Only the type is compared, so the first row with that type wins; e.g. type "coupon"
            // gives CouponActivity whatever klass says.
            if (ROUTES[i][1].equals(bean.getType())) {
                return SCREENS[i];
            }
        }
        return null;
    }
}

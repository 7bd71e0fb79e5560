/*
 * Starts a Baidu wallet payment for one order string and gets the answer through a callback rather
 * than a return value. doPay receives the activity, the signed string and a PayCallBack, and
 * onPayResult maps the state code to one of four outcomes. Only code 0 posts an EventBus event,
 * chosen from AppConfig as it stands when the callback runs. The dispatch on success matches
 * AliPayUtil's, so a change to one should be made in both.
 */
package com.calderex.pay.baidupay;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.android.pay.PayCallBack;
import com.baidu.wallet.api.BaiduWallet;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.BaiDuPayOrderInfo;
import com.calderex.utils.AppConfig;

import de.greenrobot.event.EventBus;

/**
 * Pays the server-signed order string with the Baidu wallet. State 0 is paid: an order posts
 * PayOrderOnlineEvent, a recharge or membership the event its pay screen waits for (AppConfig's
 * VipBuyType: 1 pay page, 2 quick wash, else recharge). 1 is still being paid, 2 cancelled,
 * anything else failed.
 */
public class BaiDuPayUtil {
    private Activity activity;
    private BaiDuPayOrderInfo orderInfo;

    public BaiDuPayUtil(Activity activity, BaiDuPayOrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void pay() {
        // No thread or Handler is made here, so onPayResult runs on whichever thread the wallet
        // SDK calls it on.
        BaiduWallet.getInstance().doPay(activity, orderInfo.getOrder_info(), new PayCallBack() {
            @Override
            public void onPayResult(int stateCode, String payDesc) {
                // payDesc is not used; only stateCode decides the outcome, so e.g. 3 or -1 both
                // reach default and the failure toast.
                switch (stateCode) {
                    case 0:
                        if (AppConfig.getInstance().is_PayType_Order()) {
                            // For an order, the sharer flag is set to true before the event is
                            // posted, so a subscriber that reads it sees the new value.
                            AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                            EventBus.getDefault().post(new PayOrderOnlineEvent());
                        } else if (AppConfig.getInstance().getVipBuyType() == 1) {
                            EventBus.getDefault().post(new PayPageBuyVipEvent());
                        } else if (AppConfig.getInstance().getVipBuyType() == 2) {
                            EventBus.getDefault().post(new QuickPageBuyEvent());
                        } else {
                            EventBus.getDefault().post(new RechargeIcardEvent());
                        }
                        break;
                    case 1:
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(activity, "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public boolean isHideLoadingDialog() {
                return false;
            }
        });
    }
}

/*
 * Starts an Alipay payment for one order string and turns the result status into an event or a
 * short message. pay() runs the blocking PayTask call on a new thread, then posts the result back
 * through a main-looper Handler, so onResult always runs on the main thread where Toast can be
 * shown. The event is chosen from AppConfig's state when the result arrives, not when pay() is
 * called, so that state must be set before the call and left alone until the answer comes.
 */
package com.calderex.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.AliPayOrderInfo;
import com.calderex.utils.AppConfig;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Pays the server-signed order string with Alipay. The pay task blocks, so it runs on its own
 * thread; its answer is read on the main thread. 9000 is paid: an order posts
 * PayOrderOnlineEvent, a recharge or membership the event its pay screen waits for (AppConfig's
 * VipBuyType: 1 pay page, 2 quick wash, else recharge). 8000 is still being confirmed, 6001
 * cancelled, anything else failed.
 */
public class AliPayUtil {
    /**
     * Held for the whole payment: PayTask needs it, and the toasts use it as their context.
     */
    private Activity activity;
    private AliPayOrderInfo orderInfo;

    public AliPayUtil(Activity activity, AliPayOrderInfo orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void pay() {
        // Built on the calling thread but bound to the main looper, so the posted result runs on
        // the main thread whichever thread calls pay().
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes the Alipay flow, which is why it runs off
                // the main thread; true asks the SDK to show its loading view.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo.getOrder_info(), true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads only resultStatus from the result map; a missing key gives null,
                        // which matches no code and ends in the failure toast.
                        onResult(result.get("resultStatus"));
                    }
                });
            }
        }).start();
    }

    private void onResult(String resultStatus) {
        if ("9000".equals(resultStatus)) {
            // An order payment also sets AppConfig's show-pay-sharer flag to true before posting
            // its event.
            if (AppConfig.getInstance().is_PayType_Order()) {
                AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                EventBus.getDefault().post(new PayOrderOnlineEvent());
            } else if (AppConfig.getInstance().getVipBuyType() == 1) {
                EventBus.getDefault().post(new PayPageBuyVipEvent());
            } else if (AppConfig.getInstance().getVipBuyType() == 2) {
                EventBus.getDefault().post(new QuickPageBuyEvent());
            } else {
                EventBus.getDefault().post(new RechargeIcardEvent());
            }
        } else if ("8000".equals(resultStatus)) {
            Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else if ("6001".equals(resultStatus)) {
            Toast.makeText(activity, "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Stand-in for the Baidu wallet SDK (not served). It opens no wallet: every payment answers
 * "cancelled" (state 2) on the main thread, through the callback as the wallet does.
 */
package com.baidu.wallet.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.pay.PayCallBack;

public class BaiduWallet {
    private static final int PAY_CANCEL = 2;
    private static final BaiduWallet instance = new BaiduWallet();

    public static BaiduWallet getInstance() {
        return instance;
    }

    /**
     * orderInfo and context are never read.
     */
    public void doPay(Context context, String orderInfo, final PayCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onPayResult(PAY_CANCEL, "用户取消");
            }
        });
    }
}

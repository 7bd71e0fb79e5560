/*
 * Registers payHandle on the web view and starts the payment the page asks for, using the activity
 * given to the constructor. The tn branch only calls UPPayAssistEx. The app_url branch shows a
 * progress dialog on the calling thread, marks the activity and hands the rest to a new thread.
 */
package com.calderex.web;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ccb.ccbnetpay.CcbNetPay;
import com.ccb.ccbnetpay.dialog.CCBProgressDialog;
import com.ccb.ccbnetpay.util.SyncMessageReminder;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.unionpay.UPPayAssistEx;

/**
 * 页面发起支付 (payHandle)：method 与支付页相同，25 银联 (tn)，28 建行 (app_url)。
 * 银联结果 pay_result 回到页面的 onActivityResult；建行走客户端或 H5，回到页面时 onResume 关闭页面。
 */
public class PayHandler implements IJsBrigeHandler {
    private JsBrigeWebviewActivity mActivity;
    private SyncMessageReminder.OnSyncMessageReceivedListener mListener;

    public PayHandler(JsBrigeWebviewActivity activity, SyncMessageReminder.OnSyncMessageReceivedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void registerHandlers(EDXWebView webView) {
        webView.registerHandler("payHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) return;
                JSONObject json = JSON.parseObject(data);
                // getIntValue gives 0 when method is missing, so that case, like any value other
                // than 25 or 28, starts nothing.
                switch (json.getIntValue("method")) {
                    case 25:
                        UPPayAssistEx.startPay(mActivity, null, null, json.getString("tn"), "00");
                        break;
                    case 28:
                        final String params = json.getString("app_url");
                        // The dialog is created and shown before the thread starts, and CcbNetPay
                        // receives the same dialog.
                        final CCBProgressDialog dialog = new CCBProgressDialog(mActivity, mActivity);
                        dialog.showDialog();
                        // Set before the payment starts, so the activity already sees the flag
                        // when it comes back to the front.
                        mActivity.isH5Pay = true;
                        // doStartAppOrH5 runs off the calling thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                new CcbNetPay(mActivity, mListener, dialog).doStartAppOrH5(params);
                            }
                        }).start();
                        break;
                }
            }
        });
    }

    @Override
    public void unRegisterHandlers(EDXWebView webView) {
    }
}

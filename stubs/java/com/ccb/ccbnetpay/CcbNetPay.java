/*
 * Stand-in for the CCB pay SDK (not served). It reaches neither the bank's app nor its H5 page:
 * every payment ends as cancelled, told the way the SDK tells a cancel, by the broadcast
 * "sdk_cancel_finish_action" with the text in "sdkremind", after the progress dialog is closed.
 */
package com.ccb.ccbnetpay;

import android.app.Activity;
import android.content.Intent;

import com.ccb.ccbnetpay.dialog.CCBProgressDialog;
import com.ccb.ccbnetpay.util.SyncMessageReminder;

public class CcbNetPay {
    private final Activity activity;
    private final CCBProgressDialog dialog;

    public CcbNetPay(Activity activity, SyncMessageReminder.OnSyncMessageReceivedListener listener, CCBProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void doStartAppOrH5(String params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.sendBroadcast(new Intent("sdk_cancel_finish_action").putExtra("sdkremind", "取消支付"));
            }
        });
    }
}

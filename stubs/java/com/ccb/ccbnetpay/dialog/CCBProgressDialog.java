/*
 * Stand-in for the CCB pay SDK's progress dialog (the SDK is not served): a plain dialog shown
 * while a payment starts.
 */
package com.ccb.ccbnetpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class CCBProgressDialog extends Dialog {

    public CCBProgressDialog(Context context, Activity activity) {
        super(context);
    }

    public void showDialog() {
        show();
    }
}

/*
 * Stand-in for the UnionPay pay control (not served). It starts the stand-in pay screen
 * com.unionpay.uppay.PayActivity for a result, as the control starts its own; that screen answers
 * "cancel", so no payment is ever made.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;

    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        // The order (orderInfo) and mode are ignored, where the real control pays that order.
        Intent intent = new Intent(context, PayActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        }
    }
}

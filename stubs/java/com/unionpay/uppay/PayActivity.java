/*
 * Stand-in for the UnionPay pay control's screen (not served): it pays nothing and returns at once
 * with "pay_result" = "cancel", the answer the control gives when the user cancels.
 * Needs <activity android:name="com.unionpay.uppay.PayActivity"/> in the manifest.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}

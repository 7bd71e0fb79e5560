/*
 * Shows the receipt success layout, adding no data loading or behavior beyond the base activity's
 * setup.
 */
package com.calderex.user.activity;

import android.os.Bundle;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;

public class ReceiptSuccessActivity extends BaseNetActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_success);
    }
}

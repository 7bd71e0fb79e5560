/*
 * Stand-in for the JD Pay SDK's pay screen (not served): it pays nothing and returns at once with
 * result code 1024 and a "jdpay_Result" whose error code 0003 means the user cancelled.
 * Needs <activity android:name="com.jdpaysdk.author.AuthorActivity"/> in the manifest.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AuthorActivity extends Activity {
    private static final int JDPAY_RESULT = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(JDPAY_RESULT, new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\",\"errorCode\":\"0003\"}"));
        finish();
    }
}

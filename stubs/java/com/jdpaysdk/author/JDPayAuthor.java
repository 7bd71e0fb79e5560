/*
 * Stand-in for the JD Pay SDK (not served). It starts the stand-in screen AuthorActivity for a
 * result, as the SDK starts its own; that screen answers with the cancel code, so no payment is
 * ever made.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {
    private static final int REQUEST_CODE = 100;

    /**
     * Every argument but activity is ignored; the SDK passes them on to its pay screen.
     */
    public void author(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        activity.startActivityForResult(new Intent(activity, AuthorActivity.class), REQUEST_CODE);
    }
}

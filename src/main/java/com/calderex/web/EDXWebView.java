/*
 * Adds no behaviour of its own to the library web view.
 */
package com.calderex.web;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hybrid pages' web view: the bridge web view, on which the IJsBrigeHandler implementations
 * register their handlers.
 */
public class EDXWebView extends com.calderex.lib.widget.webview.EDXWebView {

    public EDXWebView(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from a layout, as in
     * CcbWebMainActivity.
     */
    public EDXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the WebViewClient that catches the page's
 * "yy://" signals for BridgeWebView and injects the page's side of the bridge once a page loads.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        } else if (url.startsWith(BridgeWebView.YY_OVERRIDE_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The page's side comes from the inline BRIDGE_JS, where JsBridge loads it from its
        // bundled WebViewJavascriptBridge.js asset; unlike JsBridge, no held startup messages are
        // sent after it.
        view.loadUrl(BridgeWebView.BRIDGE_JS);
    }
}

/*
 * Adds a progress bar as a child of the web view and drives it from a WebChromeClient set in init;
 * both constructors call init. The bridge client it generates intercepts "tel:" links and reports
 * each finished page. Both go to listeners through EventBus, so screens need not subclass the
 * view.
 */
package com.calderex.lib.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.calderex.lib.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import de.greenrobot.event.EventBus;

/**
 * Bridge web view with a thin loading bar along its top edge. A finished page posts its title as
 * PageTitleEvent; a "tel:" link is not loaded but posted as TelEvent.
 */
@SuppressWarnings("deprecation")
public class EDXWebView extends BridgeWebView {

    private ProgressBar progressbar;

    public EDXWebView(Context context) {
        super(context);
        init(context);
    }

    public EDXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_horizontal_holo_light));
        // 3 dp in pixels: at density 2.0 the bar is 6 px tall, and the cast drops any fraction.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // AbsoluteLayout params at x 0, y 0 pin the bar to the top-left corner across the full
        // width.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        // A chrome client set later replaces this one, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressbar.setVisibility(newProgress == 100 ? GONE : VISIBLE);
                progressbar.setProgress(newProgress);
            }
        });
    }

    public ProgressBar getWebviewProgressbar() {
        return progressbar;
    }

    @Override
    protected BridgeWebViewClient generateBridgeWebViewClient() {
        return new BridgeWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    EventBus.getDefault().post(new TelEvent(url.substring("tel:".length())));
                    // Returning true tells the WebView not to load the link itself; the number
                    // without "tel:" goes into the event.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EventBus.getDefault().post(new PageTitleEvent(view.getTitle()));
            }
        };
    }
}

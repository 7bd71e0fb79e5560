/*
 * Loads the credit mall page into a WebView. onCreate configures the view and its two clients,
 * then getIntegralShop asks the same endpoint IntegralActivity uses for the mall URL and loads it
 * once the response arrives. MyWebViewClient keeps every link inside this WebView, and
 * MyWebChromeClient drives the progress bar. The back button and the back key both just finish the
 * activity.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.modle.HttpCommonBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class IntegralShowActivity extends BaseActivity {

    @Bind(R.id.activity_web_progressbar)
    ProgressBar activity_web_progressbar;

    @Bind(R.id.iv_web_back_btn)
    ImageView iv_web_back_btn;

    @Bind(R.id.webview_mall)
    WebView webview_mall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968620);
        ButterKnife.bind(this);
        initActivity(this);
        webview_mall.setWebViewClient(new MyWebViewClient());
        webview_mall.setWebChromeClient(new MyWebChromeClient());
        // Both calls act on the view's settings object and the later call wins, so JavaScript ends
        // up enabled.
        webview_mall.getSettings().setJavaScriptEnabled(false);
        WebSettings mWebSettings = webview_mall.getSettings();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        // A wide viewport together with overview mode lays pages out at their own viewport width
        // and starts them zoomed out to fit the screen.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);

        // Unlike IntegralActivity, this runs without a network check. On failure or an unusable
        // response the WebView stays blank.
        getIntegralShop();
    }

    @OnClick(R.id.iv_web_back_btn)
    public void webviewBack() {
        finish();
    }

    public void getIntegralShop() {
        // Each call gets a fresh, empty map, so nothing is shared with other requests.
        HashMap<String, String> mineParams = new HashMap<String, String>();
        httpGet("http://open.laundry.example/client/v3/integral_mall?", mineParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String integralMall = new String(responseBody);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(integralMall, HttpCommonBean.class);
                    if (httpCommonBean.isRet()) {
                        if (httpCommonBean.getData() != null){
                            String integralShopUrl = new JSONObject(httpCommonBean.getData()).getString("url");
                            // The page loads only when ret is true, data is non-null and url
                            // exists. Otherwise the catch or the checks leave the view empty.
                            webview_mall.loadUrl(integralShopUrl);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress runs from 0 to 100. At 100 the bar is hidden with INVISIBLE, so it keeps
            // its space in the layout. Any lower value shows it again, so each new page load
            // brings the bar back.
            if (newProgress == 100) {
                activity_web_progressbar.setVisibility(View.INVISIBLE);
            } else {
                activity_web_progressbar.setVisibility(View.VISIBLE);
                activity_web_progressbar.setProgress(newProgress);
            }

        }

    }
}

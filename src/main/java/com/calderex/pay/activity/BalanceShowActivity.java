/*
 * Opens the balance mall in a WebView. onCreate configures the web view and, if the network is up,
 * requests the mall URL with the cached balance (tag 67); onSucess reads url from the JSON reply
 * and loads it. Link clicks inside the page go through MyWebViewClient. It hands WeChat pay links
 * to an external app and reloads every other link in the same view with a fixed Referer header.
 * MyWebChromeClient drives the progress bar while pages load.
 */
package com.calderex.pay.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.model.PriceBean;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BalanceShowActivity extends BaseNetActivity {

    ImageView iv_web_back_btn;
    WebView webview_balance_mall;
    ProgressBar activity_balance_progressbar;

    private PriceBean priceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_show);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        webview_balance_mall.setWebViewClient(new MyWebViewClient());
        webview_balance_mall.setWebChromeClient(new MyWebChromeClient());
        webview_balance_mall.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = webview_balance_mall.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at full width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (isHasNet()){
            getBalanceShop();
        }else {
            showTipsDialog("网络异常,稍后重试");
        }
    }

    public void webviewBack() {
        finish();
    }

    public void getBalanceShop() {
        HashMap<String, String> param = new HashMap<>();
        // Sends the balance cached by BalanceActivity, or "0.0" if none was ever cached.
        param.put("balance", (String) SPUtil.getData(BalanceShowActivity.this, "User_Balance_Text", "0.0"));
        httpGet(67,Constants.GET_USER_BALANCE_SHOP,param);

    }

    @Override
    public void onSucess(int tag, String response, boolean code) {
        super.onSucess(tag, response, code);
        switch (tag) {
            case 67:
                try {
                    // A reply without a url key throws, and the exception is only logged, which
                    // leaves the web view empty.
                    JSONObject jsonObject = new JSONObject(response);
                    String url = jsonObject.getString("url");
                    webview_balance_mall.loadUrl(url);
                }catch (Exception e){
                    e.printStackTrace();
                }

        break;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.v("weixin", url);
            // WeChat pay links are opened with ACTION_VIEW instead of the WebView. If no app
            // handles them, the error is logged and the current page stays.
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                // Every other link is loaded here with the Referer header added. Returning true
                // stops the WebView from also loading it without the header.
                Map extraHeaders = new HashMap();
                extraHeaders.put("Referer", "http://g.balance-mall.example/pay/");

                view.loadUrl(url, extraHeaders);
            }
            return true;
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden at 100; otherwise shown with the current percentage.
            if (newProgress == 100) {
                activity_balance_progressbar.setVisibility(View.INVISIBLE);
            } else {
                activity_balance_progressbar.setVisibility(View.VISIBLE);
                activity_balance_progressbar.setProgress(newProgress);
            }
        }
    }

}

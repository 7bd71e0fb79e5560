/*
 * Shows a balance mall page inside a WebView. onCreate binds the views, sets up BaseActivity state
 * through initActivity, installs the clients and zoom settings, then calls getBalanceShop if a
 * network is available and otherwise shows a tip dialog. getBalanceShop sends the stored balance
 * string as a GET parameter. When the reply's ret flag is true, data is present and its status is
 * "ok", it loads the returned url into the WebView. MyWebChromeClient drives the progress bar from
 * load progress, and both the back button and the Back key finish the activity.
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
import com.calderex.utils.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class BalanceShowActivity extends BaseActivity{
    @Bind(R.id.iv_web_back_btn)
    ImageView iv_web_back_btn;
    @Bind(R.id.webview_balance_mall)
    WebView webview_balance_mall;
    @Bind(R.id.activity_balance_progressbar)
    ProgressBar activity_balance_progressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_show);
        // Binding must come before the WebView calls below, because the fields stay null until
        // bound.
        ButterKnife.bind(this);
        // initActivity must run before isHasNet and httpGet, which use the activity reference and
        // HttpUtil it sets up.
        initActivity(this);
        webview_balance_mall.setWebViewClient(new MyWebViewClient());
        webview_balance_mall.setWebChromeClient(new MyWebChromeClient());

        // JavaScript stays off, so pages shown here run no scripts.
        webview_balance_mall.getSettings().setJavaScriptEnabled(false);
        WebSettings mWebSettings = webview_balance_mall.getSettings();
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        // Wide viewport together with overview mode first scales a page laid out for a wide screen
        // down to the WebView's width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        if(isHasNet()){
            getBalanceShop();
        }else{
            showTipsDialog("网络异常,稍后重试");
        }

    }

    @OnClick(R.id.iv_web_back_btn)
    public void  webviewBack(){
        finish();
    }

    public void getBalanceShop(){
        HashMap<String,String> mineParams = new HashMap<>();
        // The balance is read as a String and defaults to "0.0" when nothing is stored under that
        // key.
        String userMoney = (String) SharedPreferencesUtil.getData(BalanceShowActivity.this,"User_Balance_Text","0.0");
        mineParams.put("balance",userMoney);
        // httpGet returns without sending anything if any argument is null; otherwise the reply
        // arrives in this handler.
        httpGet("https://api.service.example/client/v3/balance_mall?",mineParams,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String  integralMall = new String(responseBody);
                    try{
                        // data holds a JSON object string; both status and url are read before the
                        // status check, so a reply missing either key throws JSONException, which
                        // is caught below, and nothing loads.
                        HttpCommonBean httpCommonBean = JSON.parseObject(integralMall,HttpCommonBean.class);
                        if(httpCommonBean.isRet()){
                            if(httpCommonBean.getData()!=null){
                                String integralShopStatus = new JSONObject(httpCommonBean.getData()).getString("status");
                                String integralShopUrl= new JSONObject(httpCommonBean.getData()).getString("url");
                                // Any status other than "ok" leaves the WebView empty.
                                if(integralShopStatus.equals("ok")){
                                    webview_balance_mall.loadUrl(integralShopUrl);
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
            }

            // A failed request shows no tip and leaves the WebView empty.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Keeps every navigation inside this WebView by loading the URL itself; returning true tells
     * the WebView the load has been handled.
     */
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
            // Progress runs from 0 to 100: at 100 the bar is hidden, and below that it is shown at
            // the current value, e.g. 40 shows a bar at 40.
            if (newProgress == 100) {
                activity_balance_progressbar.setVisibility(View.INVISIBLE);
            } else {
                activity_balance_progressbar.setVisibility(View.VISIBLE);
                activity_balance_progressbar.setProgress(newProgress);
            }
        }
    }

    /**
     * Back finishes at once instead of stepping back through WebView history; returning true makes
     * BaseActivity.onKeyDown consume the key.
     */
    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }
}

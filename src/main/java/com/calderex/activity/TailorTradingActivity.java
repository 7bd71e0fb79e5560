/*
 * Shows a banner's web page in a WebView and exposes JavaScript bridges through which the page
 * reads and reports a tailoring clothing selection. onCreate reads the banner bean and the
 * IS_FROM_TRADING flag, configures the WebView, and loads the banner's inner URL. The page reads
 * the stored clothing ids through jsCallJava and reports a choice through javaCallJavascript. That
 * method saves the ids and then either returns them to the caller or opens the trading or login
 * screen. The activity is registered on EventBus for as long as it lives.
 */
package com.calderex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.eventbus.DefaultEvent;
import com.calderex.modle.BannerListBean;
import com.calderex.utils.MyWebChromeClient;
import com.calderex.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

public class TailorTradingActivity extends BaseActivity {

    WebView webview;
    TextView titleView;
    ImageView imageView;

    /**
     * Created on the main thread. JavaScript bridge methods are called on a WebView background
     * thread, so the UI work in javaCallJavascript is posted through this handler.
     */
    private Handler mHandler = new Handler();
    private BannerListBean bannerBtnListBean;
    /**
     * True when a trading screen opened this page and expects the selection back as a result
     * instead of a new screen.
     */
    boolean isFromTailor;

    @Override
    protected void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        setContentView(R.layout.activity_tailor_trading);
        initActivity(this);
        EventBus.getDefault().register(this);
        bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");
        isFromTailor = getIntent().getBooleanExtra("IS_FROM_TRADING", false);
        initControls();
        // Without a bean, no page is loaded and the title stays empty; a later bridge call would
        // then forward a null bean extra.
        if (bannerBtnListBean != null) {
            webview.loadUrl(bannerBtnListBean.getInner_url());
            titleView.setText(bannerBtnListBean.getTitle());
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @JavascriptInterface
    private void initControls() {
        webview = (WebView) findViewById(R.id.tailorwebview);
        titleView = (TextView) findViewById(R.id.textViewonTop);
        imageView = (ImageView) findViewById(R.id.imageViewonTopLeft);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.requestFocus();
        webview.setWebChromeClient(new MyWebChromeClient(this));

        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // On API levels 11 through 16 the three named built-in interfaces are removed; any failure
        // is printed and ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                webview.removeJavascriptInterface("searchBoxJavaBridge_");
                webview.removeJavascriptInterface("accessibility");
                webview.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        // The same bridge class is registered under two names, so the page can call it through
        // either object.
        webview.addJavascriptInterface(new NcpJavaScriptInterface(), "calderex");
        webview.addJavascriptInterface(new NcpJavaScriptInterface(), "edaixicallback");
        try {
            ((CalderexApplication) getApplication()).getTracker().trackScreenView("/TailorTradingActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty handler. EventBus 2 register throws when a subscriber has no onEvent method, so this
     * one has to stay.
     */
    public void onEvent(DefaultEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    public class NcpJavaScriptInterface {
        NcpJavaScriptInterface() {
        }

        @JavascriptInterface
        public String jsCallJava() {
            String clothes_ids = null;
            try {
                clothes_ids = (String) SharedPreferencesUtil.getData(getApplicationContext(), "Select_Tailor_Clothing_Id", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (clothes_ids == null || !isFromTailor) {
                clothes_ids = "";
            }
            return clothes_ids;
        }

        @JavascriptInterface
        public void javaCallJavascript(final String clothes_idsParam, final String categories_idsParam) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both ids are saved before branching, so the selection is stored even
                        // when the user is sent to log in first.
                        SharedPreferencesUtil.saveData(getApplicationContext(), "Select_Tailor_Clothing_Id", clothes_idsParam);
                        SharedPreferencesUtil.saveData(getApplicationContext(), "Select_Tailor_Category_Id", categories_idsParam);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isFromTailor) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("Select_Tailor_Clothing_Id", clothes_idsParam);
                        mIntent.putExtra("Select_Tailor_Category_Id", categories_idsParam);
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else {
                        Intent intentToActivity = new Intent();
                        intentToActivity.putExtra("BannerListbean", bannerBtnListBean);
                        intentToActivity.putExtra("Select_Tailor_Clothing_Id", clothes_idsParam);
                        intentToActivity.putExtra("Select_Tailor_Category_Id", categories_idsParam);
                        intentToActivity.putExtra("from", "tailor");
                        // The login screen gets the same extras as the trading screen, including
                        // from="tailor" and the banner bean.
                        if (!isLogin()) {
                            intentToActivity.setClass(TailorTradingActivity.this, LoginActivity.class);
                        } else {
                            intentToActivity.setClass(TailorTradingActivity.this, TradingActivity.class);
                        }
                        startActivity(intentToActivity);
                        finish();
                    }
                }
            });
        }
    }
}

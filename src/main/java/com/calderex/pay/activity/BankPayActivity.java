/*
 * Runs a bank card payment in a WebView. onCreate turns off form and password saving, reads the
 * pay URL and JSON data from the intent, clears cookies, and POSTs the data as jsonRequestData.
 * The success URL comes from the data's returnUrl. When the page navigates to it, the screen posts
 * PayOrderOnlineEvent or RechargeIcardEvent, depending on AppConfig's pay type, and closes. Other
 * links go first to CMBKeyboardFunc and fall back to the default handling.
 */
package com.calderex.pay.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import cmb.pb.util.CMBKeyboardFunc;

import com.calderex.activity.R;
import com.calderex.lib.widget.webview.EDXWebView;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.utils.AppConfig;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BankPayActivity extends BaseNetActivity {
    TextView titleView;
    EDXWebView bankWebview;

    private String cmBankPayUrl;
    private String cmBankPayData;
    /**
     * Stays null when no data extra was passed; in that case no URL ever counts as success.
     */
    private String cmBankPaySuccessUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        titleView.setText(getString(R.string.cmbank_title));
        WebSettings webSetting = bankWebview.getSettings();
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(false);
        webSetting.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21. NEVER_ALLOW stops an https page from
        // loading http resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        cmBankPayUrl = getIntent().getStringExtra("Pay_CMBank_Url");
        cmBankPayData = getIntent().getStringExtra("Pay_CMBank_Data");
        if (cmBankPayData != null) {
            try {
                JSONObject jsonObject = new JSONObject(cmBankPayData);
                cmBankPaySuccessUrl = jsonObject.getString("returnUrl");
            } catch (Exception e) {
                // If the data is not JSON or has no returnUrl, this fixed marker is matched
                // instead.
                cmBankPaySuccessUrl = "http://pay_success";
            }
        }
        // Cookies are cleared before the POST below, so no earlier session is sent with it.
        LoadUrl();
        bankWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matched with contains, so the return URL still matches when query parameters are
                // appended to it.
                if (cmBankPaySuccessUrl != null && url.contains(cmBankPaySuccessUrl)) {
                    if (AppConfig.getInstance().is_PayType_Order()) {
                        EventBus.getDefault().post(new PayOrderOnlineEvent());
                        AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                    } else {
                        // RechargeIcardEvent makes BalanceActivity reset its list and reload the
                        // card.
                        EventBus.getDefault().post(new RechargeIcardEvent());
                    }
                    finish();
                    return true;
                } else {
                    // A true result means the bank keyboard library handled the URL itself.
                    if (new CMBKeyboardFunc(BankPayActivity.this).HandleUrlCall(bankWebview, url) == true) {
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            }
        });
        // The client is set before this call, so redirects from the first load already pass
        // through the success check.
        bankWebview.postUrl(cmBankPayUrl, ("jsonRequestData=" + cmBankPayData).getBytes());
    }

    public void toFinishTradingSelf() {
        onBackKeyDown();
    }

    private void LoadUrl() {
        try {
            // CookieSyncManager must be created before getInstance is used. Any failure is logged,
            // and the payment page still loads.
            CookieSyncManager.createInstance(getApplicationContext());

            // clear all cookies and sync
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync(); // forces sync manager
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

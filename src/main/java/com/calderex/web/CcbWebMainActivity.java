/*
 * Hides sharing and routes the title bar's back button through onBackKeyDown, so the on-screen
 * button and the back key share one path. That path walks the page history before closing the
 * screen.
 */
package com.calderex.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.utils.Constants;

import java.util.HashMap;

/**
 * 建行直销：请求 140 取得页面地址 (url) 后在 web view 中打开。
 */
public class CcbWebMainActivity extends BaseNetActivity {
    private EDXWebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsbrigeweb_activity);
        setColor(this, "#00a0e9");
        ((TextView) findViewById(R.id.activity_web_title)).setText("建行直销");
        findViewById(R.id.web_share_btn).setVisibility(View.GONE);
        findViewById(R.id.iv_web_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackKeyDown();
            }
        });
        mWebview = (EDXWebView) findViewById(R.id.interactive_web);
        // onSucess checks for the code 140, so the two must change together.
        httpGet(140, Constants.GET_CCB_URL, new HashMap<String, String>());
    }

    @Override
    public void onSucess(int requestCode, String result, boolean isCache) {
        super.onSucess(requestCode, result, isCache);
        if (requestCode == 140) {
            // A missing or empty url leaves the web view blank, and nothing is shown to the user.
            String url = JSON.parseObject(result).getString("url");
            if (!TextUtils.isEmpty(url)) {
                mWebview.loadUrl(url);
            }
        }
    }

    @Override
    public boolean onBackKeyDown() {
        // Returns true either way, so the back press always counts as handled here.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
        return true;
    }
}

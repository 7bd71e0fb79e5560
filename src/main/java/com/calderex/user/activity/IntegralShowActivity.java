/*
 * Full-screen points shop shown in a web view. When the user is logged in, onCreate requests the
 * shop URL as task 56 and onSucess loads it. Otherwise jumpLogin runs, and a later LoginEvent
 * either retries the request or closes the screen. The back button and the back key follow one
 * rule: step back in the web history while possible, or else return to MainActivity if opened from
 * a push, then close.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.activity.R;
import com.calderex.lib.widget.webview.EDXWebView;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;

import java.util.HashMap;

import org.json.JSONObject;

public class IntegralShowActivity extends BaseNetActivity{

        @Bind(R.id.iv_web_back_btn)
        ImageView iv_web_back_btn;
        @Bind(R.id.webview_mall)
        EDXWebView webview_mall;

        /**
         * Read from the Is_From_Push extra and false when that extra is absent; it decides whether
         * leaving reopens MainActivity.
         */
        private boolean isFromPush;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_integral_show);


            setColor(this,"#00a0e9");
            ButterKnife.bind(this);
            isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);


            if(isLogin()){
                getIntegralShop();
            }else{
                jumpLogin();
            }

    }

    @OnClick(R.id.iv_web_back_btn)
    public void webviewBack()
    {
        if (webview_mall.canGoBack()) {
            webview_mall.goBack();
        } else {
            if (isFromPush) {
                Intent intent = new Intent(IntegralShowActivity.this, MainActivity.class);
                // CLEAR_TOP finishes any activities stacked above an existing MainActivity in the
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public boolean onBackKeyDown() {
        if (webview_mall.canGoBack()) {
            webview_mall.goBack();
            return true;
        } else {
            if (isFromPush) {
                Intent intent = new Intent(IntegralShowActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            return true;
        }
    }

    public void getIntegralShop(){
        HashMap<String, String> integralParams=new HashMap<String,String>();
        httpGet(56, Constants.GET_USER_INTEGRAL_SHOP, integralParams);
    }
    @Override
    public void onSucess(int task_Id, String result, boolean showErrorPage) {
        super.onSucess(task_Id, result, showErrorPage);
        if(task_Id==56){
            try {
                JSONObject object=new JSONObject(result);
                // A reply without url throws here and is only logged, so the web view loads
                // nothing.
                String integralShopUrl=object.getString("url");
                webview_mall.loadUrl(integralShopUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onError(int task_Id, String result, int errorCode) {
        super.onError(task_Id, result, errorCode);
    }
    /**
     * Retries the URL request after a successful login; otherwise the screen closes.
     */
    public void onEventMainThread(LoginEvent event) {
        if(event.isLogin){
            getIntegralShop();
        }else{
            finish();
        }
    }
}

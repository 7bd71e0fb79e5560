/*
 * Connects JavaScript calls from the web page to native login, session refresh, shared request
 * parameters and screen routing, and sends native EventBus results back to waiting JS callbacks.
 * registerHandlers stores the web view and subscribes this object to EventBus, so it must run
 * before any onEventMainThread method can touch mWebview; unRegisterHandlers only removes that
 * subscription. routerHandle keeps the JS callback for two recharge routes in asynCallbacks, and
 * the matching recharge event later answers it and removes it. A login event reloads the page only
 * while no such callback is waiting.
 */
package com.calderex.web;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetResponseListener;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RechargeSuccess;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.LogUtil;
import com.edx.lib.utils.ApkUtil;
import com.edx.lib.utils.SPUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 处理业务和登陆，路由相关调用
 *
 */
public class CommonHandler implements IJsBrigeHandler {

    /**
     * Waiting JS callbacks keyed by klass plus type; only "payrecharge_pay" and
     * "balancerecharge_card" are ever stored, and a second route with the same key replaces the
     * earlier callback.
     */
    private HashMap<String, CallBackFunction> asynCallbacks = new HashMap<String, CallBackFunction>(3);
    private BaseNetActivity mContext;
    /**
     * Null until registerHandlers runs; the session refresh and the login event handler both
     * reload through it.
     */
    private EDXWebView mWebview;

    public CommonHandler(BaseNetActivity context) {
        mContext = context;
    }

    @Override
    public void registerHandlers(final EDXWebView webView) {
        mWebview = webView;
        // Paired with the unregister in unRegisterHandlers; without it none of the
        // onEventMainThread methods below receive events.
        EventBus.getDefault().register(this);
        webView.registerHandler("loginHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts to the UI thread and then starts the login screen; data and the callback
                // are ignored, so the page gets no reply.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goLogin();
                    }
                });

            }
        });
        mWebview.registerHandler("exceptionHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                int resultCode = jsonObject.getIntValue("exceptionId");
                // Only exceptionId 40001 starts a session refresh; any other value returns with no
                // reply to the page.
                if (resultCode != 40001) return;
                // Posts an empty parameter map under request code 92. On success the returned user
                // replaces the stored session, cookies are synced and the page reloads to run
                // again with the new session; on error or failure the user is sent to the login
                // screen instead.
                mContext.httpPost(92, Constants.UPDATE_SESSION, new HashMap<String, String>(), new NetResponseListener() {
                    @Override
                    public void onStart(int requestCode) {

                    }

                    @Override
                    public void onSucess(int requestCode, CommonResponseBean responseBean, boolean isCache) {
                        UserBean user = JSON.parseObject(responseBean.getResponseData(), UserBean.class);
                        LoginHelper.updateSession(mContext, user);
                        LoginHelper.synCookie(mContext);
                        mWebview.reload();
                    }

                    @Override
                    public void onError(int requestCode, String error_msg, int error_code) {
                        goLogin();
                    }

                    @Override
                    public void onFaild(int requestCode, int connectionStatus, Exception e) {
                        goLogin();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }
                }, false);
            }
        });

        webView.registerHandler("getCommonRequestParams", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
                // Stored preferences win; without them the defaults "1" for city and "Default" for
                // mark are sent, while app_key, client_name, user_type 3 and base_url are fixed.
                object.put("city_id", SPUtil.getData(mContext, "User_Home_City_Id", "1"));
                object.put("app_key", "app_client");
                object.put("client_name", "android_client");
                object.put("mark", SPUtil.getData(mContext, "Mark_Flag", "Default"));
                object.put("version", ApkUtil.getAppVersionName(mContext));
                object.put("user_type", 3);
                object.put("base_url", Constants.CLIENT);
                // The reply is one JSON string, e.g.
                // {"city_id":"1","app_key":"app_client",...,"user_type":3}.
                function.onCallBack(object.toJSONString());
            }
        });
        webView.registerHandler("getUserAngent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("android");
            }
        });


        /**
         * 页面路由跳转
         */
        webView.registerHandler("routerHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty payload is dropped with no reply.
                if (TextUtils.isEmpty(data)) return;
                LogUtil.e("call params:" + data);
                InAppUrlBean bean = JSON.parseObject(data, InAppUrlBean.class);
                Intent intent = new Intent();

                // When no target class is found for the bean, nothing starts and the page gets no
                // reply.
                if (GetClassUtil.getToClsss(bean) != null) {

                    intent.setClass(mContext, GetClassUtil.getToClsss(bean));
                    intent.putExtra("inbean", bean);
                    // Only an exact match on the joined string keeps the callback; every other
                    // route opens its screen without ever answering the page.
                    String key = bean.getKlass() + bean.getType();
                    if ("payrecharge_pay".equals(key) || "balancerecharge_card".equals(key)) {
                        asynCallbacks.put(key, function);
                    }
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public void unRegisterHandlers(EDXWebView mWebview) {
        // The bridge handlers stay on the web view, and any callbacks still in asynCallbacks are
        // left in place.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            LoginHelper.synCookie(mContext);
            // The reload is skipped while a recharge callback is waiting, because reloading would
            // replace the page that is waiting for that answer.
            if (asynCallbacks.size() == 0) {
                mWebview.reload();
            }

        }
    }

    /**
     * Answers a waiting "payrecharge_pay" callback with recharge_result 1 and the fee saved under
     * "RechargeCash" ("0.01" if none). It then removes the entry so a repeated event answers
     * nothing; with no entry the event is ignored.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        if (asynCallbacks.containsKey("payrecharge_pay")) {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("recharge_result", 1);
            object.put("recharge_fee", SPUtil.getData(mContext, "RechargeCash", "0.01"));
            asynCallbacks.get("payrecharge_pay").onCallBack(object.toJSONString());
            asynCallbacks.remove("payrecharge_pay");
        }

    }

    public void onEventMainThread(RechargeSuccess event) {

        if (asynCallbacks.containsKey("balancerecharge_card")) {
            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            object.put("recharge_result", 1);
            // The fee comes from the event, and an empty fee is left out, giving e.g.
            // {"recharge_result":1}.
            if (!TextUtils.isEmpty(event.fee)) {
                object.put("recharge_fee", event.fee);
            }
            asynCallbacks.get("balancerecharge_card").onCallBack(object.toJSONString());
            asynCallbacks.remove("balancerecharge_card");
        }

    }

    /**
     * Shared by loginHandle and the failed session refresh paths.
     */
    private void goLogin() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }


}

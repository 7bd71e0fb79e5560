/*
 * Base for fragments that need network calls, dialogs, keyboard control and a login check.
 * initFragment must run first: it stores the context, takes the hosting activity's HttpUtil and
 * builds an OKHttpUtils. The request and keyboard helpers depend on what it sets. There are two
 * request paths: httpGet and httpPost pass straight to HttpUtil, while the okHttp helpers sign the
 * URL with XAuathUtil and use the NETWORK_ELSE_CACHED cache type. Login state is read from the
 * Is_Logined shared preference, and onPause drops any open tips dialog.
 */
package com.calderex.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.avos.avoscloud.okhttp.Callback;
import com.calderex.Enum.OkCacheType;
import com.calderex.activity.BaseActivity;
import com.calderex.activity.LoginActivity;
import com.calderex.http.HttpUtil;
import com.calderex.http.XAuathUtil;
import com.calderex.okhttp.JsonCallBack;
import com.calderex.okhttp.OKHttpUtils;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CustomTipsDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {


    /**
     * 网络请求工具
     */
    private HttpUtil httpUtil;
    /**
     * Built in initFragment and null until then, so the okHttp helpers must not run earlier.
     */
    private OKHttpUtils okHttpUtils;
    /**
     * 上下文
     */
    private Context mContext;


    /**
     * The context must be the hosting BaseActivity, because it is cast to BaseActivity to get its
     * HttpUtil; any other Context throws ClassCastException. The OKHttpUtils is built from
     * getActivity() rather than the passed context, so the fragment should already be attached.
     */
    public void initFragment(Context mContext) {
        this.mContext = mContext;
        this.httpUtil= ((BaseActivity)mContext).getAcitivtyHttpUitl();
        okHttpUtils = new OKHttpUtils.Builder(getActivity()).build();
    }

    /**
     * Defers entirely to Fragment, whose default returns null, so a subclass must supply its own
     * view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * HttpGet 访问接口
     *
     * @param httpUrl                        请求的地址
     * @param mParams                        请求的参数
     * @param mAsyncHttpResponseHandlerMain 请求的回调
     */
    public void httpGet(String httpUrl, HashMap<String, String> mParams,
                        AsyncHttpResponseHandler mAsyncHttpResponseHandlerMain) {

        // Passes through unchanged; unlike the okHttp helpers, it does no URL signing or null
        // check.
        httpUtil.get(httpUrl, mParams, mAsyncHttpResponseHandlerMain);

    }

    /**
     * HttpPost 访问接口
     *
     * @param httpUrl                        请求的地址
     * @param mParams                        请求的参数
     * @param mAsyncHttpResponseHandlerMain 请求的回调
     */
    public void httpPost(String httpUrl, HashMap<String, String> mParams,
                         AsyncHttpResponseHandler mAsyncHttpResponseHandlerMain) {

        httpUtil.post(httpUrl, mParams, mAsyncHttpResponseHandlerMain);

    }



    /**
     * Does nothing when the URL or callback is null. Otherwise the URL is signed together with
     * mParams, and the signed URL is the only thing the get call receives.
     */
    public void okHttpGet(String getUrl, HashMap<String, String> mParams,
                          com.avos.avoscloud.okhttp.Callback responseCallback){
        if(getUrl !=null&& responseCallback !=null){
            String getUrlSign= XAuathUtil.signHttpUrl(getActivity(),getUrl,mParams);
            okHttpUtils.get(getUrlSign,OkCacheType.NETWORK_ELSE_CACHED, responseCallback);
        }

    }
    /**
     * Same as the Callback overload, but hands the response to a JsonCallBack.
     */
    public void okHttpGet(String getUrl, HashMap<String, String> mParams,
                          JsonCallBack responseCallback){
        if(getUrl !=null&& responseCallback !=null){
            String getUrlSign= XAuathUtil.signHttpUrl(getActivity(),getUrl,mParams);
            okHttpUtils.get(getUrlSign,OkCacheType.NETWORK_ELSE_CACHED, responseCallback);
        }

    }
    /**
     * Signs the URL with mParams and also passes mParams to post. It is silently skipped if the
     * URL or callback is null.
     */
    public void okHttpPost(String postUrl, HashMap<String, String> mParams,
                           com.avos.avoscloud.okhttp.Callback responseCallback){
        if(postUrl !=null&& responseCallback !=null){
            String postUrlSign= XAuathUtil.signHttpUrl(getActivity(),postUrl,mParams);
            okHttpUtils.post(postUrlSign,OkCacheType.NETWORK_ELSE_CACHED, mParams, responseCallback);
        }

    }
    public void okHttpPost(String postUrl, HashMap<String, String> mParams,
                           JsonCallBack responseCallback){
        if(postUrl !=null&& responseCallback !=null){
            String postUrlSign= XAuathUtil.signHttpUrl(getActivity(),postUrl,mParams);
            okHttpUtils.post(postUrlSign,OkCacheType.NETWORK_ELSE_CACHED, mParams, responseCallback);
        }

    }

    /**
     * 判断是否存在网络
     */
    public boolean isHasNet() {

        // Without a context this reports true, so a call made before initFragment assumes a
        // network is present. Otherwise it needs an active network that reports itself available.
        if (mContext != null) {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable();


        }

        return true;
    }

    private CustomTipsDialog tipsDialog;

    /**
     * Runs on the UI thread and rechecks the activity there, since the fragment may detach between
     * posting and running. Any dialog still showing is cancelled first, so at most one tips dialog
     * is open at a time. A finishing activity gets no dialog.
     */
    public void showTipsDialog(final String msgstr) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (getActivity() != null) {

                        if (!getActivity().isFinishing()) {
                            if (tipsDialog != null && tipsDialog.isShowing()) {
                                tipsDialog.cancel();
                            }
                            tipsDialog = new CustomTipsDialog(getActivity());
                            tipsDialog.setTipsText(msgstr);
                            tipsDialog.show();
                        }
                    }
                }
            });
        }
    }

    public void invisibleInputmethod(View v) {
        // Needs mContext from initFragment; otherwise this throws NullPointerException.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
    }

    public void visibleInputmethod(View v) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by
        // invisibleInputmethod.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

    }


    public boolean checkLogin() {
        // A missing preference counts as logged out: the default false opens LoginActivity and
        // returns false, and the caller should then stop its action.
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {

            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), LoginActivity.class);
            startActivity(mIntent);
            return false;
        }
        return true;
    }

    /**
     * Same check as checkLogin, but it never opens the login screen.
     */
    public boolean isLogin() {
        return (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancels and drops the dialog so it cannot outlive the paused screen; the next
        // showTipsDialog builds a fresh one.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.cancel();
        }
        tipsDialog = null;
    }


}

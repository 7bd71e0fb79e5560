/*
 * Sends GET and POST requests through one shared AsyncHttpClient that a static block configures
 * once. Each instance holds a Context that tags its requests, so calcelRequest cancels every
 * request started with that Context. Both request methods sign the URL through XAuathUtil using
 * the parameter map and then copy that map into RequestParams.
 */
package com.calderex.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/*****---------------------http请求帮助类-----------------------*****/

public class HttpUtil {
    private static final String TAG = HttpUtil.class.getSimpleName();

    /**
     * Static, so the settings made in the static block apply to every instance.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static final String USER_AGENT = "";// 用户代理

    /**
     * 200 * 1000 milliseconds, that is 200 seconds.
     */
    private static final int timeout = 200 * 1000;// http请求访问过期时间

    private Context mContext = null;// 该帮助类实例所在的Context

    public HttpUtil(Context context) {
        this.mContext = context;
    }

    static {
        // 设置连接超时
        client.setTimeout(timeout);
        client.setUserAgent(USER_AGENT);
        // 禁止访问缓存
        client.addHeader("Cache-Control", "no-cache");
        client.addHeader("Cache-Control", "no-store");
    }

    /**
     * 取消该Context发出的所有网络请求
     */
    public void calcelRequest() {
        // The true argument lets requests that are already running be interrupted as well.
        client.cancelRequests(mContext, true);
    }

    /**
     * 使用签名后的url发送get请求
     */
    public void get(String url, HashMap<String, String> params, AsyncHttpResponseHandler responseHandler) {
        // The URL is signed over params before they are copied into the request, so both steps see
        // the same values.
        String getUrl = getAuathUrl(mContext, url, params);

        RequestParams getParams = new RequestParams();
        // params must not be null; an empty map sends no parameters.
        Set<String> keys = params.keySet();
        for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            getParams.add(key, params.get(key));
        }
        client.get(mContext, getUrl, getParams, responseHandler);
    }

    public void post(String url, HashMap<String, String> params, AsyncHttpResponseHandler responseHandler) {
        String postUrl = getAuathUrl(mContext, url, params);

        RequestParams postParams = new RequestParams();
        Set<String> keys = params.keySet();
        for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            postParams.add(key, params.get(key));
        }
        client.post(mContext, postUrl, postParams, responseHandler);
    }


    private String getAuathUrl(Context mContext, String url, HashMap<String, String> params) {
        String authUrl = "";
        // Any exception from signing is printed and not rethrown.
        try {
            authUrl = XAuathUtil.signHttpUrl(mContext, url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authUrl;
    }

}

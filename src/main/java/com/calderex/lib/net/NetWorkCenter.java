/*
 * Process-wide entry point for HTTP calls: init stores the Application and config statically, then
 * getInstance builds a single instance whose NohttpProxy does the actual sending. Each get or post
 * first merges the public parameters with the caller's and adds a signature, optionally logs the
 * full query, then hands the merged map to the proxy together with the caller's cancel tag. The
 * static config is also read by CommonResponseListener for its logging switch.
 */
package com.calderex.lib.net;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求实际入口类
 */
public class NetWorkCenter implements NetWorkInterface {

    private static Application mContext;
    /**
     * Package-visible so CommonResponseListener can read the logging switch; null until init runs.
     */
    static NetCommonConfigInterface configInterface;
    private NetWorkInterface mProxy;
    private static Object lock = new Object();
    private static NetWorkCenter instance;
    /**
     * Checked by getInstance; init must come first because the constructor reads mContext and
     * configInterface.
     */
    private static boolean isInit = false;

    private NetWorkCenter() {
        mProxy = new NohttpProxy(mContext, configInterface);
    }

    /**
     * 全局初始化
     *
     * @param context
     * @param inf
     */
    public static void init(Application context, NetCommonConfigInterface inf) {
        mContext = context;
        configInterface = inf;
        isInit = true;

    }

    public static NetWorkCenter getInstance() {

        if (!isInit) {
            throw new ExceptionInInitializerError(
                    "you must call init() before call getInstance()");
        }

        // The lock keeps racing threads from creating two instances; the proxy keeps the config it
        // was built with, so a later init does not reach it.
        synchronized (lock) {
            if (null == instance) {
                instance = new NetWorkCenter();
            }
        }

        return instance;
    }

    /**
     * 将参数拼接为 key=value&key=value 形式的字符串
     */
    public String hashMapToString(HashMap<String, String> params) {

        // Example: {a=1, b=2} gives a=1&b=2, in HashMap iteration order, with values appended
        // unencoded.
        StringBuilder sbr = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sbr.length() > 0) {
                sbr.append("&");
            }
            sbr.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }

        return sbr.toString();
    }

    /**
     * 在请求数据中添加公共参数和返回签名值
     *
     * @param map 需要请求的参数
     * @return 添加了公共参数和签名后的参数集合
     */
    public HashMap<String, String> packageParams(HashMap<String, String> map) {

        HashMap<String, String> pubMap = configInterface.getPublicParams();
        HashMap<String, String> res = new HashMap<>();
        if (pubMap != null && !pubMap.isEmpty()) {
            res.putAll(pubMap);
        }

        // Caller values are added after public ones, so a caller key overrides a public key with
        // the same name.
        if (map != null && !map.isEmpty()) {
            res.putAll(map);
        }

        // The signature covers public plus caller parameters before sign itself is inserted, and
        // overwrites any caller-supplied sign entry.
        res.put("sign", configInterface.getSignParam(res));

        return res;
    }

    //get请求
    @Override
    public void get(final int what, String url, final HashMap<String, String> params, final NetResponseListener listener, Object sign) {
        HashMap<String, String> allParams = packageParams(params);
        if (configInterface.isShowLog()) {
            // The logged URL is only for reading; the proxy receives the map, not this string.
            Log.w("NetWorkCenter", "GET" + "/key:" + what + ", sign:" + sign.toString()
                    + "\n" + url + (!url.endsWith("?") ? "?" : "") + hashMapToString(allParams));
        }
        mProxy.get(what, url, allParams, listener, sign);
    }

    //post请求
    @Override
    public void post(int what, String url, final HashMap<String, String> params, final NetResponseListener listener, Object sign) {

        HashMap<String, String> allParams = packageParams(params);
        if (configInterface.isShowLog()) {
            Log.w("NetWorkCenter", "POST" + "/key:" + what + ", sign:" + sign.toString()
                    + "\n" + url + (!url.endsWith("?") ? "?" : "") + hashMapToString(allParams));
        }
        mProxy.post(what, url, allParams, listener, sign);
    }

    /**
     * 取消请求
     *
     * @param tag
     */
    @Override
    public void cancleByTag(Object tag) {
        mProxy.cancleByTag(tag);
        if (configInterface.isShowLog()) {
            Log.w("NetWorkCenter", "CancleByTag/tag:" + tag);
        }
    }

}

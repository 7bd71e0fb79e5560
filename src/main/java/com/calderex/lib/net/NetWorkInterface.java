package com.calderex.lib.net;

import java.util.HashMap;

/**
 * 网络请求接口
 */

public interface NetWorkInterface {
    /**
     * get请求
     *
     * @param key
     * @param url
     * @param params
     * @param listener
     * @param sign
     */
    void get(int key, String url, HashMap<String, String> params, NetResponseListener listener, Object sign);

    /**
     * post请求
     *
     * @param key
     * @param url
     * @param params
     * @param listener
     * @param sign
     */
    void post(int key, String url, HashMap<String, String> params, NetResponseListener listener, Object sign);

    /**
     * 根据签名取消请求
     *
     * @param sign
     */
    void cancleByTag(Object sign);
}

/*
 * Sends and cancels requests through NoHttp: the constructor initialises NoHttp, optionally loads
 * an SSL context, and builds one request queue sized from the config. Each get or post creates a
 * string request tagged with the caller's cancel sign, and addRequest then applies parameters,
 * public headers, timeouts, SSL and cache mode before queuing it with a CommonResponseListener
 * that parses replies into the configured bean class.
 */
package com.calderex.lib.net;

import android.app.Application;

import com.calderex.lib.net.https.HttpsUtils;
import com.yanzhenjie.nohttp.okhttp.NoOkHttp;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 请求配置类
 */

public class NohttpProxy implements NetWorkInterface {

    private RequestQueue requestQueue;
    private NetCommonConfigInterface config;
    private SSLSocketFactory socketFactory = null;
    private boolean isDefualtVer = false;

    public NohttpProxy(Application application, NetCommonConfigInterface config) {
        NoHttp.initialize(application);
        this.config = config;

        // When HTTPS is enabled but no SSL context is returned, socketFactory stays null and
        // requests keep their default socket factory.
        if (this.config.IsUseHttps()) {
            SSLContext sslContext = HttpsUtils.getSSLContext(application);
            if (sslContext != null) {
                socketFactory = sslContext.getSocketFactory();
            }
        }

        int threadSize = this.config.getThreadSize();

        // The pool never drops below NoHttp's default size; a configured 0 or negative value, for
        // example, yields the default.
        if (threadSize < NoHttp.getDefaultRequestThreadSize()) {
            threadSize = NoHttp.getDefaultRequestThreadSize();
        }

        // NO_Ok_HTTP selects the OkHttp-backed queue; any other value, including null, uses
        // NoHttp's own queue.
        if(this.config.getNetType() == NetType.NO_Ok_HTTP){
            requestQueue = NoOkHttp.newRequestQueue(threadSize);
        }else {
            requestQueue = NoHttp.newRequestQueue(threadSize);
        }

    }

    @Override
    public void get(final int key, String url, HashMap<String, String> params, NetResponseListener listener, Object sign) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.GET);
        request.setCancelSign(sign);
        addRequest(key, params, request, listener);
    }


    @Override
    public void post(int key, String url, HashMap<String, String> params, NetResponseListener listener, Object sign) {

        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.setCancelSign(sign);
        addRequest(key, params, request, listener);

    }

    /**
     * 请求执行所需收尾的配置操作
     *
     * @param key
     * @param params
     * @param request
     * @param listener
     */
    private void addRequest(int key, HashMap<String, String> params, Request<String> request, NetResponseListener listener) {
        request.add(params);
        // The request key doubles as cache key, so two requests with the same key use the same
        // cache entry whatever their URL or parameters.
        request.setCacheKey(key + "");

        HashMap<String, String> heads = config.getPublicHeads();
        if (heads != null && !heads.isEmpty()) {
            for (Map.Entry<String, String> entry : heads.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }

        }

        int connectionTime = config.getConnectTimeout();
        // Timeouts take effect only when longer than NoHttp's defaults; a shorter configured value
        // is ignored.
        if (connectionTime > NoHttp.getDefaultConnectTimeout()) {

            request.setConnectTimeout(connectionTime);
        }

        int readTimeout = config.getReadTimeout();
        if (readTimeout > NoHttp.getDefaultReadTimeout()) {

            request.setReadTimeout(readTimeout);
        }

        if (this.socketFactory != null) {
            request.setSSLSocketFactory(socketFactory);
        }

        if (this.isDefualtVer) {
            request.setHostnameVerifier(HttpsUtils.HOSTNAME_VERIFIER);
        }

        request.setCacheMode(config.getDefaultCacheMode());

        // The key comes back as what in every callback, which is how listeners tell their requests
        // apart.
        requestQueue.add(key, request, new CommonResponseListener(listener, config.getCommonResponseClass()));
    }


    @Override
    public void cancleByTag(Object sign) {
        requestQueue.cancelBySign(sign);
    }

}

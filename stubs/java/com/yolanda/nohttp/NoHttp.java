/*
 * Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), which no registry serves: the members the app
 * calls, doing the real work over HttpURLConnection.
 */
package com.yolanda.nohttp;

import android.app.Application;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoHttp {

    private static Application context;

    /**
     * Only stores the application; the library also sets up its cookie and cache stores here.
     */
    public static void initialize(Application application) {
        context = application;
    }

    public static Application getContext() {
        return context;
    }

    public static int getDefaultRequestThreadSize() {
        return 3;
    }

    public static int getDefaultConnectTimeout() {
        return 10 * 1000;
    }

    public static int getDefaultReadTimeout() {
        return 10 * 1000;
    }

    public static RequestQueue newRequestQueue(int threadSize) {
        return new RequestQueue(threadSize);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }
}

/* Stand-in for NoHttp's OkHttp plug-in: builds the same queue as NoHttp does. */
package com.yanzhenjie.nohttp.okhttp;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

public class NoOkHttp {
    public static RequestQueue newRequestQueue(int threadSize) {
        return NoHttp.newRequestQueue(threadSize);
    }
}

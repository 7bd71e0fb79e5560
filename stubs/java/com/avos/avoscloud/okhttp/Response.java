/*
 * Stand-in for the OkHttp 2 copy in LeanCloud's SDK (not served): wraps a response of the served
 * OkHttp 2.7.5 and hands body() on to it.
 */
package com.avos.avoscloud.okhttp;

import com.squareup.okhttp.ResponseBody;

/**
 * Only body() is offered; OkHttp's code() and headers() are absent.
 */
public final class Response {
    private final com.squareup.okhttp.Response response;

    public Response(com.squareup.okhttp.Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }
}

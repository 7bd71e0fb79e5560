/*
 * Stand-in for the OkHttp 2 copy in LeanCloud's SDK (not served): wraps a request of the served
 * OkHttp 2.7.5.
 */
package com.avos.avoscloud.okhttp;

/**
 * Unlike OkHttp's Request, no url, method or headers can be read.
 */
public final class Request {
    private final com.squareup.okhttp.Request request;

    public Request(com.squareup.okhttp.Request request) {
        this.request = request;
    }
}

/* Stand-in for NoHttp 1.0.x: one finished request's result. */
package com.yolanda.nohttp.rest;

/**
 * Holds one finished request's values, fixed by its constructor; getTag reads the tag from the
 * request.
 */
public class Response<T> {
    private final Request<T> request;
    private final int code;
    private final T body;
    private final boolean fromCache;
    private final Exception exception;
    private final long millis;

    Response(Request<T> request, int code, T body, boolean fromCache, Exception exception, long millis) {
        this.request = request;
        this.code = code;
        this.body = body;
        this.fromCache = fromCache;
        this.exception = exception;
        this.millis = millis;
    }

    public T get() {
        return body;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Request<T> request() {
        return request;
    }

    public Object getTag() {
        return request.getTag();
    }

    public long getNetworkMillis() {
        return millis;
    }

    public int responseCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }
}

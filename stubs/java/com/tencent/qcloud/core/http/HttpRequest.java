/*
 * Stand-in for Tencent Cloud's qcloud core (com.tencent.qcloud.core.http): the address of an HTTP
 * request, built with its Builder.
 */
package com.tencent.qcloud.core.http;

import java.net.URL;

public class HttpRequest<T> {

    private final URL url;

    private HttpRequest(Builder<T> builder) {
        url = builder.url;
    }

    public URL url() {
        return url;
    }

    public static class Builder<T> {
        private URL url;

        public Builder<T> url(URL url) {
            this.url = url;
            return this;
        }

        /** Only GET is made here (by nothing, see SessionCredentialProvider). */
        public Builder<T> method(String method) {
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<T>(this);
        }
    }
}

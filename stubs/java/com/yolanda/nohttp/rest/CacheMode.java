/* Stand-in for NoHttp 1.0.x: cache modes; the app uses the network and falls back to the cache. */
package com.yolanda.nohttp.rest;

public enum CacheMode {
    DEFAULT, REQUEST_NETWORK_FAILED_READ_CACHE
}

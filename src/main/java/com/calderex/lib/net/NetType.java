/*
 * Selects the HTTP engine NohttpProxy builds its request queue on.
 */
package com.calderex.lib.net;

public enum  NetType {
    NOHTTP,
    NO_Ok_HTTP
}

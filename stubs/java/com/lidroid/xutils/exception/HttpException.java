/*
 * Stand-in for xUtils 2's HTTP failure (not served): carries the cause.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}

/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the answer to one bridge message, sent back
 * to the other side.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}

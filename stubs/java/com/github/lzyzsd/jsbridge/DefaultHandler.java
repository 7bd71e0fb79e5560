/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge): takes page messages that name no handler
 * (the page's send) and answers them with a fixed text.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}

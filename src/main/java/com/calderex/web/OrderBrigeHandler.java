/*
 * Bridge handler bound to a BaseNetActivity. It subscribes to EventBus when constructed and
 * unsubscribes in unRegisterHandlers, so a TradingNewOrderEvent arriving in between finishes the
 * host activity. Its only bridge name, "shoppingHandle", parses non-empty data as JSON and never
 * calls the callback.
 */
package com.calderex.web;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.TradingNewOrderEvent;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

public class OrderBrigeHandler implements IJsBrigeHandler {

    BaseNetActivity mBaseNetAct;

    public OrderBrigeHandler(BaseNetActivity mBaseNetAct) {
        this.mBaseNetAct = mBaseNetAct;
        // The host must call unRegisterHandlers to release this subscription;
        // JsBrigeWebviewActivity does so in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void registerHandlers(EDXWebView webview) {
        webview.registerHandler("shoppingHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject.parseObject(data);
                }

            }
        });

    }

    @Override
    public void unRegisterHandlers(EDXWebView view) {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(TradingNewOrderEvent mEvent) {
        mBaseNetAct.finish();
    }

}

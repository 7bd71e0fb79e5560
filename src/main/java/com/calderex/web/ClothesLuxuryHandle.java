/*
 * Registers one bridge handler on the web view. Each call from the page starts
 * LuxuryTradingActivityNew from the activity given to the constructor.
 */
package com.calderex.web;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.activity.LuxuryTradingActivityNew;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 高端洗护价目页下单：页面选好的衣物交给 LuxuryTradingActivityNew，
 * 改过的衣物由 clothesLuxuryCall 回传页面。
 */
public class ClothesLuxuryHandle implements IJsBrigeHandler {
    BaseNetActivity mBaseNetAct;

    public ClothesLuxuryHandle(BaseNetActivity activity) {
        mBaseNetAct = activity;
    }

    @Override
    public void registerHandlers(EDXWebView webView) {
        webView.registerHandler("clothesLuxuryHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data, or text that parses to null, starts nothing, and the page gets no
                // answer.
                if (TextUtils.isEmpty(data)) return;
                QuickModel model = JSONObject.parseObject(data, QuickModel.class);
                if (model == null) return;
                Intent intent = new Intent();
                // Only category_id and washing are passed on; is_express does not reach the next
                // screen.
                intent.putExtra("category_id", model.getCategory_id());
                intent.putExtra("clothesInfo", model.getWashing());
                intent.setClass(mBaseNetAct, LuxuryTradingActivityNew.class);
                // function is never called, so the page receives no reply from this handler.
                mBaseNetAct.startActivity(intent);
            }
        });
    }

    @Override
    public void unRegisterHandlers(EDXWebView webView) {
    }
}

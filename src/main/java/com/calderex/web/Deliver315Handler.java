/*
 * Handles two JavaScript calls from the web page, and neither sends a reply. clothes315Handle
 * parses a QuickModel and either posts a QuickNeedVipEvent with its washing data or opens
 * PrepayOrderTradingActivity. That screen gets the washing info, express flag, category list and
 * the host activity's two addresses. payBtnHandle closes the host activity and then announces
 * PayOrderEvent.
 */
package com.calderex.web;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.activity.PrepayOrderTradingActivity;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.utils.ListUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 315 送衣消息处理跑
 * 下单；
 */
public class Deliver315Handler implements IJsBrigeHandler {
    /**
     * Host activity that supplies both addresses and is used to start or finish screens.
     */
    BaseNetActivity mBaseNetAct;
    private static final int QUEST_TRADING = 1002;
    public Deliver315Handler(BaseNetActivity activity) {
        mBaseNetAct = activity;
    }

    @Override
    public void registerHandlers(EDXWebView webView) {
        webView.registerHandler("clothes315Handle", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // An empty payload is dropped.
                if (TextUtils.isEmpty(s)) return;
                Log.v("test", s);
                QuickModel model = JSONObject.parseObject(s, QuickModel.class);
                Intent intent = new Intent();
                if (model != null) {
                    // Any exception inside this block ends the call quietly, so no event is posted
                    // and no screen opens.
                    try {
                        // With no category_id nothing happens.
                        if (model.getCategory_id() != null) {
                            // Exactly "17" posts the washing data as an event instead of opening
                            // the order screen.
                            if (model.getCategory_id().equals("17")) {
                                EventBus.getDefault().post(new QuickNeedVipEvent(model.getWashing()));
                            } else {
                                Log.v("test","cloth");
                                // The category_id string is turned into integers by ListUtils
                                // before being passed as select_categories.
                                ArrayList<Integer> categoryList= ListUtils.StringToIntgerList(model.getCategory_id());
                                intent.putExtra("clothesInfo", model.getWashing());
                                // Only "1" counts as express; any other value gives false.
                                intent.putExtra("isExpress", model.getIs_express().equals("1") ? true : false);
                                intent.putExtra("select_categories",categoryList);
                                intent.putExtra("address", mBaseNetAct.getAddressBean());
                                intent.putExtra("send_address",mBaseNetAct.getSendAddressBean());
                                intent.setClass(mBaseNetAct, PrepayOrderTradingActivity.class);
                                mBaseNetAct.startActivity(intent);
                            }

                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        webView.registerHandler("payBtnHandle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The host activity is finished before the event is posted, and the payload is
                // ignored.
                mBaseNetAct.finish();
                EventBus.getDefault().post(new PayOrderEvent());
            }
        });
    }

    @Override
    public void unRegisterHandlers(EDXWebView webView) {
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Wraps the WeChat SDK handle for one server-prepared order: the constructor creates the handle
 * and registers it under the order's app id, the two checks ask whether WeChat is installed and
 * new enough to pay, and sendPayReq then hands the order over. The pay result is delivered later
 * and is not returned from here.
 */
package com.calderex.pay.wechatpay;

import android.content.Context;

import com.calderex.pay.model.WxPayOrderInfo;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat pay request signed by the server. The answer comes back through
 * com.calderex.activity.wxapi.WXPayEntryActivity.
 */
public class WxPayUtil {
    private IWXAPI api;
    private WxPayOrderInfo orderInfo;

    public WxPayUtil(Context context, WxPayOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
        api = WXAPIFactory.createWXAPI(context, orderInfo.getApp_id());
        api.registerApp(orderInfo.getApp_id());
    }

    public boolean isInstallWechat() {
        return api.isWXAppInstalled();
    }

    public boolean isSupportWXPay() {
        // True when the installed WeChat reports an API level at least the SDK's minimum for
        // payment.
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public void sendPayReq() {
        PayReq req = new PayReq();
        req.appId = orderInfo.getApp_id();
        req.partnerId = orderInfo.getPartner_id();
        req.prepayId = orderInfo.getPrepay_id();
        req.packageValue = orderInfo.getPackagestr();
        req.nonceStr = orderInfo.getNoncestr();
        req.timeStamp = orderInfo.getTimestamp();
        req.sign = orderInfo.getSign();
        api.sendReq(req);
    }
}

/*
 * Receives WeChat's callback intent and hands it to the WeChat SDK, which calls back onReq or
 * onResp on this activity. onResp turns the response into an EventBus event. The activity never
 * shows content, and every path ends in finish().
 */
package com.calderex.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calderex.pay.wechatpay.WxShareUtil;
import com.calderex.user.event.WxLoginEvent;
import com.calderex.user.event.WxShareEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the answer to a sign-in or a share. A granted sign-in posts
 * WxLoginEvent with its code, a done share posts WxShareEvent; anything else only closes it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    /**
     * The app id registered with WeChat, the same key the share helper reads from native code.
     */
    public static String getWeChatIdKey() {
        return WxShareUtil.getWeChatIdKey();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getWeChatIdKey(), false);
        // A false result means the intent is not a WeChat callback, so no callback follows and the
        // screen closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the newest intent when the running instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp instanceof SendAuth.Resp) {
                // Only the code from SendAuth.Resp goes on to the subscriber; a denied or
                // cancelled sign-in posts nothing.
                EventBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code));
            } else if (resp instanceof SendMessageToWX.Resp) {
                EventBus.getDefault().post(new WxShareEvent());
            }
        }
        finish();
    }
}

/*
 * Receives WeChat's pay callback and lets the SDK dispatch it to onResp. onResp picks which
 * EventBus event to post from what AppConfig holds about the purchase in progress. Errors and
 * cancellations show a toast instead, and every path closes the screen.
 */
package com.calderex.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.utils.AppConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the answer to a pay request sent by WxPayUtil. A paid order posts
 * PayOrderOnlineEvent; a paid recharge or membership posts the event its pay screen waits for
 * (AppConfig's VipBuyType: 1 pay page, 2 quick wash, else recharge).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXEntryActivity.getWeChatIdKey());
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type skip all handling and only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The order flag is checked first, so it wins whatever VipBuyType holds.
                if (AppConfig.getInstance().is_PayType_Order()) {
                    // Set before the post so that subscribers handling PayOrderOnlineEvent already
                    // see it as true.
                    AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                } else if (AppConfig.getInstance().getVipBuyType() == 1) {
                    EventBus.getDefault().post(new PayPageBuyVipEvent());
                } else if (AppConfig.getInstance().getVipBuyType() == 2) {
                    EventBus.getDefault().post(new QuickPageBuyEvent());
                } else {
                    EventBus.getDefault().post(new RechargeIcardEvent());
                }
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // A user cancel gets its own message; every other error code falls through to the
                // failure toast below.
                Toast.makeText(this, "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every response, so the screen never stays open after the callback.
        finish();
    }
}

/*
 * Shows a recharge amount with its optional cashback, lets the user choose WeChat, Alipay or Baidu
 * payment, and starts the chosen payment for that amount. onCreate reads the RechargeBean extra
 * and asks the server for recharge promotions. That reply fills payActivityBeans and puts
 * promotion names on the pay rows. Tapping the pay button posts the amount, the pay type code and
 * any matching promotion id, and the returned trade number goes to the payment helper for the
 * selected type. A RechargeIcardEvent posted on EventBus closes the screen.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.alipay.AliPayUtil;
import com.calderex.baidupay.BaiDuPayUtil;
import com.calderex.data.AppConfig;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.modle.AliPayOrderInfo;
import com.calderex.modle.BaiDuPayOrderInfo;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.PayActivityBean;
import com.calderex.modle.RechargeBean;
import com.calderex.modle.WxPayOrderInfo;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.LogUtil;
import com.calderex.view.SingleView;
import com.calderex.wechat.WxPayUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class RechargePayActivity extends BaseActivity {
    @Bind(R.id.recharge_pay_back_btn)
    ImageView recharge_pay_back_btn;
    @Bind(R.id.tv_recharge_money_text)
    TextView tv_recharge_money_text;
    @Bind(R.id.tv_recharge_back_money_text)
    TextView tv_recharge_back_money_text;
    @Bind(R.id.recharge_pay_type_wechat)
    SingleView recharge_pay_type_wechat;
    @Bind(R.id.recharge_pay_type_alipay)
    SingleView recharge_pay_type_alipay;
    @Bind(R.id.recharge_pay_type_baidupay)
    SingleView recharge_pay_type_baidupay;
    @Bind(R.id.recharge_pay_btn)
    Button recharge_pay_btn;
    @Bind(R.id.tv_recharge_back_money_title)
    TextView tv_recharge_back_money_title;

    /**
     * Shown before the recharge request is sent and dismissed in both of its response callbacks.
     */
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Pay type codes that are sent as the "paytype" parameter and matched against each promotion's
     * pay type; the switch cases 2, 6 and 11 depend on these same values.
     */
    private int WxZhiFu = 2;
    private int ZhiFuBaoZhiFu = 6;
    private int BaiDuZhiFu = 11;
    /**
     * Starts as WeChat to agree with the row that onCreate checks; only the three row click
     * handlers change it.
     */
    private int PayType = WxZhiFu;
    /**
     * Reused by both requests and cleared at the start of each, so it holds whichever request was
     * built last.
     */
    private HashMap<String, String> rechargeParams;
    private String RechargeCash;
    /**
     * Null until the promotions reply arrives; getActivityId and getActivityMoney treat null or
     * empty as having no promotion.
     */
    private List<PayActivityBean> payActivityBeans;
    /**
     * -1 means there is no promotion for the current pay type, and then no activity_info_id is
     * sent.
     */
    private int activity_info_id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968631);
        ButterKnife.bind(this);
        initActivity(this);
        rechargeParams = new HashMap<>();
        // Clears the shared Is_PayType_Order flag in AppConfig on entry; getRechargePay clears it
        // again just before it launches a payment.
        AppConfig.getInstance().setIs_PayType_Order(false);
        recharge_pay_type_wechat.setPayTypeLogo(2130838358);
        recharge_pay_type_wechat.setPayTitle("微信支付");
        recharge_pay_type_wechat.setPayTypeChecked(true);
        recharge_pay_type_baidupay.setPayTypeLogo(2130837591);
        recharge_pay_type_baidupay.setPayTitle("百度支付");

        recharge_pay_type_alipay.setPayTypeLogo(2130837582);
        recharge_pay_type_alipay.setPayTitle("支付宝支付");

        // RechargeCash keeps the amount as the string from the bean; it is parsed as a number only
        // in the WeChat row handler and when a WeChat or Baidu payment is built.
        RechargeBean rechargeBean = (RechargeBean) getIntent().getExtras().getSerializable("RechargeBean");
        if (rechargeBean != null) {
            RechargeCash = rechargeBean.getRechargeMoney();
            tv_recharge_money_text.setText(rechargeBean.getRechargeMoney());
            // The cashback text and its title are shown or hidden together; the cashback gets a ￥
            // prefix, while the main amount is shown without one.
            if (rechargeBean.isShowBackMoney()) {
                tv_recharge_back_money_text.setVisibility(View.VISIBLE);
                tv_recharge_back_money_title.setVisibility(View.VISIBLE);
                tv_recharge_back_money_text.setText("￥" + rechargeBean.getBackMoney());
            } else {
                tv_recharge_back_money_text.setVisibility(View.GONE);
                tv_recharge_back_money_title.setVisibility(View.GONE);
            }
        }
        // The promotions request is asynchronous, so a pay tap before its reply arrives sends no
        // activity_info_id.
        getRechargePayInfo();
        // Registered here and unregistered in onDestroy, so a RechargeIcardEvent can close this
        // screen only while it is alive.
        EventBus.getDefault().register(this);
        mCustomProgressDialog = new CustomProgressDialog(this);
    }

    @OnClick(R.id.recharge_pay_back_btn)
    public void toFinsihRechargePaySelf() {
        finish();
    }

    @OnClick(R.id.recharge_pay_btn)
    public void rechargeBtnClick() {
        mCustomProgressDialog.show("e袋洗");
        getRechargePay();
    }

    @OnClick(R.id.recharge_pay_type_wechat)
    public void weChatItemClick() {
        // Unchecks the other two rows so that only WeChat stays checked.
        recharge_pay_type_wechat.setPayTypeChecked(true);
        recharge_pay_type_alipay.setPayTypeChecked(false);
        recharge_pay_type_baidupay.setPayTypeChecked(false);
        PayType = WxZhiFu;
        // With RechargeCash "100" and a least money of 50, 100 - 50 = 50 is positive and the
        // promotion label stays; with a least money of 100 the difference is 0 and the label is
        // hidden, as it is when no WeChat promotion exists.
        int activityMoney = getActivityMoney(WxZhiFu);
        if (activityMoney != -1) {
            Float payMoney = Float.parseFloat(RechargeCash) - Float.parseFloat("" + activityMoney);
            if (!(payMoney > 0)) {
                recharge_pay_type_wechat.setPayActivityVisable(false);
            }
        } else {
            recharge_pay_type_wechat.setPayActivityVisable(false);
        }
    }

    @OnClick(R.id.recharge_pay_type_alipay)
    public void AliItemClick() {
        recharge_pay_type_alipay.setPayTypeChecked(true);
        recharge_pay_type_wechat.setPayTypeChecked(false);
        recharge_pay_type_baidupay.setPayTypeChecked(false);
        PayType = ZhiFuBaoZhiFu;
    }

    @OnClick(R.id.recharge_pay_type_baidupay)
    public void BaiduItemClick() {
        recharge_pay_type_wechat.setPayTypeChecked(false);
        recharge_pay_type_alipay.setPayTypeChecked(false);
        recharge_pay_type_baidupay.setPayTypeChecked(true);
        PayType = BaiDuZhiFu;
    }

    public void getRechargePay(){
        // Finds the promotion id for the current PayType before the parameters are rebuilt.
        getActivityId();
        rechargeParams.clear();
        rechargeParams.put("paytype", String.valueOf(PayType));
        rechargeParams.put("fee", RechargeCash);
        if (activity_info_id != -1) {
            rechargeParams.put("activity_info_id", String.valueOf(activity_info_id));
        }
        httpPost("https://open.laundry.example/client/v1/icard_recharge?", rechargeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Dismissed before parsing, so the dialog closes even when the body is
                    // malformed; any parse error is only printed.
                    mCustomProgressDialog.dismiss("e袋洗");
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    boolean ret = jsonObject.getBoolean("ret");
                    if (ret) {
                        // data is itself a JSON string, so it is parsed a second time to get the
                        // server's trade_no.
                        String data = jsonObject.getString("data");
                        String trade_no = new JSONObject(data).getString("trade_no");
                        AppConfig.getInstance().setIs_PayType_Order(false);
                        // Picks the payment helper from PayType as it stands when the reply
                        // arrives: 2 is WeChat, 6 Alipay and 11 Baidu; any other value launches
                        // nothing.
                        switch (PayType) {
                            case 2:
                                // When WeChat is missing or too old for payment, a tip is shown
                                // and no payment is started.
                                if (!isInstallWechat()) {
                                    showTipsDialog("您还没有安装微信");
                                } else if (!isSupportWXPay()) {
                                    showTipsDialog("您的微信版本过低，不支持微信支付，请升级最新版本.");
                                } else {
                                    WxPayOrderInfo wxPayOrderInfo = new WxPayOrderInfo();
                                    wxPayOrderInfo.setTrade_no(trade_no);
                                    // WeChat takes an integer amount in cents, so "12.5" becomes
                                    // "1250". The amount is rounded to the nearest cent.
                                    wxPayOrderInfo.setTotal_fee("" + (int) Math.round(Double.parseDouble(RechargeCash) * 100));
                                    WxPayUtil wxPayUtil = new WxPayUtil(RechargePayActivity.this, wxPayOrderInfo);
                                    wxPayUtil.sendPayReq();
                                }
                                break;
                            case 6:
                                AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                                // Alipay receives the amount as the original yuan string, not
                                // converted to cents.
                                aliPayOrderInfo.setTotal_fee(RechargeCash);
                                aliPayOrderInfo.setTrade_no(trade_no);
                                AliPayUtil aliPayUtil = new AliPayUtil(RechargePayActivity.this, aliPayOrderInfo);
                                aliPayUtil.pay();
                                break;
                            case 11:
                                BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                                baiDuPayOrderInfo.setOrder_no(trade_no);
                                // Uses the same cents conversion as WeChat; Math.round matters
                                // because 19.99 * 100 is 1998.9999999999998 as a double, which a
                                // plain cast would cut to 1998 instead of 1999.
                                int price = (int) Math.round(Double.parseDouble(RechargeCash) * 100);
                                baiDuPayOrderInfo.setUnit_amount("" + price);
                                BaiDuPayUtil baiDuPayUtil = new BaiDuPayUtil(RechargePayActivity.this, baiDuPayOrderInfo);
                                baiDuPayUtil.pay();
                                break;
                        }

                    } else {
                        // When ret is false the server's error text is shown; the dialog was
                        // already dismissed above.
                        showTipsDialog("付款失败:" + jsonObject.getString("error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A transport failure only closes the dialog; no message is shown.
                mCustomProgressDialog.dismiss("e袋洗");
            }
        });
    }

    public void getRechargePayInfo() {
        // Clearing first drops any keys left over from the recharge request, which shares this
        // map.
        rechargeParams.clear();
        rechargeParams.put("types", "recharge");
        httpGet("https://open.laundry.example/client/v1/activity_promotions?", rechargeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                String orderInfoString = new String(bytes);
                LogUtil.e("百度支付活动"+orderInfoString);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(orderInfoString, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        // Each promotion's name is written to the row whose code matches its pay
                        // type; other types are skipped, and when two promotions share a type the
                        // later name remains.
                        payActivityBeans = JSON.parseArray(httpCommonBean.getData(), PayActivityBean.class);
                        for (int i = 0; i < payActivityBeans.size(); i++) {
                            switch (payActivityBeans.get(i).getActivity_info_pay_type()) {
                                case 2:
                                    recharge_pay_type_wechat.setPayActivityText(payActivityBeans.get(i).getActivity_info_name());
                                    break;
                                case 6:
                                    recharge_pay_type_alipay.setPayActivityText(payActivityBeans.get(i).getActivity_info_name());
                                    break;
                                case 11:
                                    recharge_pay_type_baidupay.setPayActivityText(payActivityBeans.get(i).getActivity_info_name());
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Failures are ignored, which leaves payActivityBeans null so every pay type behaves
            // as if it had no promotion.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    public void getActivityId() {
        // Reset first so that a promotion found for an earlier pay type is not reused; the loop
        // keeps the last matching entry.
        activity_info_id = -1;
        if (payActivityBeans != null && payActivityBeans.size() > 0) {
            for (int i = 0; i < payActivityBeans.size(); i++) {
                if (payActivityBeans.get(i).getActivity_info_pay_type() == PayType) {
                    activity_info_id = payActivityBeans.get(i).getActivity_info_id();
                }
            }
        }
    }

    public int getActivityMoney(int payType) {
        // Returns the least money of the first promotion that matches payType, or -1 when there is
        // none or the list is null or empty.
        int activityMoney = -1;
        if (payActivityBeans != null && payActivityBeans.size() > 0) {
            for (int i = 0; i < payActivityBeans.size(); i++) {
                if (payActivityBeans.get(i).getActivity_info_pay_type() == payType) {
                    activityMoney = payActivityBeans.get(i).getActivity_promotion_least_money();
                    return activityMoney;
                }
            }
            return activityMoney;
        }
        return activityMoney;
    }

    @Override
    protected boolean onBackKeyDown() {
        // The back key closes the screen the same way the back button does.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so finishing here works
     * even when the event is posted from a background thread.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        finish();
    }


}

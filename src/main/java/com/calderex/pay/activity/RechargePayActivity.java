/*
 * Runs a payment screen that takes an amount from the launching intent, fetches the server's list
 * of payment methods and sends one payment through the SDK for the chosen method. onCreate reads
 * amount and ids, then requests the method list under tag 106 if logged in; onSucess builds
 * selectable rows and onClick keeps one row checked while recording its code in PayType. Pressing
 * pay creates an order (tag 72 or 161), its trade_no is sent for signing (tag 91), and the signed
 * reply goes to the matching SDK. Results come back through handleIntent, onActivityResult and
 * receivedMessage, and success posts an EventBus event that the onEventMainThread handlers answer
 * by finishing.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.ccb.ccbnetpay.CcbNetPay;
import com.ccb.ccbnetpay.dialog.CCBProgressDialog;
import com.ccb.ccbnetpay.util.SyncMessageReminder;
import com.calderex.activity.R;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.alipay.AliPayUtil;
import com.calderex.pay.baidupay.BaiDuPayUtil;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.AliPayOrderInfo;
import com.calderex.pay.model.BaiDuPayOrderInfo;
import com.calderex.pay.model.PayTypeInfo;
import com.calderex.pay.model.RechargeBean;
import com.calderex.pay.model.WxPayOrderInfo;
import com.calderex.pay.wechatpay.WxPayUtil;
import com.calderex.uikit.view.SingleView;
import com.calderex.user.event.CouponBuyEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.JsonUtil;
import com.calderex.utils.MoneyUtil;
import com.edx.lib.utils.SPUtil;
import com.jdpaysdk.author.JDPayAuthor;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.net.SocketException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the rows it builds at runtime, and
 * OnSyncMessageReceivedListener so that it can be handed to CcbNetPay as listener.
 */
public class RechargePayActivity extends BaseNetActivity implements View.OnClickListener,
        SyncMessageReminder.OnSyncMessageReceivedListener {

    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs in onCreate,
     * and stay null before that.
     */
    TextView tv_recharge_money_text;
    TextView tv_recharge_back_money_text;
    Button recharge_pay_btn;
    /**
     * 如果赠送的金额为零 就没必要显示赠送相关的视图
     */
    TextView tv_recharge_back_money_title;
    /**
     * Container that the tag 106 handler empties and refills with one SingleView per method the
     * server lists.
     */
    LinearLayout ll_recharge_pay_type_view;

    /**
     * Amount kept as text exactly as received; it is sent unchanged as fee in both the order and
     * sign requests and is also embedded in the subject.
     */
    private String RechargeCash; //充值金额
    private String telNum;
    /**
     * Each row is created in the tag 106 handler and stays null unless the server lists that
     * method, which is why onClick null-checks every one of them.
     */
    private SingleView rechargePayTypeWechat, rechargePayTypeALi, rechargePayTypeBaidu, rechargePayTypeCmbank,
            rechargePayTypeUnion, rechargePayTypePhone, rechargePayTypeCCB, rechargePayTypeJD;

    /**
     * These are the server's pay_type codes. The tag 106 switch maps the strings "2", "6", "11",
     * "20", "25", "28" and "30" to them, and the tag 91 switch matches the same numbers as
     * literals, so changing a value here also means changing both switches.
     */
    private int WxZhiFu = 2, ZhiFuBaoZhiFu = 6, BaiDuZhiFu = 11, CMBankPay = 20, UnionPay = 25,JDPay=30;
    /**
     * Read once when the activity object is constructed. A non-empty UnionPhoneType adds an extra
     * phone-pay row right after the union row, titled with UnionPhoneName.
     */
    private String UnionPhoneType = AppConfig.getInstance().getSeType();
    private String UnionPhoneName = AppConfig.getInstance().getSEName();
    private int CCBPay = 28;
    /**
     * Selected method code, starting at WxZhiFu. The first entry of the method list and every row
     * click overwrite it, and it is read both when requests are built and when the signed reply is
     * dispatched.
     */
    private int PayType = WxZhiFu;

    /**
     * Starts empty, but bundle.getString may replace it with null; the request builders test it
     * with TextUtils.isEmpty, so both cases leave the key out.
     */
    private String business_id = "";
    /**
     * A single map reused by all three request builders. Each builder clears it first, so keys
     * from the previous request, such as activity_id or tel, are not carried into the next one.
     */
    private HashMap<String, String> rechargeParams;
    /**
     * type, activity_id and from come from the launch extras. A non-null type sends the order to
     * Constants.EVIP_PAY, and from and type together pick which success event is posted.
     */
    private String type;
    private String activity_id;
    private String from;

    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_pay);
        setColor(this, "#00a0e9");
        // Must follow setContentView, because the binder looks up the ids in the inflated layout;
        // titleView is used on the next lines.
        ButterKnife.bind(this);
        rechargeParams = new HashMap<>();
        // Resets the shared AppConfig flags each time the screen opens; the membership path below
        // may then set VipBuyType to 1, 2 or 3.
        AppConfig.getInstance().setIs_PayType_Order(false);
        AppConfig.getInstance().setVipBuyType(0);
        titleView.setText(R.string.recharge_pay_title);
        // listener and dialog are handed to CcbNetPay in the CCB branch of onSucess, so both must
        // exist before any signed reply arrives.
        listener = this;
        dialog = new CCBProgressDialog(this, this);
        filter = new IntentFilter();
        // The receiver registered with this filter is unregistered in onDestroy, and the two calls
        // must stay paired.
        filter.addAction("sdk_cancel_finish_action");
        // 创建BroadcastReceiver 接受广播消息
        receiver = new SdkMsgBroadcastReceiver();
        // 在Activity中注册 广播接收者
        this.registerReceiver(receiver, filter);
        //获取参数
        Bundle bundle = getIntent().getExtras();
        // There are three launch modes. A RechargeBean means a plain recharge; no bean and no
        // "inbean" means a membership purchase; an InAppUrlBean supplies fee, additional and
        // business_id as JSON. If there are no extras at all, nothing is set here and RechargeCash
        // stays null.
        if (bundle != null) {
            // business_id, charge_tel and type are read in every mode before the bean decides
            // which branch runs.
            RechargeBean bean = (RechargeBean) bundle.getSerializable("RechargeBean");
            business_id = bundle.getString("business_id");
            telNum = bundle.getString("charge_tel");
            type = bundle.getString("type");
            if (bean != null) {
                RechargeCash = bean.getRechargeMoney();
                tv_recharge_money_text.setText(bean.getRechargeMoney());
                if (bean.isShowBackMoney()) {
                    tv_recharge_back_money_text.setVisibility(View.VISIBLE);
                    tv_recharge_back_money_title.setVisibility(View.VISIBLE);
                    tv_recharge_back_money_text.setText("\uffe5" + bean.getBackMoney());
                } else {
                    tv_recharge_back_money_text.setVisibility(View.GONE);
                    tv_recharge_back_money_title.setVisibility(View.GONE);
                }

            } else {
                InAppUrlBean urlBean = (InAppUrlBean) bundle.getSerializable("inbean");
                // Membership path: price becomes RechargeCash, and from selects VipBuyType.
                // "pay_page" gives 1 and "quick_page" gives 2; otherwise a type of "evip_package"
                // gives 3 and any other type leaves the 0 set above.
                if (urlBean == null) {
                    type = bundle.getString("type");
                    titleView.setText("购买欢洗会员");
                    business_id = bundle.getString("business_id");
                    RechargeCash = bundle.getString("price");
                    activity_id = bundle.getString("activity_id");
                    from = bundle.getString("from");
                    if (from != null && from.equals("pay_page")) {
                        AppConfig.getInstance().setVipBuyType(1);
                    } else if (from != null && from.equals("quick_page")) {
                        AppConfig.getInstance().setVipBuyType(2);
                    } else {
                        if (type.equals("evip_package")) {
                            AppConfig.getInstance().setVipBuyType(3);
                        }
                    }

                    // This path has no bonus amount, so both bonus views are hidden.
                    tv_recharge_money_text.setText(RechargeCash);
                    tv_recharge_back_money_text.setVisibility(View.GONE);
                    tv_recharge_back_money_title.setVisibility(View.GONE);
                } else {
                    JSONObject object = null;
                    try {
                        // Values are read with get and converted with String.valueOf, so numeric
                        // JSON also becomes text; for example, {"fee":50} yields "50". A missing
                        // key throws JSONException, which is caught, and any field after that
                        // point is left unset.
                        object = new JSONObject(urlBean.getOtherParams());
                        RechargeCash = String.valueOf(object.get("fee"));
                        // The fee is also saved under the key "RechargeCash" through SPUtil,
                        // besides being shown.
                        SPUtil.saveData(RechargePayActivity.this, "RechargeCash", RechargeCash);
                        tv_recharge_money_text.setText(RechargeCash);
                        tv_recharge_back_money_text.setVisibility(View.VISIBLE);
                        tv_recharge_back_money_title.setVisibility(View.VISIBLE);
                        tv_recharge_back_money_text.setText(String.valueOf(object.get("additional")));
                        business_id = String.valueOf(object.get("business_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        // Without a login the method list is not requested here; the LoginEvent handler requests
        // it after a successful login or finishes the screen.
        if (isLogin())
            getRechargePayInfo();
        else {
            jumpLogin();
        }
       //处理支付结果回调
        try {
            // handleIntent also runs from onNewIntent, so a bank-app return is handled whether it
            // creates a new instance or reuses this one.
            handleIntent(getIntent(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the generated binder when the header back button is clicked.
     */
    public void toFinishTradingSelf() {
        onBackKeyDown();
    }

    /**
     * Called by the binder for the pay button. It only starts the order step; the SDK is reached
     * later through the replies to tags 72/161 and then 91.
     */
    public void rechargeBtnClick() {
        getRechargePay();
    }

    /**
     * Builds the order request. With type set, the method goes under pay_type together with
     * activity_id and trade_type; without it, the method goes under the key paytype. fee is always
     * put, while tel and business_id are added only when non-empty. For example, type
     * "evip_package", PayType 6 and price "99" give activity_id, trade_type=evip_package,
     * pay_type=6 and fee=99.
     */
    public void getRechargePay() {
        rechargeParams.clear();
        if (type != null) {
            rechargeParams.put("activity_id", activity_id);
            rechargeParams.put("trade_type", type);
            rechargeParams.put("pay_type", String.valueOf(PayType));
        } else {
            rechargeParams.put("paytype", String.valueOf(PayType));
        }

        rechargeParams.put("fee", RechargeCash);
        if (!TextUtils.isEmpty(telNum)) {
            rechargeParams.put("tel", telNum);
        }
        if (!TextUtils.isEmpty(business_id)) {
            rechargeParams.put("business_id", business_id);
        }
        if (type != null){
            // The tag chosen here decides nothing else: onSucess treats 161 and 72 identically and
            // reads trade_no from either reply.
            httpPost(161,Constants.EVIP_PAY,rechargeParams);
        }else
            httpPost(72, Constants.GET_RECHARGE_PAY, rechargeParams);
    }


    /**
     * Requests the methods available for business_id under tag 106; the reply rebuilds the rows
     * and preselects the first method.
     */
    public void getRechargePayInfo() {
        rechargeParams.clear();
        if (!TextUtils.isEmpty(business_id)) {
            rechargeParams.put("business_id", business_id);
        }
        httpGet(106, Constants.GET_RECHARGE_PAY_TYPE_INFO, rechargeParams);
    }

    /**
     * Second step after the order. It sends trade_no, the current PayType, fee, client_ip from
     * getUserIp and a subject built from the amount, under tag 91 with the extra true flag.
     * return_url is chosen by method so that the bank callbacks land where handleIntent looks for
     * them.
     */
    public void getRechargePaySign(String trade_no) throws SocketException {
        rechargeParams.clear();
        rechargeParams.put("pay_type", String.valueOf(PayType));
        rechargeParams.put("trade_no", trade_no);
        rechargeParams.put("fee", RechargeCash);
        rechargeParams.put("client_ip", getUserIp());
        rechargeParams.put("subject", "e袋洗购买:" + RechargeCash);
        // When isCMBAppInstalled is true, the return URL uses the calderex_cmb_recharge scheme
        // that handleIntent checks, so the two must change together.
        if (PayType == CMBankPay) {
            if (isCMBAppInstalled()) {
                rechargeParams.put("return_url", "calderex_cmb_recharge://pay_success_activity");
            } else {
                rechargeParams.put("return_url", "http://pay_success");
            }
        } else if (PayType == CCBPay) {
            // This value is identical to the action string tested in handleIntent; keep the two in
            // step.
            rechargeParams.put("return_url", "comccbpay105100000012863edaixi");
        } else {
            rechargeParams.put("return_url", "http://pay_success");
        }
        httpPost(91, Constants.GET_PAY_SIGN, rechargeParams, true);
    }

    /**
     * Each purchase-success event below closes this screen when delivered. handleIntent and
     * onActivityResult post these same events.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        finish();
    }

    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }

    public void onEventMainThread(QuickPageBuyEvent event) {
        finish();
    }

    public void onEventMainThread(CouponBuyEvent event){
        finish();
    }

    /**
     * A failed login closes the screen; a successful one performs the method-list request that
     * onCreate skipped.
     */
    public void onEventMainThread(LoginEvent event) {
        if (!event.isLogin)
            finish();
        else
            getRechargePayInfo();
    }


    /**
     * Dispatches replies by the tag each request used: 106 builds the method rows, 72 and 161 move
     * from the order to the signing step, and 91 hands the signed data to the SDK for PayType.
     * super.onSucess runs first for every tag.
     */
    @Override
    public void onSucess(int tag, String msg, boolean success) {
        super.onSucess(tag, msg, success);
        switch (tag) {
            // The first pay_list entry is checked and sets PayType. For example, codes ["6","2"]
            // add a checked Ali row with PayType 6, followed by an unchecked Wx row. Unrecognised
            // codes add no row; if the first entry is one of them, nothing is checked and PayType
            // keeps its previous value.
            case 106:
                try {
                    JSONObject object = new JSONObject(msg);
                    // Parsing happens before removeAllViews, so a malformed reply throws into the
                    // catch and leaves the earlier rows in place.
                    List<PayTypeInfo> list = JSONArray.parseArray(object.getString("pay_list"), PayTypeInfo.class);
                    ll_recharge_pay_type_view.removeAllViews();
                    for (int j = 0; j < list.size(); j++) {
                        String pay_type = list.get(j).getPay_type();
                        switch (pay_type) {
                            case "2":
                                rechargePayTypeWechat = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeWechat.setPayTypeChecked(true);
                                    PayType = WxZhiFu;
                                }
                                rechargePayTypeWechat.setPayTitle(list.get(j).getName());
                                rechargePayTypeWechat.setPayActivityText(list.get(j).getPay_active_text());
                                // This fixed id is the value onClick switches on, so each row's id
                                // must have a matching case there.
                                rechargePayTypeWechat.setId(R.id.recharge_pay_type_wechat);
                                rechargePayTypeWechat.setPayTypeLogo(R.drawable.wechat_pay_icon);
                                rechargePayTypeWechat.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeWechat);
                                break;
                            case "6":
                                rechargePayTypeALi = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeALi.setPayTypeChecked(true);
                                    PayType = ZhiFuBaoZhiFu;
                                }
                                rechargePayTypeALi.setPayTitle(list.get(j).getName());
                                rechargePayTypeALi.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeALi.setId(R.id.recharge_pay_type_alipay);
                                rechargePayTypeALi.setPayTypeLogo(R.drawable.ali_pay_icon);
                                rechargePayTypeALi.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeALi);
                                break;
                            case "11":
                                rechargePayTypeBaidu = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeBaidu.setPayTypeChecked(true);
                                    PayType = BaiDuZhiFu;
                                }
                                rechargePayTypeBaidu.setPayTitle(list.get(j).getName());
                                rechargePayTypeBaidu.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeBaidu.setId(R.id.recharge_pay_type_baidupay);
                                rechargePayTypeBaidu.setPayTypeLogo(R.drawable.baidu_pay_icon);
                                rechargePayTypeBaidu.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeBaidu);
                                break;
                            case "20":
                                rechargePayTypeCmbank = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeCmbank.setPayTypeChecked(true);
                                    PayType = CMBankPay;
                                }
                                rechargePayTypeCmbank.setPayTitle(list.get(j).getName());
                                rechargePayTypeCmbank.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeCmbank.setId(R.id.recharge_pay_type_cmbank);
                                rechargePayTypeCmbank.setPayTypeLogo(R.drawable.bank_pay_icon);
                                rechargePayTypeCmbank.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeCmbank);
                                break;
                            case "25":
                                rechargePayTypeUnion = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeUnion.setPayTypeChecked(true);
                                    PayType = UnionPay;
                                }
                                rechargePayTypeUnion.setPayTitle(list.get(j).getName());
                                rechargePayTypeUnion.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeUnion.setId(R.id.recharge_pay_type_unionpay);
                                rechargePayTypeUnion.setPayTypeLogo(R.drawable.yunshanfu_pay_icon);
                                rechargePayTypeUnion.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeUnion);
                                // The phone-pay row is never preselected. It is added directly
                                // after the union row, and its logo comes from
                                // MoneyUtil.getPhonePayLogo for the stored type.
                                if (UnionPhoneType != null && !UnionPhoneType.equals("")) {
                                    rechargePayTypePhone = new SingleView(this);
                                    rechargePayTypePhone.setPayTitle(UnionPhoneName);
                                    rechargePayTypePhone.setCenterLogo(R.drawable.union_pay_icon);
                                    rechargePayTypePhone.setPayActivityText("");
                                    rechargePayTypePhone.setId(R.id.recharge_pay_type_phonepay);
                                    rechargePayTypePhone.setPayTypeLogo(MoneyUtil.getPhonePayLogo(UnionPhoneType));
                                    rechargePayTypePhone.setOnClickListener(this);
                                    ll_recharge_pay_type_view.addView(rechargePayTypePhone);
                                }
                                break;
                            case "28":
                                rechargePayTypeCCB = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeCCB.setPayTypeChecked(true);
                                    PayType = CCBPay;
                                }
                                rechargePayTypeCCB.setPayTitle(list.get(j).getName());
                                rechargePayTypeCCB.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeCCB.setId(R.id.recharge_pay_type_ccb);
                                rechargePayTypeCCB.setPayTypeLogo(R.drawable.ccb_pay_icon);
                                rechargePayTypeCCB.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeCCB);
                                break;
                            case "30":
                                rechargePayTypeJD = new SingleView(this);
                                if (j == 0) {
                                    rechargePayTypeJD.setPayTypeChecked(true);
                                    PayType = JDPay;
                                }
                                rechargePayTypeJD.setPayTitle(list.get(j).getName());
                                rechargePayTypeJD.setPayActivityText(list.get(j).getPay_active_text());
                                rechargePayTypeJD.setId(R.id.recharge_pay_type_jd);
                                rechargePayTypeJD.setPayTypeLogo(R.drawable.jd_pay_icon);
                                rechargePayTypeJD.setOnClickListener(this);
                                ll_recharge_pay_type_view.addView(rechargePayTypeJD);
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both order endpoints reply with trade_no, which feeds the signing request. A missing
            // key throws before getRechargePaySign, so signing is skipped and the error is only
            // logged.
            case 72:
            case 161:
                try {
                    JSONObject object = new JSONObject(msg);
                    String trade_no = object.getString("trade_no");
                    // The order flag is cleared again before signing, matching the reset done in
                    // onCreate.
                    AppConfig.getInstance().setIs_PayType_Order(false);
                    getRechargePaySign(trade_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Cases use literal codes instead of the fields, and a PayType with no case does
            // nothing with the reply.
            case 91:
                switch (PayType){
                    case 6:
                        try {
                            AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                            // The whole reply string is passed through as the order info.
                            aliPayOrderInfo.setOrder_info(msg);
                            new AliPayUtil(RechargePayActivity.this, aliPayOrderInfo).pay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            // Seven fields are read by key into WxPayOrderInfo. The request is
                            // sent only if the app is installed and supports payment; otherwise a
                            // tip dialog names the check that failed.
                            JSONObject wxobj = new JSONObject(msg);
                            String app_id = JsonUtil.getString(wxobj, "appid");
                            String partner_id = JsonUtil.getString(wxobj, "partnerid");
                            String prepay_id = JsonUtil.getString(wxobj, "prepayid");
                            String timeStampt = JsonUtil.getString(wxobj, "timestamp");
                            String nonces = JsonUtil.getString(wxobj, "noncestr");
                            String packages = JsonUtil.getString(wxobj, "package");
                            String sign = JsonUtil.getString(wxobj, "sign");
                            WxPayOrderInfo wxOrderInfo = new WxPayOrderInfo();
                            wxOrderInfo.setApp_id(app_id);
                            wxOrderInfo.setPartner_id(partner_id);
                            wxOrderInfo.setPrepay_id(prepay_id);
                            wxOrderInfo.setPackagestr(packages);
                            wxOrderInfo.setSign(sign);
                            wxOrderInfo.setTimestamp(timeStampt);
                            wxOrderInfo.setNoncestr(nonces);
                            WxPayUtil wxPayUtil = new WxPayUtil(RechargePayActivity.this, wxOrderInfo);
                            boolean is_install_wx = wxPayUtil.isInstallWechat();
                            if (is_install_wx) {
                                boolean is_support_wx = wxPayUtil.isSupportWXPay();
                                if (is_support_wx) {
                                    wxPayUtil.sendPayReq();
                                } else {
                                    showTipsDialog(getString(R.string.wechat_low_version_tips));
                                }
                            } else {
                                showTipsDialog(getString(R.string.wechat_not_install_tips));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 20:
                        try {
                            JSONObject cmbObj = new JSONObject(msg);
                            String postUrl = JsonUtil.getString(cmbObj, "postUrl");
                            String postUrlNew = JsonUtil.getString(cmbObj, "postUrlNew");
                            String jsonRequestData = JsonUtil.getString(cmbObj, "jsonRequestData");
                            String jsonRequestDataNew = JsonUtil.getString(cmbObj, "jsonRequestDataNew");
                            // The reply carries two URL/data pairs. The New pair is joined as
                            // postUrlNew + "&jsonRequestData=" + jsonRequestDataNew for the app;
                            // for example, "u?x=1" and "d" give "u?x=1&jsonRequestData=d". Without
                            // the app, the other pair is passed to BankPayActivity as extras.
                            if (isCMBAppInstalled()) {
                                callCMBAppPay(postUrlNew + "&jsonRequestData=" + jsonRequestDataNew);
                            } else {
                                Intent intent = new Intent(RechargePayActivity.this, BankPayActivity.class).
                                        putExtra("Pay_CMBank_Url", postUrl).
                                        putExtra("Pay_CMBank_Data", jsonRequestData);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11:
                        BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                        // As in the Ali branch, the raw reply becomes the order info.
                        baiDuPayOrderInfo.setOrder_info(msg);
                        new BaiDuPayUtil(RechargePayActivity.this, baiDuPayOrderInfo).pay();
                        break;
                    case 25:
                        try {
                            JSONObject yunshanfuObj = new JSONObject(msg);
                            // Only the tn value is used, passed to UPPayAssistEx.startPay with the
                            // mode "00". The outcome arrives in onActivityResult as the pay_result
                            // extra.
                            String yunshanfuSerialId = JsonUtil.getString(yunshanfuObj, "tn");
                            UPPayAssistEx.startPay(this, null, null, yunshanfuSerialId, "00");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 28:
                        try {
                            JSONObject ccbObj = new JSONObject(msg);
                            // The progress dialog is shown on the main thread first, then
                            // doStartAppOrH5 runs on a new plain thread. CcbNetPay receives
                            // listener and dialog, and the final result returns as an Intent whose
                            // action handleIntent checks.
                            final String PostUrl = JsonUtil.getString(ccbObj, "app_url");
                            //弹出加载数据状态
                            if (!dialog.isShowing()) {
                                dialog.showDialog();
                            }
                            //开启线程,发起支付请求
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("发起支付参数:", PostUrl);
                                    CcbNetPay ccbNetPay = new CcbNetPay(RechargePayActivity.this, listener, dialog);
                                    ccbNetPay.doStartAppOrH5(PostUrl);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 30:
                        try {
                            JSONObject jdObj = new JSONObject(msg);
                            // orderId, merchant and signData come from the reply and go to
                            // JDPayAuthor.author together with a fixed app id string. The outcome
                            // returns through onActivityResult with resultCode 1024.
                            JDPayAuthor jd=new JDPayAuthor();
                            String orderId=JsonUtil.getString(jdObj,"orderId");
                            Log.v("order_id",orderId);
                            jd.author(this,orderId,JsonUtil.getString(jdObj,"merchant"),"YOUR_JD_APP_ID",JsonUtil.getString(jdObj,"signData"),"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }


                break;

        }
    }


    /**
     * dialog, listener, receiver and filter are assigned in onCreate. dialog and listener are used
     * by the CCB branch, and receiver is released in onDestroy.
     */
    CCBProgressDialog dialog = null;
    private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
    // 初始化广播接收者
    private SdkMsgBroadcastReceiver receiver = null;
    // 广播过滤器
    private IntentFilter filter = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A still-visible CCB progress dialog is cancelled before the receiver is unregistered.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        // Activity销毁时，取消注册
        unregisterReceiver(receiver);
    }

    /**
     * Checks a returning intent for two bank callbacks: a CCB action carrying CCBPARAM and a CMB
     * URI scheme. On success it posts one event. With from null, type "evip_privilege" gives
     * CouponBuyEvent and anything else gives RechargeIcardEvent. from "pay_page" gives
     * PayPageBuyVipEvent and "quick_page" gives QuickPageBuyEvent; any other from value posts
     * nothing but still shows the toast.
     */
    private void handleIntent(Intent intent,Activity activity) {
        //建行支付，购买成功调用
        if (intent != null && intent.getAction() != null && intent.getAction().equals("comccbpay105100000012863edaixi")) {
            try{
                String response =intent.getStringExtra("CCBPARAM");
                // CCBPARAM is split on "&" and the value of the eighth pair must be "Y"; for
                // example, "a=1&b=2&c=3&d=4&e=5&f=6&g=7&h=Y" succeeds. A null or one-character
                // value shows the cancel toast. Fewer than eight pairs throws, and the exception
                // is caught and logged with no toast.
                if (response != null && response.length()>1 && response.split("&")[7].split("=")[1].equals("Y")) {
                    if (from == null) {
                        if ("evip_privilege".equals(type)) {
                            EventBus.getDefault().post(new CouponBuyEvent());
                        } else {
                            EventBus.getDefault().post(new RechargeIcardEvent());
                        }
                    } else if (from.equals("pay_page")){
                        EventBus.getDefault().post(new PayPageBuyVipEvent());
                    } else if (from.equals("quick_page")) {
                        EventBus.getDefault().post(new QuickPageBuyEvent());
                    }
                    Toast.makeText(activity,"购买完成",Toast.LENGTH_LONG).show();

                }else {
                    Toast.makeText(activity,"取消支付",Toast.LENGTH_LONG).show();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //招商银行app支付购买成功调用
        if (intent != null && intent.getScheme() != null && intent.getScheme().equals("calderex_cmb_recharge")) {
            if (from == null) {
                if ("evip_privilege".equals(type)) {
                    EventBus.getDefault().post(new CouponBuyEvent());
                } else {
                    EventBus.getDefault().post(new RechargeIcardEvent());
                }
            } else if (from.equals("pay_page")){
                EventBus.getDefault().post(new PayPageBuyVipEvent());
            } else if (from.equals("quick_page")) {
                EventBus.getDefault().post(new QuickPageBuyEvent());
            }
            Toast.makeText(activity,"购买成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent runs before handleIntent so that later getIntent calls see the returning
        // intent instead of the launch one.
        setIntent(intent);
        handleIntent(intent,this);
    }

    /**
     * 定义广播监听
     */
    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the sdkremind extra as a short toast for each sdk_cancel_finish_action
            // broadcast received while registered.
            if (intent != null) {
                // 获取消息
                String msg = intent.getStringExtra("sdkremind");
                Toast.makeText(RechargePayActivity.this, msg, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch checks the clicked row, unchecks each other row that exists and records the
        // code in PayType. The phone-pay row also records UnionPay, so it is sent as code 25 and
        // follows the tn branch in onSucess.
        switch (v.getId()) {
            case R.id.recharge_pay_type_wechat:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(true);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD !=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = WxZhiFu;
                break;
            case R.id.recharge_pay_type_alipay:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(true);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = ZhiFuBaoZhiFu;
                break;
            case R.id.recharge_pay_type_baidupay:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(true);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = BaiDuZhiFu;
                break;
            case R.id.recharge_pay_type_cmbank:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(true);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = CMBankPay;
                break;
            case R.id.recharge_pay_type_unionpay:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(true);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = UnionPay;
                break;
            case R.id.recharge_pay_type_phonepay:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(true);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                PayType = UnionPay;
                break;
            case R.id.recharge_pay_type_ccb:

                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD!=null){
                    rechargePayTypeJD.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB != null) {
                    rechargePayTypeCCB.setPayTypeChecked(true);
                }
                PayType = CCBPay;
                break;
            case R.id.recharge_pay_type_jd:
                if (rechargePayTypeWechat != null) {
                    rechargePayTypeWechat.setPayTypeChecked(false);
                }
                if (rechargePayTypeALi != null) {
                    rechargePayTypeALi.setPayTypeChecked(false);
                }
                if (rechargePayTypeBaidu != null) {
                    rechargePayTypeBaidu.setPayTypeChecked(false);
                }
                if (rechargePayTypeCmbank != null) {
                    rechargePayTypeCmbank.setPayTypeChecked(false);
                }
                if (rechargePayTypeUnion != null) {
                    rechargePayTypeUnion.setPayTypeChecked(false);
                }
                if (rechargePayTypePhone != null) {
                    rechargePayTypePhone.setPayTypeChecked(false);
                }
                if (rechargePayTypeCCB!=null){
                    rechargePayTypeCCB.setPayTypeChecked(false);
                }
                if (rechargePayTypeJD != null) {
                    rechargePayTypeJD.setPayTypeChecked(true);
                }
                PayType = JDPay;
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

		/*************************************************
         * 处理京东支付返回的支付结果
		 ************************************************/
        if (1024 == resultCode) {
            String result = data.getStringExtra("jdpay_Result");
            Log.v("JDDDD",result);
            if (result.contains("JDP_PAY_SUCCESS")) {
                if (from == null) {
                    if ("evip_privilege".equals(type)) {
                        EventBus.getDefault().post(new CouponBuyEvent());
                    } else {
                        EventBus.getDefault().post(new RechargeIcardEvent());
                    }
                } else if (from.equals("pay_page")){
                    EventBus.getDefault().post(new PayPageBuyVipEvent());
                } else if (from.equals("quick_page")) {
                    EventBus.getDefault().post(new QuickPageBuyEvent());
                }

            } else if (result.contains("0003")) {
                showTipsDialog(" 你已取消了本次订单的支付！ ");
            } else {
                //支付失败
                showTipsDialog("支付失败！ ");
            }

        }
        // The pay_result check below runs for every non-null data, including after the JD branch;
        // when that extra is absent, str is null and none of the branches fire.
        if (data == null) {
            return;
        }
        try {
			/*
             * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
			 */
            String str = data.getExtras().getString("pay_result");
            // Comparison ignores case, so "SUCCESS" and "success" are treated the same; any value
            // other than the three listed is ignored.
            if (str != null && str.equalsIgnoreCase("success")) {
                if (from == null) {
                    if ("evip_privilege".equals(type)) {
                        EventBus.getDefault().post(new CouponBuyEvent());
                    } else {
                        EventBus.getDefault().post(new RechargeIcardEvent());
                    }
                } else if (from.equals("pay_page")){
                    EventBus.getDefault().post(new PayPageBuyVipEvent());
                } else if (from.equals("quick_page")) {
                    EventBus.getDefault().post(new QuickPageBuyEvent());
                }

            } else if (str != null && str.equalsIgnoreCase("fail")) {
                showTipsDialog(" 支付失败！ ");
            } else if (str != null && str.equalsIgnoreCase("cancel")) {
                showTipsDialog(" 你已取消了本次订单的支付！ ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 建行充值支付回调
     */
    @Override
    public void receivedMessage(int code, String msg) {
        // Code 1 shows the SDK's own message, code 2 shows a fixed text, and any other code is
        // ignored.
        if (code == 1) {
            Toast.makeText(RechargePayActivity.this, msg, Toast.LENGTH_SHORT).show();
        } else if (code == 2) {
            Toast.makeText(RechargePayActivity.this, "商户参数串不能为空", Toast.LENGTH_SHORT).show();
        }

    }
}

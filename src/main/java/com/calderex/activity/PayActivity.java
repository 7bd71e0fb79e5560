/*
 * Shows one order's payment screen, lets the user pick one pay channel and optionally a coupon,
 * and submits the payment. onCreate reads the order from the intent, fills the summary and fires
 * several requests that are not awaited. Their callbacks fill in the clothing count, promotions,
 * default pay type with balance, coupon count, extra cards and recharge offer, in any order,
 * writing shared fields. The chosen channel lives in method as a numeric code, the amount due in
 * YingFuPrice, and per-channel amounts beside it; row taps, coupon results and the cancel-coupon
 * dialog all rewrite these and the pay button text. The pay button sends method to getPayOrder,
 * which closes the screen for offline channels or hands the server's trade number to a payment
 * helper.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Callback;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.R;
import com.calderex.Enum.UseConponType;
import com.calderex.alipay.AliPayUtil;
import com.calderex.baidupay.BaiDuPayUtil;
import com.calderex.data.AppConfig;
import com.calderex.dataset.CouponsDataSet;
import com.calderex.eventbus.PayOrderOnlineEvent;
import com.calderex.eventbus.PayOrderSimpleEvent;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.eventbus.RefreshOrderEvent;
import com.calderex.modle.AliPayOrderInfo;
import com.calderex.modle.BaiDuPayOrderInfo;
import com.calderex.modle.CouponBeanInfo;
import com.calderex.modle.ExtraCardBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.Icard;
import com.calderex.modle.OrderInfo;
import com.calderex.modle.OrderListBean;
import com.calderex.modle.PayActivityBean;
import com.calderex.modle.Trade_no;
import com.calderex.modle.WxPayOrderInfo;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.LogUtil;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CancleCouponDialog;
import com.calderex.view.SingleView;
import com.calderex.wechat.WxPayUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.pay_back_btn)
    ImageView pay_back_btn;

    @Bind(R.id.tv_pay_ordersn)
    TextView tv_pay_ordersn;
    @Bind(R.id.tv_pay_clothes_count)
    TextView tv_pay_clothes_count;

    @Bind(R.id.ll_pay_order_price)
    RelativeLayout ll_pay_order_price;
    @Bind(R.id.tv_pay_order_price_text)
    TextView tv_pay_order_price_text;
    @Bind(R.id.tv_pay_order_value)
    TextView tv_pay_order_value;
    @Bind(R.id.tv_pay_order_discount)
    TextView tv_pay_order_discount;
    @Bind(R.id.tv_pay_order_recharge)
    TextView tv_pay_order_recharge;

    @Bind(R.id.coupon_relayout)
    RelativeLayout coupon_relayout;
    @Bind(R.id.tv_pay_coupon_text)
    TextView tv_pay_coupon_text;
    @Bind(R.id.tv_pay_coupon_value)
    TextView tv_pay_coupon_value;

    @Bind(R.id.view_pay_type_wechat)
    SingleView view_pay_type_wechat;
    @Bind(R.id.view_pay_type_alipay)
    SingleView view_pay_type_alipay;
    @Bind(R.id.view_pay_type_baidupay)
    SingleView view_pay_type_baidupay;
    @Bind(R.id.view_pay_type_luxury)
    SingleView view_pay_type_luxury;
    @Bind(R.id.view_pay_type_recharge)
    SingleView view_pay_type_recharge;
    @Bind(R.id.view_pay_type_cash)
    SingleView view_pay_type_cash;

    @Bind(R.id.bt_pay_btn)
    Button bt_pay_btn;

    /**
     * Read once from the "PayOrderItem" intent extra and not null-checked, so the screen requires
     * that extra; its order id goes with nearly every request.
     */
    private OrderListBean orderItem;
    /**
     * Comma-separated pay type codes that the order or the chosen coupon limits payment to, such
     * as "2,6"; null or empty means no limit, and the first listed code is the one preselected.
     */
    private String exclusive_channels;
    /**
     * Shared by every request method: each clears it and refills it just before its own call, so a
     * request carries only its own keys as long as the methods run one after another, as they do
     * from onCreate.
     */
    private HashMap<String, String> payParams = new HashMap<>();

    private CouponsDataSet mListDataSet = null;
    /**
     * Formats every shown amount with exactly two decimals, for example 12.5 as 12.50 and 3 as
     * 3.00.
     */
    private DecimalFormat df;

    /**
     * Pay type codes shared with the server, exclusive_channels and getActivity_info_pay_type; the
     * literal codes 1, 2, 3, 6, 10 and 11 used elsewhere in this class must stay equal to these
     * fields.
     */
    private int ExtraIcardZhiFu = 10;
    private int YuEZhiFu = 1;

    /**
     * Currently selected pay type code, or -1 when none; the pay button refuses to submit while it
     * is -1, and getPayOrder sends it as paytype.
     */
    private int method = -1;
    /**
     * Code of the row tapped last, even when that row could not be selected; the cancel-coupon
     * dialog selects this row once the coupon is dropped.
     */
    private int tempMethod = -1;
    private int ZhiFuBaoZhiFu = 6;//支付宝
    private int XianJinZhiFu = 3;//现金
    private int BaiDuZhiFu = 11;//百度
    private int WxZhiFu = 2;

    /**
     * Amount due after any coupon, in yuan; null only until onCreate parses the order's yingfu
     * value. Every coupon change resets it and copies it into the three channel amounts below.
     */
    private Double YingFuPrice = null;
    /**
     * Amounts charged through the three online channels; each starts equal to YingFuPrice and is
     * lowered only when its row is tapped and a matching promotion leaves a positive remainder.
     */
    private Double aliPayMOney = null;
    private Double baiduPayMOney = null;
    private Double wechatPayMOney = null;
    /**
     * Id of the coupon picked on this screen; the empty string means none, and the checks below
     * treat lengths above 1 or 2 as a real coupon.
     */
    private String coupon_id = "";
    private CouponBeanInfo couponEntity;
    /**
     * Promotion id sent with the payment, or -1 for none; getActivityId recomputes it from method
     * right before each payment request.
     */
    private int activity_info_id = -1;
    /**
     * Balance as the server's string, null until getOrderDefaultPayType or getIcard answers; while
     * null, balance checks are skipped and the button text stays as it was.
     */
    private String user_money = null;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Extra cards from getExtraIcard; while null, getPayOrderPrice keeps the luxury row hidden.
     */
    List<ExtraCardBean> mExtraCardBeans = null;
    /**
     * Promotions from getOrderPayInfo; while null, getActivityMoney returns -1 and getActivityId
     * leaves -1, so no discount applies.
     */
    private List<PayActivityBean> payActivityBeans;
    /**
     * Recharge offer label used for the analytics event in goToRecharge; stays null when no offer
     * was shown.
     */
    private String rechargeMoney = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968628);
        // Views must already be inflated by setContentView, because ButterKnife.bind looks every
        // bound id up in that hierarchy.
        ButterKnife.bind(this);
        initActivity(this);
        // Registered here and unregistered in onDestroy; the two onEventMainThread methods receive
        // events only in between.
        EventBus.getDefault().register(this);
        df = new DecimalFormat("0.00");
        mListDataSet = new CouponsDataSet();
        // Only these views use this activity as listener; the back image and recharge text keep
        // the binder's own listeners.
        coupon_relayout.setOnClickListener(this);
        bt_pay_btn.setOnClickListener(this);

        view_pay_type_wechat.setPayTypeLogo(2130838358);
        view_pay_type_wechat.setPayTitle("微信支付");
        view_pay_type_wechat.setOnClickListener(this);
        view_pay_type_alipay.setPayTypeLogo(2130837582);
        view_pay_type_alipay.setPayTitle("支付宝支付");
        view_pay_type_alipay.setOnClickListener(this);
        view_pay_type_baidupay.setPayTypeLogo(2130837591);
        view_pay_type_baidupay.setPayTitle("百度支付");
        view_pay_type_baidupay.setOnClickListener(this);
        view_pay_type_recharge.setPayTypeLogo(2130837592);
        view_pay_type_recharge.setPayTitle("余额支付");
        view_pay_type_recharge.setOnClickListener(this);
        view_pay_type_cash.setPayTypeLogo(2130837618);
        view_pay_type_cash.setPayTitle("现金支付");
        view_pay_type_cash.setOnClickListener(this);
        view_pay_type_luxury.setPayTypeLogo(2130837948);
        view_pay_type_luxury.setPayTitle("奢护年卡");
        view_pay_type_luxury.setOnClickListener(this);
        // Starts with every row selectable; channel limits are applied only after the order is
        // read below.
        reInitPayType("");

        orderItem = (OrderListBean) getIntent().getSerializableExtra("PayOrderItem");
        exclusive_channels = orderItem.getExclusive_channels();
        // Preselects the first recognized code of the order's own channel list; later responses
        // may change the choice.
        if (exclusive_channels != null) {
            reInitPayTypeChecked(exclusive_channels);
        }
        if (orderItem.getOrder_sn() != null) {
            // Inserts two spaces before the last six characters, so "AB123456789" is shown as
            // "AB123", the spaces, then "456789"; the order number needs at least six characters
            // or insert throws.
            StringBuilder sBuilder = new StringBuilder(orderItem.getOrder_sn());
            tv_pay_ordersn.setText("订单编号： " + sBuilder.insert(sBuilder.toString().length() - 6, "  "));
        }
        // order_price must parse as a number; parseDouble throws on null or text, and nothing here
        // catches it.
        tv_pay_order_value.setText(df.format(Double.parseDouble(orderItem.getOrder_price())));

        // A coupon serial longer than three characters means a coupon is already fixed on the
        // order: its saved discount is shown, the coupon row is locked, and the rows are limited
        // to the order's channels.
        if (orderItem.getCoupon_sn().length() > 3) {
            tv_pay_coupon_value.setText("优惠" + df.format(Double.parseDouble(orderItem.getCoupon_paid())) + "元   ");
            coupon_relayout.setClickable(false);
            tv_pay_coupon_text.setVisibility(View.GONE);
            try {
                // With exclusive_channels null, showPayType and reInitPayType leave every row
                // usable, then split throws and the catch keeps that state.
                showPayType(exclusive_channels);
                reInitPayType(exclusive_channels);
                String[] exchanels = exclusive_channels.split(",");
                // The length check is needed because splitting an empty string yields one empty
                // element, so exchanels.length alone never reports an empty list.
                if (exclusive_channels.length() > 0 && exchanels.length > 0) {
                    reInitPayTypeChecked(exchanels[0]);
                } else {
                    reInitPayType("");
                    reInitPayTypeChecked("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no fixed coupon the user may still pick one, so the available count decides
            // whether the coupon row is clickable, and the extra cards decide whether the luxury
            // row shows.
            getOrderCouponInfo();
            try {
                getExtraIcard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All channel amounts start at the order's payable value; promotions later lower only a
        // channel copy, never YingFuPrice itself.
        YingFuPrice = Double.parseDouble(orderItem.getYingfu());
        baiduPayMOney = YingFuPrice;
        wechatPayMOney = YingFuPrice;
        aliPayMOney = YingFuPrice;
        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
        bt_pay_btn.setBackgroundResource(2130838018);
        bt_pay_btn.setClickable(true);
        bt_pay_btn.setFocusable(true);
        // These requests are not awaited and their callbacks may land in any order;
        // getOrderPayInfo compares promotion minimums against YingFuPrice, which is already set
        // above.
        getClothingDetail();//获取衣物信息
        getOrderPayInfo();//获取订单活动信息
        getOrderDefaultPayType();//获取默认支付方式
        getRechargeInfo();//获取充值优惠信息
        // Created after the requests start; only the pay button shows it, and the payment and
        // price callbacks dismiss it.
        mCustomProgressDialog = new CustomProgressDialog(this);
        // Both keys are reset to "0" each time the screen opens; only a successful payment
        // response writes the order id and amount back.
        SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
        SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Id", "0");
    }

    @OnClick(R.id.pay_back_btn)
    public void toFinishPaySelf() {
        // A coupon_id longer than two characters means a coupon was chosen here, so
        // RefreshOrderEvent listeners are told to reload the order before the screen closes.
        if (coupon_id != null && coupon_id.length() > 2) {
            EventBus.getDefault().post(new RefreshOrderEvent());
        }
        finish();
    }

    @OnClick(R.id.tv_pay_order_recharge)
    public void goToRecharge() {
        // rechargeMoney is set only when an offer was displayed, so the event is recorded only
        // then; the recharge screen opens either way.
        if (rechargeMoney != null) {
            TCAgent.onEvent(getApplicationContext(), "支付页面:" + rechargeMoney, "去充值");
        }
        startActivity(new Intent(this, RechargeActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_back_btn:
                finish();
                break;
            case R.id.coupon_relayout:
                // Opens the coupon picker only when the order has no coupon serial; request code 0
                // is what onActivityResult checks for the answer.
                if (orderItem.getCoupon_sn().length() <= 0) {
                    Intent intent = new Intent(this, CouponActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("TYPE", UseConponType.USE);
                    mBundle.putSerializable("PayOrderItem", orderItem);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.view_pay_type_recharge:
                // tempMethod is stored before the check so that, if this row is blocked by the
                // coupon's channels, the dialog can select it once the coupon is dropped.
                tempMethod = YuEZhiFu;
                TCAgent.onEvent(getApplicationContext(), "支付", "余额");
                if (!view_pay_type_recharge.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = YuEZhiFu;
                // Only one row may be checked at a time, so every selection branch unchecks the
                // other five explicitly.
                view_pay_type_wechat.setPayTypeChecked(false);
                view_pay_type_alipay.setPayTypeChecked(false);
                view_pay_type_baidupay.setPayTypeChecked(false);
                view_pay_type_luxury.setPayTypeChecked(false);
                view_pay_type_recharge.setPayTypeChecked(true);
                view_pay_type_cash.setPayTypeChecked(false);
                // Example: a balance of 20.00 against 25.00 due shows the shortage tip and
                // disables the button; with 30.00 the button confirms 25.00, or plain confirm when
                // nothing is due.
                if (user_money != null) {
                    if (Double.parseDouble(user_money) >= YingFuPrice) {
                        view_pay_type_recharge.setPayRechargeTips(false);
                        if (YingFuPrice > 0.0) {
                            bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                        } else {
                            bt_pay_btn.setText("确认");
                        }
                        bt_pay_btn.setBackgroundResource(2130838018);
                        bt_pay_btn.setClickable(true);
                        bt_pay_btn.setFocusable(true);
                    } else {
                        view_pay_type_recharge.setPayRechargeTips(true);
                        bt_pay_btn.setText("余额不足 ");
                        bt_pay_btn.setClickable(false);
                        bt_pay_btn.setFocusable(false);
                        bt_pay_btn.setBackgroundResource(2130838019);
                    }
                }
                break;
            case R.id.view_pay_type_luxury:
                // The luxury row records no analytics event and keeps the full amount due.
                tempMethod = ExtraIcardZhiFu;
                if (!view_pay_type_luxury.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = ExtraIcardZhiFu;
                view_pay_type_wechat.setPayTypeChecked(false);
                view_pay_type_alipay.setPayTypeChecked(false);
                view_pay_type_baidupay.setPayTypeChecked(false);
                view_pay_type_luxury.setPayTypeChecked(true);
                view_pay_type_recharge.setPayTypeChecked(false);
                view_pay_type_cash.setPayTypeChecked(false);
                bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                bt_pay_btn.setBackgroundResource(2130838018);
                bt_pay_btn.setClickable(true);
                bt_pay_btn.setFocusable(true);
                break;
            case R.id.view_pay_type_cash:
                tempMethod = XianJinZhiFu;
                TCAgent.onEvent(getApplicationContext(), "支付", "现金");
                if (!view_pay_type_cash.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = XianJinZhiFu;
                view_pay_type_wechat.setPayTypeChecked(false);
                view_pay_type_alipay.setPayTypeChecked(false);
                view_pay_type_baidupay.setPayTypeChecked(false);
                view_pay_type_luxury.setPayTypeChecked(false);
                view_pay_type_recharge.setPayTypeChecked(false);
                view_pay_type_cash.setPayTypeChecked(true);
                bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                bt_pay_btn.setBackgroundResource(2130838018);
                bt_pay_btn.setClickable(true);
                bt_pay_btn.setFocusable(true);
                break;
            case R.id.view_pay_type_baidupay:
                tempMethod = BaiDuZhiFu;
                TCAgent.onEvent(getApplicationContext(), "支付", "百度支付");
                if (!view_pay_type_baidupay.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = BaiDuZhiFu;
                view_pay_type_wechat.setPayTypeChecked(false);
                view_pay_type_alipay.setPayTypeChecked(false);
                view_pay_type_baidupay.setPayTypeChecked(true);
                view_pay_type_luxury.setPayTypeChecked(false);
                view_pay_type_recharge.setPayTypeChecked(false);
                view_pay_type_cash.setPayTypeChecked(false);

                // Reset first so a discount from an earlier tap does not linger. Example: 30.00
                // due and a promotion of 5 gives 25.00 charged with the label shown; a promotion
                // of 30 or more leaves the full 30.00.
                baiduPayMOney = YingFuPrice;
                int activityBaiduMoney = getActivityMoney(BaiDuZhiFu);
                if (activityBaiduMoney != -1) {
                    // The int promotion becomes a double through its string form before the
                    // subtraction.
                    Double payMoney = YingFuPrice - Double.parseDouble(activityBaiduMoney + "");
                    if (payMoney > 0) {
                        view_pay_type_baidupay.setPayActivityVisable(true);
                        baiduPayMOney = payMoney;
                        bt_pay_btn.setText("需支付¥:" + df.format(payMoney) + "元");
                    } else {
                        view_pay_type_baidupay.setPayActivityVisable(false);
                        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                    }
                } else {
                    view_pay_type_baidupay.setPayActivityVisable(false);
                    bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                }
                bt_pay_btn.setBackgroundResource(2130838018);
                bt_pay_btn.setClickable(true);
                bt_pay_btn.setFocusable(true);
                break;
            case R.id.view_pay_type_wechat:
                tempMethod = WxZhiFu;
                TCAgent.onEvent(getApplicationContext(), "支付", "微信");
                if (!view_pay_type_wechat.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = WxZhiFu;
                view_pay_type_wechat.setPayTypeChecked(true);
                view_pay_type_alipay.setPayTypeChecked(false);
                view_pay_type_baidupay.setPayTypeChecked(false);
                view_pay_type_luxury.setPayTypeChecked(false);
                view_pay_type_recharge.setPayTypeChecked(false);
                view_pay_type_cash.setPayTypeChecked(false);

                // Same promotion rule as the code 11 branch, kept in wechatPayMOney, which
                // getPayOrder later sends in cents.
                wechatPayMOney = YingFuPrice;
                int activityWechatMoney = getActivityMoney(WxZhiFu);
                if (activityWechatMoney != -1) {
                    Double payMoney = YingFuPrice - Double.parseDouble(activityWechatMoney + "");
                    if (payMoney > 0) {
                        wechatPayMOney = payMoney;
                        bt_pay_btn.setText("需支付¥:" + df.format(payMoney) + "元");
                        view_pay_type_wechat.setPayActivityVisable(true);
                    } else {
                        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                        view_pay_type_wechat.setPayActivityVisable(false);
                    }
                } else {
                    view_pay_type_wechat.setPayActivityVisable(false);
                    bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                }
                bt_pay_btn.setBackgroundResource(2130838018);
                bt_pay_btn.setClickable(true);
                bt_pay_btn.setFocusable(true);
                // The row stays selected even when the app check fails; the tip only warns before
                // payment is tried.
                if (!isInstallWechat()) {
                    showTipsDialog("您还没有安装微信,请安装微信");
                }
                break;
            case R.id.view_pay_type_alipay:
                tempMethod = ZhiFuBaoZhiFu;
                TCAgent.onEvent(getApplicationContext(), "支付", "支付宝");
                if (!view_pay_type_alipay.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = ZhiFuBaoZhiFu;
                view_pay_type_wechat.setPayTypeChecked(false);
                view_pay_type_alipay.setPayTypeChecked(true);
                view_pay_type_baidupay.setPayTypeChecked(false);
                view_pay_type_luxury.setPayTypeChecked(false);
                view_pay_type_recharge.setPayTypeChecked(false);
                view_pay_type_cash.setPayTypeChecked(false);

                aliPayMOney = YingFuPrice;
                int activityAliMoney = getActivityMoney(ZhiFuBaoZhiFu);
                if (activityAliMoney != -1) {
                    Double payMoney = YingFuPrice - Double.parseDouble(activityAliMoney + "");
                    if (payMoney > 0) {
                        aliPayMOney = payMoney;
                        bt_pay_btn.setText("需支付¥:" + df.format(payMoney) + "元");
                        view_pay_type_alipay.setPayActivityVisable(true);
                    } else {
                        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                        view_pay_type_alipay.setPayActivityVisable(false);
                    }
                } else {
                    view_pay_type_alipay.setPayActivityVisable(false);
                    bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                }
                bt_pay_btn.setBackgroundResource(2130838018);
                bt_pay_btn.setClickable(true);
                bt_pay_btn.setFocusable(true);
                break;
            case R.id.bt_pay_btn:
                // Order of checks: no network first, then no selected method; only then is the
                // progress dialog shown and the request sent with method as the pay type.
                if (!isHasNet()) {
                    showTipsDialog("网络异常,稍后重试");
                } else if (method == -1) {
                    showTipsDialog("请您选择支付方式");
                } else {
                    mCustomProgressDialog.show("洗衣坊");
                    getPayOrder(method);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case RESULT_OK:
                // Request code 0 is the coupon picker started from the coupon row; other codes and
                // results other than OK are ignored.
                if (requestCode == 0 && intent != null) {
                    // A missing IS_USE_COUPON extra counts as true, so only an explicit false is
                    // treated as dropping the coupon.
                    if (!intent.getBooleanExtra("IS_USE_COUPON", true)) {
                        AppConfig.getInstance().setmCouponId("");
                        // Dropping the coupon resets the due amount to the full order price, not
                        // to the yingfu value read in onCreate.
                        YingFuPrice = Double.valueOf(orderItem.getOrder_price());
                        wechatPayMOney = YingFuPrice;
                        aliPayMOney = YingFuPrice;
                        baiduPayMOney = YingFuPrice;
                        coupon_id = "";
                        reInitPayType("");
                        getOrderCouponInfo();
                        view_pay_type_wechat.setVisibility(View.VISIBLE);
                        view_pay_type_alipay.setVisibility(View.VISIBLE);
                        view_pay_type_baidupay.setVisibility(View.VISIBLE);
                        view_pay_type_recharge.setVisibility(View.VISIBLE);
                        view_pay_type_cash.setVisibility(View.VISIBLE);
                        try {
                            // exclusive_channels still holds the previous coupon's list here. With
                            // a list present, balance is selected when it covers the due amount;
                            // otherwise code 6 is selected and the button shows the full amount.
                            if (exclusive_channels != null && exclusive_channels.length() > 0) {
                                if (user_money != null && (Double.valueOf(user_money) >= Double.valueOf(YingFuPrice))) {
                                    method = 1;
                                    reInitPayTypeChecked("1");
                                    view_pay_type_recharge.setPayRechargeTips(false);
                                    if (YingFuPrice > 0.0) {
                                        bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                                    } else {
                                        bt_pay_btn.setText("确认");
                                    }
                                } else {
                                    method = 6;
                                    reInitPayTypeChecked("6");
                                    view_pay_type_recharge.setPayRechargeTips(true);
                                    bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                                }
                                bt_pay_btn.setBackgroundResource(2130838018);
                                bt_pay_btn.setClickable(true);
                            } else {
                                // Without a list, balance stays selected only if it was already
                                // chosen and still covers the amount; any other choice keeps
                                // method as it was.
                                if (user_money != null && method == 1) {
                                    if (Double.valueOf(user_money) >= Double.valueOf(YingFuPrice)) {
                                        method = 1;
                                        view_pay_type_recharge.setPayRechargeTips(false);
                                        if (YingFuPrice > 0.0) {
                                            bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                                        } else {
                                            bt_pay_btn.setText("确认");
                                        }
                                        bt_pay_btn.setBackgroundResource(2130838018);
                                        bt_pay_btn.setClickable(true);
                                    } else {
                                        view_pay_type_recharge.setPayRechargeTips(true);
                                        bt_pay_btn.setText("余额不足");
                                        bt_pay_btn.setBackgroundResource(2130838019);
                                        bt_pay_btn.setClickable(false);
                                    }
                                } else {
                                    view_pay_type_recharge.setPayRechargeTips(true);
                                    bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                                    bt_pay_btn.setBackgroundResource(2130838018);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A chosen coupon replaces the id and the channel list, then the server
                        // recalculates the price; rows and button change only when that answer
                        // arrives.
                        couponEntity = (CouponBeanInfo) intent.getExtras().getSerializable("DATA");
                        coupon_id = String.valueOf(couponEntity.getId());
                        exclusive_channels = couponEntity.getExclusive_channels();
                        getPayOrderPrice();
                    }
                }
                break;
        }
    }

    /**
     * Submits the order with the current coupon and promotion; the response branches on the field
     * method, which equals payType when called from the pay button.
     */
    public void getPayOrder(int payType) {
        // Must run before the params are built, since activity_info_id is recomputed from method
        // and sent only when it is not -1.
        getActivityId();
        payParams.clear();
        payParams.put("order_id", orderItem.getOrder_id());
        payParams.put("paytype", String.valueOf(payType));
        payParams.put("coupon_id", coupon_id);
        if (activity_info_id != -1) {
            payParams.put("activity_info_id", String.valueOf(activity_info_id));
        }
        // 下单支付
        httpPost("http://open.laundry.example/client/v1/pay_order2?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    mCustomProgressDialog.dismiss("洗衣坊");
                    Trade_no trade_noClass = null;
                    String couponString = new String(responseBody);
                    HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                    // isRet true means the server accepted the order; otherwise its error text is
                    // shown in a tip and the screen stays open.
                    if (fromJson.isRet()) {
                        // The trade number is parsed only when the data mentions it; the three
                        // online branches below read trade_noClass.
                        if (fromJson.getData().contains("trade_no")) {
                            trade_noClass = JSON.parseObject(fromJson.getData(), Trade_no.class);
                        }
                        AppConfig.getInstance().setIs_PayType_Order(true);
                        // Pay_Order_Id and Pay_Order_Money are written before any payment helper
                        // starts, so later readers get the order and the amount charged.
                        SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Id", orderItem.getOrder_id());
                        if (coupon_id != "" && coupon_id.length() > 1) {
                            coupon_relayout.setClickable(false);
                        }
                        // Codes 1, 10 and 3 complete on the server alone: a simple-payment event
                        // is posted and the screen closes. Codes 6, 11 and 2 hand the trade number
                        // and channel amount to a payment helper and leave the screen open.
                        switch (method) {
                            case 1://余额支付
                                EventBus.getDefault().post(new PayOrderSimpleEvent());
                                AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                                // For balance payment the saved amount is the due amount when
                                // positive, else "0"; codes 10 and 3 always save "0".
                                if (YingFuPrice > 0) {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", YingFuPrice);
                                } else {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                }
                                finish();
                                break;
                            case 10://奢护年卡支付
                                EventBus.getDefault().post(new PayOrderSimpleEvent());
                                AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                                SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                finish();
                                break;
                            case 3://现金支付
                                EventBus.getDefault().post(new PayOrderSimpleEvent());
                                AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                                SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                finish();
                                break;
                            case 6://支付宝支付
                                if (aliPayMOney > 0) {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", aliPayMOney);
                                } else {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                }
                                AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                                // This amount goes in yuan as String.valueOf prints the double,
                                // for example 25.5 as "25.5".
                                aliPayOrderInfo.setTotal_fee("" + String.valueOf(aliPayMOney));
                                aliPayOrderInfo.setTrade_no(trade_noClass.getTrade_no());
                                AliPayUtil aliPayUtil = new AliPayUtil(PayActivity.this, aliPayOrderInfo);
                                aliPayUtil.pay();
                                break;
                            case 11://百度支付
                                if (baiduPayMOney > 0) {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", baiduPayMOney);
                                } else {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                }
                                BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                                baiDuPayOrderInfo.setOrder_no(trade_noClass.getTrade_no());
                                // Converts yuan to whole cents; rounding is needed because 19.99 *
                                // 100 is 1998.9999999999998 in double, and a plain cast would give
                                // 1998 instead of 1999.
                                int price = (int) Math.round(baiduPayMOney * 100);
                                baiDuPayOrderInfo.setUnit_amount(price + "");
                                BaiDuPayUtil baiDuPayUtil = new BaiDuPayUtil(PayActivity.this, baiDuPayOrderInfo);
                                baiDuPayUtil.pay();
                                break;
                            case 2://微信支付
                                if (wechatPayMOney > 0) {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", wechatPayMOney);
                                } else {
                                    SharedPreferencesUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                                }
                                WxPayOrderInfo wxPayOrderInfo = new WxPayOrderInfo();
                                wxPayOrderInfo.setTrade_no(trade_noClass.getTrade_no());
                                // Uses the same cents conversion as the code 11 branch.
                                wxPayOrderInfo.setTotal_fee((int) Math.round(wechatPayMOney * 100) + "");
                                WxPayUtil wxPayUtil = new WxPayUtil(PayActivity.this, wxPayOrderInfo);
                                wxPayUtil.sendPayReq();
                                break;
                        }
                    } else {
                        showTipsDialog("付款失败:" + fromJson.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure only closes the progress dialog; no message is shown and nothing is
                // retried.
                mCustomProgressDialog.dismiss("洗衣坊");
            }
        });
    }

    /**
     * Asks the server for the price with the chosen coupon and rebuilds rows, selection and button
     * from the answer; called after a coupon is picked in onActivityResult.
     */
    public void getPayOrderPrice() {
        getActivityId();
        payParams.clear();
        payParams.put("order_id", orderItem.getOrder_id());
        payParams.put("coupon_id", coupon_id);
        httpGet("http://open.laundry.example/client/v4/caclulate_order_price?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    mCustomProgressDialog.dismiss("洗衣坊");
                    LogUtil.e("this is caluclate:" + new String(bytes));
                    String couponString = new String(bytes);
                    HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                    if (fromJson.isRet()) {
                        JSONObject jsnObject = new JSONObject(fromJson.getData());
                        String coupon_discount_price = jsnObject.getString("coupon_discount_price");
                        // Example: an order price of 50.00 with a coupon discount of 10.00 gives
                        // 40.00 due.
                        YingFuPrice = Double.parseDouble(orderItem.getOrder_price()) - Double.parseDouble(coupon_discount_price);
                        tv_pay_coupon_value.setText("优惠" + df.format(Double.parseDouble(coupon_discount_price)) + "元   ");
                        // When the coupon's face value reaches the order's payable amount, every
                        // row is hidden and method becomes the balance code, so the pay button
                        // just confirms and submits code 1.
                        if (Double.valueOf(orderItem.getYingfu()) <= Double.parseDouble(couponEntity.getCoupon_price())) {
                            bt_pay_btn.setText("确定");
                            bt_pay_btn.setBackgroundResource(2130838018);
                            method = YuEZhiFu;
                            view_pay_type_wechat.setVisibility(View.GONE);
                            view_pay_type_alipay.setVisibility(View.GONE);
                            view_pay_type_baidupay.setVisibility(View.GONE);
                            view_pay_type_luxury.setVisibility(View.GONE);
                            view_pay_type_recharge.setVisibility(View.GONE);
                            view_pay_type_cash.setVisibility(View.GONE);
                        } else {
                            view_pay_type_wechat.setVisibility(View.VISIBLE);
                            view_pay_type_alipay.setVisibility(View.VISIBLE);
                            view_pay_type_baidupay.setVisibility(View.VISIBLE);
                            view_pay_type_recharge.setVisibility(View.VISIBLE);
                            view_pay_type_cash.setVisibility(View.VISIBLE);
                            // The luxury row returns only when extra cards were loaded and the
                            // order category is 4 or 5; method goes back to -1 so the user must
                            // choose again.
                            if (mExtraCardBeans != null && mExtraCardBeans.size() > 0 && (orderItem.getCategory_id().equals("4") || orderItem.getCategory_id().equals("5"))) {
                                view_pay_type_luxury.setVisibility(View.VISIBLE);
                            }
                            method = -1;
                            bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                            bt_pay_btn.setBackgroundResource(2130838018);
                        }
                        // Preselection by channel list happens only while something is still due.
                        if (exclusive_channels != null && YingFuPrice > 0.0) {
                            try {
                                String[] exchanels = exclusive_channels.split(",");
                                if (exclusive_channels.length() > 0 && exchanels.length > 0) {
                                    // A first channel other than balance is simply selected. When
                                    // balance comes first it is selected only if it covers the due
                                    // amount; otherwise the second listed channel is, or code 6
                                    // when there is none.
                                    if (!exchanels[0].equals("1")) {
                                        reInitPayTypeChecked(exchanels[0]);
                                    } else {
                                        if (user_money != null && (Double.valueOf(user_money) >= YingFuPrice)) {
                                            // The trailing comma is harmless: String.split drops
                                            // trailing empty strings, so "1," splits to one
                                            // element.
                                            reInitPayTypeChecked("1,");
                                            view_pay_type_recharge.setPayRechargeTips(false);
                                            if (YingFuPrice > 0.0) {
                                                bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                                            } else {
                                                bt_pay_btn.setText("确认");
                                            }
                                        } else {
                                            view_pay_type_recharge.setPayRechargeTips(true);
                                            bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                                            if (exchanels.length > 1) {
                                                reInitPayTypeChecked(exchanels[1]);
                                            } else {
                                                reInitPayTypeChecked("6,");
                                            }
                                        }
                                        bt_pay_btn.setBackgroundResource(2130838018);
                                        bt_pay_btn.setClickable(true);
                                    }
                                } else {
                                    // Reached for an empty list. Balance is suggested through the
                                    // button only; when it falls short code 6 is selected, and the
                                    // server's default pay type is fetched again and may change
                                    // both.
                                    if (user_money != null && Double.valueOf(user_money) >= Double.valueOf(YingFuPrice)) {
                                        view_pay_type_recharge.setPayRechargeTips(false);
                                        if (YingFuPrice > 0.0) {
                                            bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                                        } else {
                                            bt_pay_btn.setText("确认");
                                        }
                                    } else {
                                        view_pay_type_recharge.setPayRechargeTips(true);
                                        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                                        reInitPayTypeChecked("6,");
                                    }
                                    bt_pay_btn.setBackgroundResource(2130838018);
                                    bt_pay_btn.setClickable(true);
                                    getOrderDefaultPayType();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Limits which rows accept a tap to the listed channels, after the
                            // selection above was made.
                            reInitPayType(exclusive_channels);
                        } else {
                            reInitPayType("");
                        }
                    }
                    // Runs for every answer, even a rejected one; the three channel amounts drop
                    // any earlier promotion and equal the new due amount until a row is tapped
                    // again.
                    wechatPayMOney = YingFuPrice;
                    aliPayMOney = YingFuPrice;
                    baiduPayMOney = YingFuPrice;
                    tv_pay_coupon_text.setVisibility(View.GONE);
                    // Refreshes the button for the balance code; for other codes it only hides
                    // promotion labels when the promotion exceeds the due amount.
                    initPayActivity(method);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                mCustomProgressDialog.dismiss("洗衣坊");
            }
        });
    }

    public void getRechargeInfo() {
        payParams.clear();
        payParams.put("money", orderItem.getOrder_price());
        // The okhttp callback runs off the main thread, so the views are touched only inside
        // runOnUiThread.
        okHttpGet("http://open.laundry.example/client/v4/get_recharge_amount?", payParams, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String getString = response.body().string();
                    HttpCommonBean fromJson = JSON.parseObject(getString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        final String recharge_moneyInt = new JSONObject(fromJson.getData()).getString("recharge_money");
                        final String gift_moneyInt = new JSONObject(fromJson.getData()).getString("gift_money");
                        new JSONObject(fromJson.getData()).getString("initially_money");
                        final String final_money = new JSONObject(fromJson.getData()).getString("final_money");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The offer is shown only when the recharge amount is positive; a
                                // failed request or zero leaves both views as the layout set them.
                                if (Double.parseDouble(recharge_moneyInt) > 0) {
                                    tv_pay_order_recharge.setVisibility(View.VISIBLE);
                                    rechargeMoney = "充" + recharge_moneyInt + "送" + gift_moneyInt;
                                    // Html.fromHtml renders the colored spans: recharge amount and
                                    // gift amount in one color, then the effective amount
                                    // final_money.
                                    tv_pay_order_discount.setText(Html.fromHtml("<font size=\"3\" color=\"#ff892a\">充"
                                            + recharge_moneyInt + "送"
                                            + gift_moneyInt
                                            + "!</font>"
                                            + "<font size=\"3\" color=\"#3b3b3b\"> 充值后相当于</font>"
                                            + "<font size=\"3\" color=\"#ff892a\">" + final_money + "元</font>"));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the server which pay type to preselect and for the balance; the coupon id is added only
     * when one was chosen on this screen.
     */
    public void getOrderDefaultPayType() {
        payParams.clear();
        payParams.put("order_price", orderItem.getOrder_price());
        payParams.put("category_id", orderItem.getCategory_id());
        payParams.put("order_id", orderItem.getOrder_id());
        if (!coupon_id.equals("")) {
            payParams.put("coupon_id", coupon_id);
        }
        httpGet("http://open.laundry.example/client/v4/get_default_paytype?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String couponString = new String(bytes);
                HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                if (fromJson != null && fromJson.isRet()) {
                    try {
                        String type = new JSONObject(fromJson.getData()).getString("paytype");
                        // Only the first listed type is preselected; an empty paytype yields one
                        // empty element, which selects nothing.
                        String[] types = type.split(",");
                        if (types.length > 0) {
                            reInitPayTypeChecked(types[0]);
                        }
                        user_money = new JSONObject(fromJson.getData()).getString("user_money");
                        if (user_money != null) {
                            double user_moneyDouble = Double.parseDouble(user_money);
                            view_pay_type_recharge.setPayRechargeVisable(true);
                            view_pay_type_recharge.setPayRechargeText("当前余额:" + df.format(user_moneyDouble) + "元");
                            // Balance becomes the method only when it covers the due amount and is
                            // also the server's first type; otherwise the shortage tip shows and
                            // the button shows the full amount.
                            if (Double.valueOf(user_money) >= Double.valueOf(YingFuPrice) && "1".equals(types[0])) {
                                method = YuEZhiFu;
                                view_pay_type_recharge.setPayRechargeTips(false);
                                if (YingFuPrice > 0.0) {
                                    bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                                } else {
                                    bt_pay_btn.setText("确认");
                                }
                                bt_pay_btn.setBackgroundResource(2130838018);
                                bt_pay_btn.setClickable(true);
                            } else {
                                view_pay_type_recharge.setPayRechargeTips(true);
                                bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                                bt_pay_btn.setBackgroundResource(2130838018);
                            }
                            bt_pay_btn.setClickable(true);
                            bt_pay_btn.setFocusable(true);
                        }
                        // Orders of category 4 or 5 always switch to the extra card code 10,
                        // overriding the server's first type and the balance choice above.
                        if (orderItem != null && ("5".equals(orderItem.getCategory_id()) || "4".equals(orderItem.getCategory_id()))) {
                            bt_pay_btn.setText("需支付 " + df.format(YingFuPrice) + "元");
                            reInitPayTypeChecked("10");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An error containing 401 is treated as the session being used elsewhere:
                    // stored login data is cleared, and the login screen opens with CLEAR_TOP and
                    // iscanback set before this screen finishes.
                    if (fromJson != null && fromJson.getError() != null && fromJson.getError().contains("401")) {
                        SharedPreferencesUtil.saveData(PayActivity.this, "Is_Logined", false);
                        SharedPreferencesUtil.saveData(PayActivity.this, "User_Phone_Num", "");
                        SharedPreferencesUtil.saveData(PayActivity.this, "User_Id", "");
                        SharedPreferencesUtil.saveData(PayActivity.this, "User_Access_Token", "");
                        Toast.makeText(PayActivity.this, "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("iscanback", true);
                        startActivity(intent);
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    private void getOrderCouponInfo() {
        payParams.clear();
        payParams.put("order_id", orderItem.getOrder_id());
        // Loads how many coupons fit this order and the text for the coupon row.
        httpGet("http://open.laundry.example/client/v4/get_order_available_coupons_count?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String couponString = new String(bytes);
                HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                if (fromJson != null && fromJson.isRet()) {
                    try {
                        // Data of two characters or fewer, such as {}, is skipped, leaving the
                        // row's text and clickability as they were.
                        if (fromJson.getData().length() > 2) {
                            int couponTotal = new JSONObject(fromJson.getData()).getInt("count");
                            String text = new JSONObject(fromJson.getData()).getString("text");
                            tv_pay_coupon_value.setText(text + "   ");
                            // The coupon row is clickable only when at least one coupon is
                            // available.
                            if (couponTotal > 0) {
                                coupon_relayout.setClickable(true);
                            } else {
                                coupon_relayout.setClickable(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Called after a price recalculation with the current method. When that method's promotion
     * exceeds the due amount, for example 5 against 3.00 due, the promotion labels on the code 11
     * and code 2 rows are hidden.
     */
    public void initPayActivity(int method) {
        int activityBaiduMoney = getActivityMoney(method);
        if (activityBaiduMoney != -1) {
            Double payMoney = YingFuPrice - Double.parseDouble(activityBaiduMoney + "");
            if (payMoney < 0) {
                view_pay_type_baidupay.setPayActivityVisable(false);
                view_pay_type_wechat.setPayActivityVisable(false);
            }
        }
        // Only the balance code changes the button here, with the same covers-or-short rule as the
        // balance row tap; a null user_money or YingFuPrice skips it.
        if (method == YuEZhiFu) {
            if (user_money != null && YingFuPrice != null) {
                if (Double.parseDouble(user_money) >= YingFuPrice) {
                    view_pay_type_recharge.setPayRechargeTips(false);
                    if (YingFuPrice > 0.0) {
                        bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                    } else {
                        bt_pay_btn.setText("确认");
                    }
                    bt_pay_btn.setBackgroundResource(2130838018);
                    bt_pay_btn.setClickable(true);
                    bt_pay_btn.setFocusable(true);
                } else {
                    view_pay_type_recharge.setPayRechargeTips(true);
                    bt_pay_btn.setText("余额不足 ");
                    bt_pay_btn.setClickable(false);
                    bt_pay_btn.setFocusable(false);
                    bt_pay_btn.setBackgroundResource(2130838019);
                }
            }
        }
    }

    /**
     * The parameter hides the field of the same name. Every row is unchecked first, then only the
     * first recognized code is checked and stored in method; for "9,6" the unknown 9 is skipped
     * and code 6 wins. Null or empty leaves everything unchecked and method unchanged.
     */
    public void reInitPayTypeChecked(String exclusive_channels) {
        initPayType();
        if (exclusive_channels == null || exclusive_channels.equals("")) {
            return;
        }
        String[] exChanels = exclusive_channels.split(",");
        for (String exchanel : exChanels) {
            if (exchanel.equals("2")) {
                view_pay_type_wechat.setPayTypeChecked(true);
                method = WxZhiFu;
                return;
            }
            if (exchanel.equals("6")) {
                view_pay_type_alipay.setPayTypeChecked(true);
                method = ZhiFuBaoZhiFu;
                return;
            }
            if (exchanel.equals("1")) {
                view_pay_type_recharge.setPayTypeChecked(true);
                method = YuEZhiFu;
                return;
            }
            if (exchanel.equals("3")) {
                view_pay_type_cash.setPayTypeChecked(true);
                method = XianJinZhiFu;
                return;
            }
            if (exchanel.equals("11")) {
                view_pay_type_baidupay.setPayTypeChecked(true);
                method = BaiDuZhiFu;
                return;
            }
            if (exchanel.equals("10")) {
                // The luxury row is also made visible, since it may have been hidden when no extra
                // card was loaded.
                view_pay_type_luxury.setVisibility(View.VISIBLE);
                view_pay_type_luxury.setPayTypeChecked(true);
                method = ExtraIcardZhiFu;
                return;
            }
        }
    }

    /**
     * With no list every row but luxury is shown; otherwise all five are hidden and each listed
     * code's row is shown again. The luxury row is never hidden here, only shown when 10 is
     * listed.
     */
    public void showPayType(String exclusive_channels) {
        if (exclusive_channels == null || exclusive_channels.equals("")) {
            view_pay_type_wechat.setVisibility(View.VISIBLE);
            view_pay_type_alipay.setVisibility(View.VISIBLE);
            view_pay_type_recharge.setVisibility(View.VISIBLE);
            view_pay_type_cash.setVisibility(View.VISIBLE);
            view_pay_type_baidupay.setVisibility(View.VISIBLE);
            return;
        }
        view_pay_type_wechat.setVisibility(View.GONE);
        view_pay_type_alipay.setVisibility(View.GONE);
        view_pay_type_recharge.setVisibility(View.GONE);
        view_pay_type_cash.setVisibility(View.GONE);
        view_pay_type_baidupay.setVisibility(View.GONE);
        String[] exChanels = exclusive_channels.split(",");
        for (String exchanel : exChanels) {
            if (exchanel.equals("2")) {
                view_pay_type_wechat.setVisibility(View.VISIBLE);
            }
            if (exchanel.equals("6")) {
                view_pay_type_alipay.setVisibility(View.VISIBLE);
            }
            if (exchanel.equals("1")) {
                view_pay_type_recharge.setVisibility(View.VISIBLE);
            }
            if (exchanel.equals("3")) {
                view_pay_type_cash.setVisibility(View.VISIBLE);
            }
            if (exchanel.equals("11")) {
                view_pay_type_baidupay.setVisibility(View.VISIBLE);
            }
            if (exchanel.equals("10")) {
                view_pay_type_luxury.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no list, setIsCheck(true) goes to all six rows; otherwise it is false for all but the
     * luxury row and true again for each listed code, and duplicate codes change nothing.
     */
    public void reInitPayType(String exclusive_channels) {
        if (exclusive_channels == null || exclusive_channels.equals("")) {
            view_pay_type_wechat.setIsCheck(true);
            view_pay_type_alipay.setIsCheck(true);
            view_pay_type_recharge.setIsCheck(true);
            view_pay_type_cash.setIsCheck(true);
            view_pay_type_baidupay.setIsCheck(true);
            view_pay_type_luxury.setIsCheck(true);
            return;
        }
        view_pay_type_wechat.setIsCheck(false);
        view_pay_type_alipay.setIsCheck(false);
        view_pay_type_recharge.setIsCheck(false);
        view_pay_type_cash.setIsCheck(false);
        view_pay_type_baidupay.setIsCheck(false);
        view_pay_type_luxury.setIsCheck(true);
        String[] exChanels = exclusive_channels.split(",");
        for (String exchanel : exChanels) {
            if (exchanel.equals("2")) {
                view_pay_type_wechat.setIsCheck(true);
            }
            if (exchanel.equals("6")) {
                view_pay_type_alipay.setIsCheck(true);
            }
            if (exchanel.equals("1")) {
                view_pay_type_recharge.setIsCheck(true);
            }
            if (exchanel.equals("3")) {
                view_pay_type_cash.setIsCheck(true);
            }
            if (exchanel.equals("11")) {
                view_pay_type_baidupay.setIsCheck(true);
            }
            if (exchanel.equals("10")) {
                view_pay_type_luxury.setIsCheck(true);
            }
        }
    }


    /**
     * Unchecks all six rows without touching method.
     */
    public void initPayType() {
        view_pay_type_wechat.setPayTypeChecked(false);
        view_pay_type_alipay.setPayTypeChecked(false);
        view_pay_type_recharge.setPayTypeChecked(false);
        view_pay_type_cash.setPayTypeChecked(false);
        view_pay_type_baidupay.setPayTypeChecked(false);
        view_pay_type_luxury.setPayTypeChecked(false);
    }

    /**
     * Shown when a tapped row lies outside the coupon's channels; confirming drops the coupon so
     * that row can be used.
     */
    public void showCancleCouponDialog() {
        CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(this, 2131296640);
        cancleCouponDialog.show();
        cancleCouponDialog.setYourListener(new CancleCouponDialog.
                CancleCouponDialogButtonListener() {
            @Override
            public void setIsCancleCoupon(boolean isCancleCoupon) {
                // Dropping the coupon restores the full order price, clears coupon_id and the
                // shared coupon id, selects the tapped row, frees all rows and reloads the coupon
                // count. For the balance row the button follows the covers-or-short rule;
                // otherwise it shows the full price.
                if (isCancleCoupon) {
                    AppConfig.getInstance().setmCouponId("");
                    YingFuPrice = Double.parseDouble(orderItem.getOrder_price());
                    wechatPayMOney = YingFuPrice;
                    aliPayMOney = YingFuPrice;
                    baiduPayMOney = YingFuPrice;
                    coupon_id = "";
                    reInitPayTypeChecked(tempMethod + "");
                    reInitPayType("");
                    getOrderCouponInfo();
                    if (user_money != null && (tempMethod == 1)) {
                        if (Double.valueOf(user_money) >= YingFuPrice) {
                            view_pay_type_recharge.setPayRechargeTips(false);
                            if (YingFuPrice > 0.0) {
                                bt_pay_btn.setText("确认余额支付 " + df.format(YingFuPrice) + "元");
                            } else {
                                bt_pay_btn.setText("确认");
                            }
                            method = YuEZhiFu;
                            bt_pay_btn.setBackgroundResource(2130838018);
                            bt_pay_btn.setClickable(true);
                        } else {
                            view_pay_type_recharge.setPayRechargeTips(true);
                            bt_pay_btn.setText("余额不足");
                            bt_pay_btn.setBackgroundResource(2130838019);
                            bt_pay_btn.setClickable(false);
                        }
                    } else {
                        bt_pay_btn.setText("需支付¥:" + df.format(YingFuPrice) + "元");
                        bt_pay_btn.setBackgroundResource(2130838018);
                    }
                }
            }
        });
    }

    public void getClothingDetail() {
        payParams.clear();
        payParams.put("order_id", orderItem.getOrder_id());
        // Fills the clothing count line from the order detail; any failure leaves it as it was.
        httpGet("http://open.laundry.example/client/v1/get_order?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String couponString = new String(responseBody);

                    HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        OrderInfo tempOrderInfo = JSON.parseObject(fromJson.getData(), OrderInfo.class);
                        if (tempOrderInfo != null) {
                            tv_pay_clothes_count.setText(tempOrderInfo.getAmount_text());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    public void getOrderPayInfo() {
        payParams.clear();
        payParams.put("order_id", orderItem.getOrder_id());
        payParams.put("types", "order");
        // Loads the promotions for this order into payActivityBeans, which later drives channel
        // discounts and the promotion id sent with the payment.
        httpGet("http://open.laundry.example/client/v1/activity_promotions?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String orderInfoString = new String(bytes);
                try {
                    HttpCommonBean fromJson = JSON.parseObject(orderInfoString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        payActivityBeans = JSON.parseArray(fromJson.getData(), PayActivityBean.class);
                        for (int i1 = 0; i1 < payActivityBeans.size(); i1++) {
                            // A promotion's label goes on its row only when the due amount at
                            // answer time exceeds its minimum: with 40.00 due and a minimum of 30
                            // it shows, at exactly 30.00 it does not. Unknown pay types are
                            // ignored.
                            if (YingFuPrice > Double.parseDouble("" + payActivityBeans.get(i1).getActivity_promotion_least_money())) {
                                switch (payActivityBeans.get(i1).getActivity_info_pay_type()) {
                                    case 2:
                                        view_pay_type_wechat.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                    case 3:
                                        view_pay_type_cash.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                    case 6:
                                        view_pay_type_alipay.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                    case 11:
                                        view_pay_type_baidupay.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                    case 10:
                                        view_pay_type_luxury.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                    case 1:
                                        view_pay_type_recharge.setPayActivityText(payActivityBeans.get(i1).getActivity_info_name());
                                        break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    private void getExtraIcard() {
        payParams.clear();
        // The luxury row shows, with the first card's expiry text, only when a card exists and the
        // order category is 4 or 5, and is hidden otherwise.
        httpGet("http://open.laundry.example/client/v1/get_extra_accounts?", payParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String extracardString = new String(responseBody);

                HttpCommonBean fromJson = JSON.parseObject(extracardString, HttpCommonBean.class);
                if (fromJson != null && fromJson.isRet()) {
                    String mExtraCardBean = fromJson.getData();
                    try {
                        mExtraCardBeans = JSON.parseArray(mExtraCardBean, ExtraCardBean.class);
                        if (mExtraCardBeans.size() > 0 && (orderItem.getCategory_id().equals("4") || orderItem.getCategory_id().equals("5"))) {
                            view_pay_type_luxury.setVisibility(View.VISIBLE);
                            view_pay_type_luxury.setPayRechargeVisable(true);
                            view_pay_type_luxury.setPayRechargeText("有效期至:" + mExtraCardBeans.get(0).getAvailable_at());
                        } else {
                            view_pay_type_luxury.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Reloads the balance after a recharge event, updating the balance text, user_money and the
     * shortage tip; the pay button is not changed here.
     */
    public void getIcard() {
        payParams.clear();
        httpGet("http://open.laundry.example/client/v1/get_icard?", payParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String couponString = new String(bytes);
                    HttpCommonBean fromJson = JSON.parseObject(couponString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        Icard mIcard = JSON.parseObject(fromJson.getData(), Icard.class);
                        if (mIcard != null && mIcard.getCoin() != null) {
                            double coin = Double.parseDouble(mIcard.getCoin());
                            DecimalFormat df = new DecimalFormat("0.00");
                            view_pay_type_recharge.setPayRechargeVisable(true);
                            view_pay_type_recharge.setPayRechargeText("当前余额:" + df.format(coin) + "元");
                            user_money = mIcard.getCoin();
                            if (Double.valueOf(user_money) >= YingFuPrice) {
                                view_pay_type_recharge.setPayRechargeTips(false);
                            } else {
                                view_pay_type_recharge.setPayRechargeTips(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Returns the amount of the first promotion for payType, or -1 when the list is not loaded,
     * empty or has no match.
     */
    public int getActivityMoney(int payType) {
        int activityMoney = -1;
        if (payActivityBeans == null || payActivityBeans.size() <= 0) {
            return activityMoney;
        }
        for (int i = 0; i < payActivityBeans.size(); i++) {
            if (payActivityBeans.get(i).getActivity_info_pay_type() == payType) {
                activityMoney = payActivityBeans.get(i).getActivity_promotion_money();
                return activityMoney;
            }
        }
        return activityMoney;
    }

    /**
     * Recomputes activity_info_id for the current method. Unlike getActivityMoney the loop does
     * not stop at a match, so with several promotions for one pay type the last one's id is used.
     */
    public void getActivityId() {
        activity_info_id = -1;
        if (payActivityBeans != null && payActivityBeans.size() > 0) {
            for (int i = 0; i < payActivityBeans.size(); i++) {
                if (payActivityBeans.get(i).getActivity_info_pay_type() == method) {
                    activity_info_id = payActivityBeans.get(i).getActivity_info_id();
                }
            }
        }
    }

    /**
     * Closes the screen when a payment completion event arrives on the main thread.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {

        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters from EventBus and clears the shared coupon id so a later screen starts without
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppConfig.getInstance().setmCouponId("");
    }

    /**
     * A recharge completed elsewhere triggers a fresh balance load.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        getIcard();
    }

    /**
     * The back key always posts RefreshOrderEvent before closing, while the back image does so
     * only when a coupon was chosen; returning true marks the key as handled.
     */
    @Override
    protected boolean onBackKeyDown() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
        return true;
    }
}

/*
 * Runs the checkout screen for extra order payments. It loads the payable amount and the allowed
 * pay methods from the server, lets the user stack a coupon, ecards and the recharge (icard)
 * balance on top, and then hands the final amount to one of several payment SDKs. Every server
 * call is tagged with a numeric request id, and onSucess dispatches on it: 127 loads, 129
 * reprices, 128/131 pay, 130 cancels and 82 fetches the recharge promo. Click handlers and
 * responses both rewrite the shared fields orderAmount, method, couponId, ecardIds and flagIcard,
 * so the pay button shows the right amount only after the latest reprice response has been
 * applied. Payment outcomes come back through onActivityResult, onNewIntent, EventBus events and a
 * broadcast receiver.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.ccb.ccbnetpay.CcbNetPay;
import com.ccb.ccbnetpay.dialog.CCBProgressDialog;
import com.ccb.ccbnetpay.util.SyncMessageReminder;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.CanclePayEvent;
import com.calderex.order.event.CloseOrderDetailEvent;
import com.calderex.order.event.ClosePrePayPageEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.pay.alipay.AliPayUtil;
import com.calderex.pay.baidupay.BaiDuPayUtil;
import com.calderex.pay.event.EcardNotAllowCouponEvent;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.AliPayOrderInfo;
import com.calderex.pay.model.BaiDuPayOrderInfo;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.PayInfoBean;
import com.calderex.pay.model.WxPayOrderInfo;
import com.calderex.pay.wechatpay.WxPayUtil;
import com.calderex.uikit.dialog.CancleCouponDialog;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.uikit.view.SingleView;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.DateUtil;
import com.calderex.utils.JsonUtil;
import com.calderex.utils.KeepingData;
import com.calderex.utils.MoneyUtil;
import com.edx.lib.utils.SPUtil;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every pay row and as the CCB SDK's message listener. The
 * third-party pay rows are built at run time in showPayType, so their fields stay null until the
 * first 127 response lists them.
 */
public class ExtraPayActivity extends BaseNetActivity implements View.OnClickListener, SyncMessageReminder.OnSyncMessageReceivedListener{
    /**
     * Package-level view fields that onCreate starts using right after ButterKnife.bind. They must
     * not be touched before setContentView and bind have run.
     */
    LinearLayout ll_pay_type_view;
    SingleView view_pay_type_recharge;
    SingleView view_pay_type_coupon;
    SingleView view_pay_type_ecard;
    RelativeLayout ll_pay_btn;
    TextView bt_pay_btn;
    TextView pay_type_text;
    RelativeLayout ll_pay_order_price;
    TextView tv_pay_order_value;
    TextView tv_pay_order_discount;
    TextView tv_pay_order_recharge;
    TextView tv_pay_order_price_logic;
    LinearLayout ll_cancle_pay_bottom;
    TextView tv_cancle_pay;
    TextView coutDown;
    ScrollView scroll_content;
    TextView titleView;
    ListViewWithNoScrollbar lv_pay_order_detail;

    /**
     * One row per third-party method. A row exists only after the server has listed its code, so
     * any of these may be null, and most uses check for that first.
     */
    private SingleView payViewWechat;
    private SingleView payViewZhifubao;
    private SingleView payViewCMBank;
    private SingleView payViewUnion;
    private SingleView payViewPhone;
    private SingleView payViewBaidu;
    private SingleView payViewCash;
    private SingleView payViewCCB;


    /**
     * Copied from the type field of the 127 response. When it is 0 the pay button calls
     * getPayOrder (request 128); any other value sends it to getPayOrderContinue (request 131).
     */
    private int isContinue = 0;
    /**
     * Action code of the last getPayOrderPrice call, read by the 129 response to decide which row
     * to update: "1" coupon, "2" ecard, "3" recharge. A second reprice sent before the first one
     * answers overwrites it, so the earlier reply is applied to the later action.
     */
    private String action;
    /**
     * A single map reused by every request builder. Each builder clears it first, so its request
     * must be handed to httpPost or httpGet before the next builder runs.
     */
    private HashMap<String, String> payParams = new HashMap<>();
    /**
     * Promo text for each method, keyed by the method code as a string. setPayTypeActivity fills
     * it and showPayType reads it when it builds the rows.
     */
    private HashMap<String, String> payTypeActivity = new HashMap<>();
    /**
     * Method codes sent to the server as pay_type. The same numbers appear in the server's all and
     * usable lists, and the 128/131 response switch uses them as the literals 2, 6, 11, 20, 25 and
     * 28.
     */
    private int YuEZhiFu = 1;
    /**
     * tempMethod records the row last tapped even when the tap was refused, so
     * showCancleCouponDialog can select that row afterwards. method holds the committed choice: it
     * is -1 until a row is picked and 0 when nothing is left to pay.
     */
    private int tempMethod = -1;
    private int method = -1;
    private int ZhiFuBaoZhiFu = 6;
    private int XianJinZhiFu = 3;
    private int BaiDuZhiFu = 11;
    public int WxZhiFu = 2;
    private int CMBankPay = 20;
    private int UnionPay=25;
    /**
     * Read once from AppConfig when the activity object is built. A non-empty type adds an extra
     * phone-pay row right after the UnionPay row.
     */
    private String UnionPhoneType = AppConfig.getInstance().getSeType();
    private String UnionPhoneName = AppConfig.getInstance().getSEName();
    private int CCBPay = 28;

    /**
     * orderAmountBak keeps the amount from the last 127 load, so dropping a coupon or ecard can
     * restore it. orderAmount is the current payable figure and each 129 reprice overwrites it.
     * Both stay null until the first 127 response arrives.
     */
    private Double orderAmountBak = null;
    private Double orderAmount = null;
    /**
     * Total after applying the coupon alone, taken from a "1" reprice. The ecard picker receives
     * it so it can size the ecards against the already discounted amount.
     */
    private double orderAmountCoupon = 0;
    private String rechargeMoney = null;
    /**
     * Comma-separated order numbers taken from the intent. Brackets are stripped before they are
     * sent, and the 127 response may replace the value with the server's own list.
     */
    private String orderIds = "";
    private String ecardIds = "";
    private String couponId = "";
    /**
     * Right-hand titles for the ecard and coupon rows and the label for the recharge row, all from
     * the 127 response. They are kept so a row can be reset to its original text after a selection
     * is dropped.
     */
    private String showEcard_num = "";
    private String showCoupon_num = "";
    private String showIcard_Text = "";
    /**
     * Fee values from the 129 responses. Only icardFee is sent back to the server, as fee_price in
     * getPayOrder.
     */
    private String icardFee = "";
    private String ecardFee = "";
    private String couponFee = "";
    private boolean isCancleRefresh;
    /**
     * Its parity tracks whether the next tap on the recharge row turns it on or off. Odd means the
     * next tap turns it on, even means off. Example: starting at 1, a tap checks the row, reprices
     * with "3" and moves to 2; the next tap unchecks it and moves to 3.
     */
    private int flagIcard = 1;
    private boolean isEcardAdd = false;
    /**
     * Set by both pay builders. onResume reloads pay info once when the user returns from a
     * payment app, then clears it.
     */
    private boolean isClickPayBtn = false;
    /**
     * Set when the CMB app is launched for payment. While it is true, onResume skips its reload.
     */
    private boolean isCmbPayType = false;
    /**
     * Lets the 127 handler apply the server's default coupon automatically. It is set false once
     * the user drops a coupon, so a later reload does not apply that coupon again.
     */
    private boolean isShowDefaultCoupon = true;
    /**
     * Taken from the intent. When true, the screen shows the 15-minute payment countdown instead
     * of the order-count list.
     */
    private boolean havaTimeCount = false;
    private DecimalFormat df;
    private CouponBeanInfo couponEntity;
    private int refreshType;
    private CountDownTimer countDownTimer;


    /**
     * listener and dialog are passed to CcbNetPay when a pay response arrives for method 28.
     * receiver and filter pair the broadcast registration in onCreate with its removal in
     * onDestroy.
     */
    private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
    CCBProgressDialog dialog = null;
    private SdkMsgBroadcastReceiver receiver = null;
    private IntentFilter filter = null;

    /**
     * When true, onClick shows the CCB button amount reduced by 50 for orders of at least 100.
     * Only the label changes; the pay request still sends orderAmount.
     */
    private boolean isCCBNewUser = false;
    /**
     * These flags decide whether the ecard and recharge rows may be shown again after a reprice or
     * after a coupon is dropped.
     */
    private boolean can_use_icard_coin = true;
    private boolean can_use_ecard = true;
    private boolean can_use_coupon = true;
    private boolean isPaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        titleView.setText(getString(R.string.pay_title));
        df = new DecimalFormat("0.00");
        tv_cancle_pay.setText(Html.fromHtml(getString(R.string.pay_cancel)));
        bt_pay_btn.setOnClickListener(this);
        view_pay_type_coupon.setPayTypeLogo(R.drawable.coupon_icon);
        view_pay_type_coupon.setPayTitle(getString(R.string.pay_coupon));
        view_pay_type_coupon.setOnClickListener(this);
        view_pay_type_coupon.setArrowVisable(true);
        view_pay_type_coupon.setCheckboxVisable(false);
        view_pay_type_coupon.setVisibility(View.GONE);

        view_pay_type_ecard.setPayTypeLogo(R.drawable.ecard_pay_icon);
        view_pay_type_ecard.setPayTitle(getString(R.string.pay_ecard));
        view_pay_type_ecard.setOnClickListener(this);
        view_pay_type_ecard.setArrowVisable(true);
        view_pay_type_ecard.setCheckboxVisable(false);

        view_pay_type_recharge.setPayTypeLogo(R.drawable.balance_pay_icon);
        view_pay_type_recharge.setPayTitle(getString(R.string.pay_recharge_type));
        // setIsCheck marks a row as selectable, and getIsCanCheck reads that state back. The
        // recharge row starts selectable, and the 127 response later overrides this from
        // icard_coin.
        view_pay_type_recharge.setIsCheck(true);
        view_pay_type_recharge.setCheckBoxStyle(true);
        view_pay_type_recharge.setOnClickListener(this);
        view_pay_type_recharge.setPayRechargeVisable(true);

        havaTimeCount = getIntent().getBooleanExtra("havaTimeCount", false);

        // The cancel bar stays hidden until a 127 response shows that the order has been split or
        // already started paying.
        orderIds = getIntent().getStringExtra(KeepingData.DELIVER_PAY_ORDER_IDS);
        ll_cancle_pay_bottom.setVisibility(View.GONE);

        // Without a network only a tip appears, and the rows stay empty until something later
        // calls getPayInfo, such as onResume after a pay attempt or a RechargeIcardEvent.
        if (isHasNet()) {
            getPayInfo(false);;
        } else {
            showNetErrorTip();
        }


        listener = this;

        // The CCB progress dialog is created up front so the method-28 response can show it before
        // starting CcbNetPay on a worker thread.
        dialog = new CCBProgressDialog(this, this);

        filter = new IntentFilter();
        // The receiver below turns SDK reminder text sent with this action into a toast. onDestroy
        // unregisters it, which must stay paired with this registration.
        filter.addAction("sdk_cancel_finish_action");

        receiver = new SdkMsgBroadcastReceiver();

        registerReceiver(receiver, filter);
    }


    /**
     * Asks listening screens to reload their order lists, then closes this one.
     */
    public void toFinishPaySelf() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
    }

    /**
     * Opens the recharge screen with a flag marking that it came from payment. A
     * RechargeIcardEvent, when posted, reloads the pay info here so a new balance shows up.
     */
    public void goToRecharge() {
        String charge_money_text = rechargeMoney;
        startActivity(new Intent(this, RechargeActivity.class)
                .putExtra("Pay_Recharge_Type", true));
    }

    public void canclePay() {
        showCanclePayDialog();
    }

    /**
     * Confirms cancelling the whole order. When the listener receives true, request 130 is sent;
     * for either answer the dialog is closed. The method always returns false.
     */
    public boolean showCanclePayDialog() {

        final CancleCouponDialog dialog = new CancleCouponDialog(ExtraPayActivity.this, R.style.customdialog_exchange_style);
        dialog.show();
        dialog.setContent(getString(R.string.cancel_pay_content));
        dialog.setLeftContent(getString(R.string.cancel_pay_positive));
        dialog.setRightContent(getString(R.string.cancel_pay_negative));
        dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
            @Override
            public void setIsCancleCoupon(boolean isBind) {
                if (isBind) {
                    canclePayOrder();
                }
                dialog.cancel();
            }
        });
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_pay_type_recharge:
                tempMethod = YuEZhiFu;
                // A recharge row that is not selectable means the current coupon or ecard rules it
                // out. The dialog lets the user drop those discounts and then applies the
                // recharge.
                if (!view_pay_type_recharge.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                // Even parity means the recharge is currently on, so this branch turns it off and
                // resets its label to the default text. Example: flagIcard is 2 after one tap on,
                // this branch runs, and the increment below leaves it at 3.
                if (flagIcard % 2 == 0) {
                    view_pay_type_recharge.setPayTypeChecked(false);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(new SpannableString(showIcard_Text + " "));
                    builder.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                    view_pay_type_recharge.setPayRechargeText(builder);
                    // With recharge off, the price is recomputed from the discount still applied:
                    // ecards first, then the coupon, and with neither a plain reload brings back
                    // the server's base figures.
                    if (!TextUtils.isEmpty(ecardIds)) {
                        getPayOrderPrice("2");
                    } else if (!TextUtils.isEmpty(couponId)) {
                        getPayOrderPrice("1");
                    } else {
                        getPayInfo(false);;
                    }
                } else {
                    // Turning recharge on needs a reprice with action "3". Without a network the
                    // method returns before the increment, so the parity and the row state stay
                    // unchanged.
                    if (isHasNet()) {
                        view_pay_type_recharge.setPayTypeChecked(true);
                        getPayOrderPrice("3");
                    } else {
                        showNetErrorTip();
                        return;
                    }

                }
                // Reached only after a toggle succeeds. The early returns above leave flagIcard as
                // it was.
                flagIcard++;
                break;
            case R.id.view_pay_type_coupon:
                // Request code 107 sends the picker's answer to the coupon branch of
                // onActivityResult, which reads IS_USE_COUPON and Use_Conpon_Data.
                Intent intent = new Intent(ExtraPayActivity.this, DeliverCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("Use_Conpon_Type", true);
                bundle.putString("Order_Ids", orderIds);
                intent.putExtras(bundle);
                startActivityForResult(intent, 107);
                break;
            case R.id.view_pay_type_ecard:
                // The ecard picker needs the base amount, so taps are ignored until the first 127
                // response has set orderAmountBak.
                if (orderAmountBak == null) {
                    return;
                }
                intent = new Intent(ExtraPayActivity.this, DeliverEcardActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("Use_Ecard_Type", true);
                bundle.putString("Order_Ids", orderIds);
                bundle.putString("Coupon_Id", couponId);
                // Both the base amount and the amount after the coupon are passed, along with the
                // current coupon id, so the picker can work against the discounted figure.
                bundle.putDouble("Pay_Order_Money", orderAmountBak);
                bundle.putDouble("Pay_Order_Money_Coupon", orderAmountCoupon);
                intent.putExtras(bundle);
                startActivityForResult(intent, 108);
                break;
            case R.id.view_pay_type_wechat:
                tempMethod = WxZhiFu;
                if (!payViewWechat.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = WxZhiFu;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(true);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                // The label shows the current orderAmount formatted by df to two decimals, so 12.5
                // appears as 12.50.
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_alipay:
                tempMethod = ZhiFuBaoZhiFu;
                if (!payViewZhifubao.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = ZhiFuBaoZhiFu;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(true);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_alipay_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_cmbank:
                tempMethod = CMBankPay;
                if (!payViewCMBank.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = CMBankPay;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(true);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                break;

            case R.id.view_pay_type_unionpay:
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = UnionPay;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(true);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                break;

            // The phone-pay row checks the UnionPay row's selectable state and commits the
            // UnionPay code, so the server receives pay_type 25 for either row. Only the
            // highlighted row and the button label differ.
            case R.id.view_pay_type_phonepay:
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = UnionPay;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(true);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_phone_type), df.format(orderAmount)));
                break;

            case R.id.view_pay_type_baidupay:
                tempMethod = BaiDuZhiFu;
                if (!payViewBaidu.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = BaiDuZhiFu;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(true);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                break;

            case R.id.view_pay_type_cash:
                tempMethod = XianJinZhiFu;
                if (!payViewCash.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = XianJinZhiFu;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(true);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));
                break;

            case R.id.view_pay_type_ccb:
                tempMethod = CCBPay;
                if (!payViewCCB.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = CCBPay;
                if(payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if(payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if(payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if(payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if(payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if(payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if(payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if(payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(true);
                }
                // Only the label is discounted. Example: orderAmount 120.0 shows 70.00 and 99.99
                // shows 99.99 unchanged. BigDecimal is built from the string form so that 120.1
                // minus 50 gives exactly 70.1.
                Double ccb_new_price = orderAmount;
                if(isCCBNewUser) {
                        if(orderAmount.doubleValue() >= 100) {
                            ccb_new_price = new BigDecimal(orderAmount.toString())
                                    .subtract(new BigDecimal("50.00")).doubleValue();
                        }

                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(ccb_new_price)));
                break;

            case R.id.tv_pay_btn:
                // With no method chosen (-1) only a tip appears. A method of 0, set when the
                // amount is zero, still goes through, so the server can settle a fully discounted
                // order.
                if (isHasNet()) {
                    if (method == -1) {
                        showTipsDialog(getString(R.string.select_pay_type_tips));
                        return;
                    }
                    // isContinue comes from the last 127 response, so an order that has already
                    // started paying is continued rather than created again.
                    if(isContinue == 0) {
                        getPayOrder(method);
                    } else {
                        getPayOrderContinue(method);
                    }
                } else {
                    showTipsDialog(getString(R.string.net_error_tips));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = "";
        if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extra defaults to true, so a reply without it counts as keeping a coupon. An
                // explicit false drops the coupon and the ecards together, because the ecards were
                // sized against the coupon total.
                if (!data.getBooleanExtra("IS_USE_COUPON", true)) {
                    AppConfig.getInstance().setmCouponId("");
                    orderAmount = orderAmountBak;
                    couponId = "";
                    ecardIds = "";
                    SPUtil.saveData(this, KeepingData.DELIVER_ECARD_DATA, "");
                    // Unchecks every method row and makes only the recharge row selectable. The
                    // getPayInfo call at the end of this branch then rebuilds the method rows from
                    // the server.
                    reInitPayTypeChecked("1");
                    // If recharge was in use, flagIcard is even. Stepping it back to odd makes the
                    // next tap turn recharge on again, matching the row being unchecked here.
                    // Example: 2 becomes 1, and the next tap checks the row.
                    if (view_pay_type_recharge.getIsUseIcard()) {
                        flagIcard--;
                    }
                    view_pay_type_recharge.setChecked(false);
                    if (can_use_ecard) {
                        view_pay_type_ecard.setVisibility(View.VISIBLE);
                    }
                    if(payViewWechat != null) {
                        payViewWechat.setVisibility(View.VISIBLE);
                    }
                    if(payViewZhifubao != null) {
                        payViewZhifubao.setVisibility(View.VISIBLE);
                    }
                    if(payViewCash != null) {
                        payViewCash.setVisibility(View.VISIBLE);
                    }
                    if(payViewCMBank != null) {
                        payViewCMBank.setVisibility(View.VISIBLE);
                    }
                    if(payViewUnion != null) {
                        payViewUnion.setVisibility(View.VISIBLE);
                    }
                    if(payViewPhone != null) {
                        payViewPhone.setVisibility(View.VISIBLE);
                    }
                    if(payViewBaidu != null) {
                        payViewBaidu.setVisibility(View.VISIBLE);
                    }
                    if (can_use_icard_coin) {
                        view_pay_type_recharge.setVisibility(View.VISIBLE);
                    }
                    isShowDefaultCoupon = false;
                    getPayInfo(false);
                } else {
                    // A new coupon invalidates the chosen ecards, so they are cleared and the
                    // recharge is switched off. The "1" reprice then recomputes the price with the
                    // coupon alone.
                    couponEntity = data.getParcelableExtra("Use_Conpon_Data");
                    if (couponEntity != null) {
                        couponId = couponEntity.getId();
                        getPayOrderPrice("1");
                        SPUtil.saveData(this, KeepingData.DELIVER_ECARD_DATA, "");
                        ecardIds = "";
                        if (view_pay_type_recharge.getIsUseIcard()) {
                            flagIcard--;
                        }
                        view_pay_type_recharge.setPayTypeChecked(false);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(new SpannableString(showIcard_Text + " "));
                        builder.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                        view_pay_type_recharge.setPayRechargeText(builder);
                        if (!TextUtils.isEmpty(showEcard_num)) {
                            view_pay_type_ecard.setRightTitle(showEcard_num);
                        }
                    }
                }
            }
        } else if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            // The picker returns a bracketed list. Example: "[3,7]" becomes "3,7", and "[]"
            // becomes empty, which selects the else branch below.
            ecardIds = data.getStringExtra("Use_Ecard_Ids").replace("[", "").replace("]", "");
            if (!TextUtils.isEmpty(ecardIds)) {
                // Records that ecards have been applied, so a later empty selection knows a reload
                // is needed to undo them.
                isEcardAdd = true;
                getPayOrderPrice("2");
                if (view_pay_type_recharge.getIsUseIcard()) {
                    flagIcard--;
                }
                view_pay_type_recharge.setPayTypeChecked(false);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(new SpannableString(showIcard_Text + " "));
                builder.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                view_pay_type_recharge.setPayRechargeText(builder);
            } else {
                if (!TextUtils.isEmpty(showEcard_num)) {
                    view_pay_type_ecard.setRightTitle(showEcard_num);
                }
                // No ecards but a coupon is still applied: reprice with recharge ("3") if it is in
                // use, otherwise with the coupon alone ("1").
                if (!TextUtils.isEmpty(couponId)) {
                    if (view_pay_type_recharge.getIsUseIcard()) {
                        getPayOrderPrice("3");
                    } else {
                        getPayOrderPrice("1");
                    }
                } else {
                    // With no coupon, a reload is needed only if recharge is off or ecards had
                    // been applied before. Otherwise the current recharge price is already
                    // correct.
                    if (!view_pay_type_recharge.isChecked() || isEcardAdd) {
                        if (view_pay_type_recharge.getIsUseIcard()) {
                            flagIcard--;
                        }
                        view_pay_type_recharge.setChecked(false);
                        getPayInfo(false);;
                    }
                }
                isEcardAdd = false;
            }
        }
        // Any result carrying a pay_result extra is handled here, whatever the request code.
        // UnionPay's startPay reports success, fail or cancel this way. Success posts
        // PayOrderEvent and closes, and cancel also clears the saved ecard data.
        if(data == null) return;
        try {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            if (result != null && result.equalsIgnoreCase("success")) {
                EventBus.getDefault().post(new PayOrderEvent());
                finish();
            } else if (result != null && result.equalsIgnoreCase("fail")) {
                str = " 支付失败！ ";
                showTipsDialog(str);
            } else if (result != null && result.equalsIgnoreCase("cancel")) {
                SPUtil.saveData(this, KeepingData.DELIVER_ECARD_DATA, "");
                str = " 你已取消了本次订单的支付！ ";
                showTipsDialog(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posting ClosePrePayPageEvent first asks any screen listening for it to close. isClickPayBtn
     * makes onResume reload the pay info when the user comes back from the payment app.
     */
    public void getPayOrder(int method) {
        EventBus.getDefault().post(new ClosePrePayPageEvent());
        isClickPayBtn = true;
        payParams.clear();
        payParams.put("pay_type", method + "");
        // fee_price carries icardFee only while recharge is in use. Otherwise it is "0", so a fee
        // left over from an earlier "3" reprice is not charged.
        if (!TextUtils.isEmpty(icardFee) && view_pay_type_recharge.getIsUseIcard()) {
            payParams.put("fee_price", icardFee);
        } else {
            payParams.put("fee_price", "0");
        }
        if (!TextUtils.isEmpty(ecardIds)) {
            payParams.put("ecard_ids", ecardIds.replace("[", "").replace("]", ""));
        } else {
            payParams.put("ecard_ids", "");
        }
        if (!TextUtils.isEmpty(couponId)) {
            payParams.put("coupon_id", couponId);
        } else {
            // "0" stands for no coupon in both pay and reprice requests.
            payParams.put("coupon_id", "0");
        }
        payParams.put("client_type", "3");
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("ordersn", orderIds);
        // Sends the amount currently on screen, so it matches the figure from the last reprice.
        payParams.put("user_pay_price", "" + orderAmount);

        httpPost(128, Constants.DELIVER_EXTRAORDERPAY, payParams, true);
    }

    /**
     * Asks the server (request 129) for the payable amount with the current coupon, ecards and
     * recharge choice; choose is "1" while recharge is in use. The response is applied in onSucess
     * according to the stored action.
     */
    public void getPayOrderPrice(String action) {
        payParams.clear();
        if (!TextUtils.isEmpty(ecardIds)) {
            payParams.put("ecard_ids", ecardIds.replace("[", "").replace("]", ""));
        } else {
            payParams.put("ecard_ids", "");
        }
        if (!TextUtils.isEmpty(couponId)) {
            // A one-shot flag in preferences: when it reads "false", this single request goes out
            // without the coupon and the flag is reset to "true". Later requests then include
            // couponId again.
            if (SPUtil.getData(this, KeepingData.CANUSE_COUPON, "true").equals("false")) {
                payParams.put("coupon_id", "0");
                SPUtil.saveData(this, KeepingData.CANUSE_COUPON, "true");
            } else {
                payParams.put("coupon_id", couponId);
            }
        } else {
            payParams.put("coupon_id", "0");
        }
        payParams.put("action", action);
        if (view_pay_type_recharge.getIsUseIcard()) {
            payParams.put("choose", "1");
        } else {
            payParams.put("choose", "0");
        }
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        payParams.put("ordersn", orderIds.replace("[", "").replace("]", ""));
        this.action = action;
        httpPost(129, Constants.DELIVER_EXTRAORDERUSECARD, payParams);
    }

    /**
     * Request 130. On success a tip appears, and one second later the order detail screen closes,
     * order lists refresh and this screen finishes.
     */
    public void canclePayOrder() {
        payParams.clear();
        payParams.put("ordersn", orderIds);
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        httpPost(130, Constants.DELIVER_EXTRAORDERCANCEL, payParams);
    }

    /**
     * Request 82 with the difference amount. Its response decides whether the recharge bonus tip
     * is shown.
     */
    public void getRechargeInfo(String chargeMoney) {
        payParams.clear();
        payParams.put("money", chargeMoney);
        httpGet(82, Constants.GET_RECHARGE_AMOUNT, payParams);
    }

    /**
     * With isCancleRefresh true, the 127 response updates only orderIds and isContinue and leaves
     * the screen as it is. Every caller shown here passes false.
     */
    public void getPayInfo(boolean isCancleRefresh) {
        this.isCancleRefresh = isCancleRefresh;
        view_pay_type_recharge.setVisibility(View.VISIBLE);
        payParams.clear();
        payParams.put("order_group_ids", orderIds);
        payParams.put("pay_type", method + "");
        payParams.clear();
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        // Strips the brackets permanently from orderIds, so every later request sends the plain
        // comma list.
        orderIds = orderIds.replace("[", "").replace("]", "");
        payParams.put("ordersn",orderIds);
        httpPost(127, Constants.DELIVER_EXTRAORDER, payParams);
    }

    public void getPayIcardInfo() {
    }

    /**
     * Request 131 sends only the method, the client type, the user and the order numbers, with no
     * coupon, ecard or fee fields, unlike getPayOrder.
     */
    public void getPayOrderContinue(int method) {
        EventBus.getDefault().post(new ClosePrePayPageEvent());
        isClickPayBtn = true;
        payParams.clear();
        payParams.put("pay_type", method + "");
        payParams.put("client_type", "3");
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("ordersn", orderIds);
        payParams.put("client_ip", "");

        httpPost(131, Constants.DELIVER_EXTRAORDERCOTINUE, payParams, true);

    }

    /**
     * Unchecks and disables every method row, then enables each listed code. The first entry
     * becomes the selected row, sets method and sets the button label. Example: "6,2" selects
     * Alipay with method 6 and leaves WeChat selectable but unselected. An empty or null list
     * leaves everything unchecked.
     */
    public void reInitPayTypeChecked(String payTypes) {
        initPayType();
        if (payTypes != null && !payTypes.equals("")) {
            // Quotes are removed so a JSON-style list such as "2","6" compares as 2 and 6.
            String[] paylist = payTypes.replace("\"", "").split(",");
            for (int i = 0; i < paylist.length; i++) {
                if (paylist[i].equals(WxZhiFu + "")) {
                    if(payViewWechat != null) {
                        payViewWechat.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                        if(payViewWechat != null) {
                            payViewWechat.setPayTypeChecked(true);
                        }
                        method = WxZhiFu;
                    }
                } else if (paylist[i].equals(ZhiFuBaoZhiFu + "")) {
                    if(payViewZhifubao != null) {
                        payViewZhifubao.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_alipay_type), df.format(orderAmount)));
                        if(payViewZhifubao != null) {
                            payViewZhifubao.setPayTypeChecked(true);
                        }
                        method = ZhiFuBaoZhiFu;
                    }

                } else if (paylist[i].equals(XianJinZhiFu + "")) {
                    if(payViewCash != null) {
                        payViewCash.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));

                        if(payViewCash != null) {
                            payViewCash.setPayTypeChecked(true);
                        }
                        method = XianJinZhiFu;
                    }

                } else if (paylist[i].equals(BaiDuZhiFu + "")) {
                    if(payViewBaidu != null) {
                        payViewBaidu.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                        if(payViewBaidu != null) {
                            payViewBaidu.setPayTypeChecked(true);
                        }
                        method = BaiDuZhiFu;
                    }

                } else if (paylist[i].equals(CMBankPay + "")) {
                    if(payViewCMBank != null) {
                        payViewCMBank.setIsCheck(true);
                    }
                     if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                         if(payViewCMBank != null) {
                             payViewCMBank.setPayTypeChecked(true);
                         }
                        method = CMBankPay;
                    }

                } else if (paylist[i].equals(UnionPay+"")) {
                    if(payViewUnion != null) {
                        payViewUnion.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                        if(payViewUnion != null) {
                            payViewUnion.setPayTypeChecked(true);
                        }
                        method = UnionPay;
                    }
                } else if (paylist[i].equals(CCBPay+"")) {
                    if(payViewCCB != null) {
                        payViewCCB.setIsCheck(true);
                    }
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(orderAmount)));
                        if(payViewCCB != null) {
                            payViewCCB.setPayTypeChecked(true);
                        }
                        method = CCBPay;
                    }
                } else if (paylist[i].equals("1")) {
                    view_pay_type_recharge.setIsCheck(true);
                }
            }

        }
    }


    /**
     * When booalVisabl is true, the method rows are rebuilt from the list and the old row objects
     * are replaced. Visibility is then set in a second pass: an empty string shows every existing
     * row, and any other list hides all rows and shows only the listed ones. "0" matches no row,
     * so it hides them all.
     */
    public void showPayType(String payTypes, boolean booalVisabl) {
        String paylist[] = payTypes.split(",");
        if (booalVisabl) {
            ll_pay_type_view.removeAllViews();
            for (String payType : paylist) {
                if (payType.equals(WxZhiFu + "")) {
                    payViewWechat = new SingleView(this);
                    payViewWechat.setId(R.id.view_pay_type_wechat);
                    payViewWechat.setPayTypeLogo(R.drawable.wechat_pay_icon);
                    payViewWechat.setPayTitle(getString(R.string.pay_wechat_type));
                    payViewWechat.setOnClickListener(this);
                    // Promo text comes from payTypeActivity, so setPayTypeActivity must run before
                    // the rows are built for the text to appear.
                    payViewWechat.setPayActivityText(payTypeActivity.containsKey(WxZhiFu + "") ? payTypeActivity.get(WxZhiFu + "") : "");
                    ll_pay_type_view.addView(payViewWechat);
                } else if (payType.equals(ZhiFuBaoZhiFu + "")) {
                    payViewZhifubao = new SingleView(this);
                    payViewZhifubao.setId(R.id.view_pay_type_alipay);
                    payViewZhifubao.setPayTypeLogo(R.drawable.ali_pay_icon);
                    payViewZhifubao.setPayTitle(getString(R.string.pay_alipay_type));
                    payViewZhifubao.setOnClickListener(this);
                    payViewZhifubao.setPayActivityText(payTypeActivity.containsKey(ZhiFuBaoZhiFu + "") ? payTypeActivity.get(ZhiFuBaoZhiFu + "") : "");
                    ll_pay_type_view.addView(payViewZhifubao);
                } else if (payType.equals(XianJinZhiFu + "")) {
                    payViewCash = new SingleView(this);
                    payViewCash.setId(R.id.view_pay_type_cash);
                    payViewCash.setPayTypeLogo(R.drawable.cash_pay_icon);
                    payViewCash.setPayTitle(getString(R.string.pay_cash_type));
                    payViewCash.setOnClickListener(this);
                    payViewCash.setPayActivityText(payTypeActivity.containsKey(XianJinZhiFu + "") ? payTypeActivity.get(XianJinZhiFu + "") : "");
                    ll_pay_type_view.addView(payViewCash);
                } else if (payType.equals(CMBankPay + "")) {
                    payViewCMBank = new SingleView(this);
                    payViewCMBank.setId(R.id.view_pay_type_cmbank);
                    payViewCMBank.setPayTypeLogo(R.drawable.bank_pay_icon);
                    payViewCMBank.setPayTitle(getString(R.string.pay_cmbank_type));
                    payViewCMBank.setOnClickListener(this);
                    payViewCMBank.setPayActivityText(payTypeActivity.containsKey(CMBankPay + "") ? payTypeActivity.get(CMBankPay + "") : "");
                    ll_pay_type_view.addView(payViewCMBank);
                } else if (payType.equals(UnionPay + "")) {
                    payViewUnion = new SingleView(this);
                    payViewUnion.setId(R.id.view_pay_type_unionpay);
                    payViewUnion.setPayTypeLogo(R.drawable.yunshanfu_pay_icon);
                    payViewUnion.setPayTitle(getString(R.string.pay_unionpay_type));
                    payViewUnion.setOnClickListener(this);
                    payViewUnion.setPayActivityText(payTypeActivity.containsKey(UnionPay + "") ? payTypeActivity.get(UnionPay + "") : "");
                    ll_pay_type_view.addView(payViewUnion);

                    // The phone-pay row is added right after UnionPay, with the phone logo chosen
                    // from UnionPhoneType. It exists only when UnionPay is listed and a phone type
                    // is configured.
                    if (UnionPhoneType != null && !UnionPhoneType.equals("")) {
                        payViewPhone = new SingleView(this);
                        payViewPhone.setId(R.id.view_pay_type_phonepay);
                        payViewPhone.setPayTypeLogo(MoneyUtil.getPhonePayLogo(UnionPhoneType));
                        payViewPhone.setCenterLogo(R.drawable.union_pay_icon);
                        payViewPhone.setPayTitle(UnionPhoneName != null ? UnionPhoneName : "");
                        payViewPhone.setOnClickListener(this);
                        payViewPhone.setPayActivityText("");
                        ll_pay_type_view.addView(payViewPhone);
                    }

                } else if (payType.equals(BaiDuZhiFu + "")) {
                    payViewBaidu = new SingleView(this);
                    payViewBaidu.setId(R.id.view_pay_type_baidupay);
                    payViewBaidu.setPayTypeLogo(R.drawable.baidu_pay_icon);
                    payViewBaidu.setPayTitle(getString(R.string.pay_baidu_type));
                    payViewBaidu.setOnClickListener(this);
                    payViewBaidu.setPayActivityText(payTypeActivity.containsKey(BaiDuZhiFu + "") ? payTypeActivity.get(BaiDuZhiFu + "") : "");
                    ll_pay_type_view.addView(payViewBaidu);
                } else if (payType.equals(CCBPay + "")) {
                    payViewCCB = new SingleView(this);
                    payViewCCB.setId(R.id.view_pay_type_ccb);
                    payViewCCB.setPayTypeLogo(R.drawable.ccb_pay_icon);
                    payViewCCB.setPayTitle(getString(R.string.pay_ccb_type));
                    payViewCCB.setOnClickListener(this);
                    payViewCCB.setPayActivityText(payTypeActivity.containsKey(CCBPay + "") ? payTypeActivity.get(CCBPay + "") : "");
                    ll_pay_type_view.addView(payViewCCB);
                }
            }
        }

        if (payTypes.equals("")) {
            if(payViewWechat != null) {
                payViewWechat.setVisibility(View.VISIBLE);
            }
            if(payViewZhifubao != null) {
                payViewZhifubao.setVisibility(View.VISIBLE);
            }
            if(payViewCash != null) {
                payViewCash.setVisibility(View.VISIBLE);
            }
            if(payViewCMBank != null) {
                payViewCMBank.setVisibility(View.VISIBLE);
            }
            if(payViewUnion != null) {
                payViewUnion.setVisibility(View.VISIBLE);
            }
            if(payViewPhone != null) {
                payViewPhone.setVisibility(View.VISIBLE);
            }
            if(payViewBaidu != null) {
                payViewBaidu.setVisibility(View.VISIBLE);
            }
            if(payViewCCB != null) {
                payViewCCB.setVisibility(View.VISIBLE);
            }
        } else {
            if(payViewWechat != null) {
                payViewWechat.setVisibility(View.GONE);
            }
            if(payViewZhifubao != null) {
                payViewZhifubao.setVisibility(View.GONE);
            }
            if(payViewCash != null) {
                payViewCash.setVisibility(View.GONE);
            }
            if(payViewCMBank != null) {
                payViewCMBank.setVisibility(View.GONE);
            }
            if(payViewUnion != null) {
                payViewUnion.setVisibility(View.GONE);
            }
            if(payViewPhone != null) {
                payViewPhone.setVisibility(View.GONE);
            }
            if(payViewBaidu != null) {
                payViewBaidu.setVisibility(View.GONE);
            }
            if(payViewCCB != null) {
                payViewCCB.setVisibility(View.GONE);
            }
            // The UnionPay code also shows the phone-pay row, keeping the two together.
            for(String payType : paylist) {
                if(payType.equals(WxZhiFu + "")) {
                    if(payViewWechat != null) {
                        payViewWechat.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(ZhiFuBaoZhiFu + "")) {
                    if(payViewZhifubao != null) {
                        payViewZhifubao.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(XianJinZhiFu + "")) {
                    if(payViewCash != null) {
                        payViewCash.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(CMBankPay + "")) {
                    if(payViewCMBank != null) {
                        payViewCMBank.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(UnionPay + "")) {
                    if(payViewUnion != null) {
                        payViewUnion.setVisibility(View.VISIBLE);
                    }
                    if(payViewPhone != null) {
                        payViewPhone.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(BaiDuZhiFu + "")) {
                    if(payViewBaidu != null) {
                        payViewBaidu.setVisibility(View.VISIBLE);
                    }
                } else if(payType.equals(CCBPay + "")) {
                    if(payViewCCB != null) {
                        payViewCCB.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Clears both the selection and the selectable state of every method row. The recharge row is
     * not touched. reInitPayTypeChecked relies on this clean slate before it enables the listed
     * codes.
     */
    public void initPayType() {
        if(payViewWechat != null) {
            payViewWechat.setPayTypeChecked(false);
        }
        if(payViewZhifubao != null) {
            payViewZhifubao.setPayTypeChecked(false);
        }
        if(payViewCash != null) {
            payViewCash.setPayTypeChecked(false);
        }
        if(payViewCMBank != null) {
            payViewCMBank.setPayTypeChecked(false);
        }
        if(payViewUnion != null) {
            payViewUnion.setPayTypeChecked(false);
        }
        if(payViewPhone != null) {
            payViewPhone.setPayTypeChecked(false);
        }
        if(payViewBaidu != null) {
            payViewBaidu.setPayTypeChecked(false);
        }
        if(payViewCCB != null) {
            payViewCCB.setPayTypeChecked(false);
        }

        if(payViewWechat != null) {
            payViewWechat.setIsCheck(false);
        }
        if(payViewZhifubao != null) {
            payViewZhifubao.setIsCheck(false);
        }
        if(payViewCash != null) {
            payViewCash.setIsCheck(false);
        }
        if(payViewCMBank != null) {
            payViewCMBank.setIsCheck(false);
        }
        if(payViewUnion != null) {
            payViewUnion.setIsCheck(false);
        }
        if(payViewPhone != null) {
            payViewPhone.setIsCheck(false);
        }
        if(payViewBaidu != null) {
            payViewBaidu.setIsCheck(false);
        }
        if(payViewCCB != null) {
            payViewCCB.setIsCheck(false);
        }

    }

    /**
     * On confirmation the coupon and ecards are dropped, the base amount is restored and the pay
     * button is enabled. The row the user tapped is then put first in the list, so it becomes the
     * selection.
     */
    public void showCancleCouponDialog() {
        final CancleCouponDialog dialog = new CancleCouponDialog(ExtraPayActivity.this, R.style.customdialog_exchange_style);
        dialog.show();
        dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
            @Override
            public void setIsCancleCoupon(boolean isBind) {
                if (isBind) {
                    isShowDefaultCoupon = false;
                    AppConfig.getInstance().setmCouponId("");
                    bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                    bt_pay_btn.setClickable(true);
                    bt_pay_btn.setFocusable(true);
                    orderAmount = orderAmountBak;
                    couponId = "";
                    ecardIds = "";
                    view_pay_type_coupon.setRightTitle(showCoupon_num);
                    view_pay_type_ecard.setRightTitle(showEcard_num);
                    // Example: a refused tap on Baidu gives "11,1,2,6,11,3,20", which selects
                    // Baidu with method 11 and makes the other listed codes selectable. Codes 25
                    // and 28 are selectable afterwards only when they are the tapped row.
                    reInitPayTypeChecked(tempMethod + ",1,2,6,11,3,20");

                    // For a refused recharge tap, the increment sets the parity to "in use" to
                    // match the row being checked here. The "3" reprice then prices the order with
                    // recharge alone.
                    if (tempMethod == YuEZhiFu) {
                        flagIcard++;
                        view_pay_type_recharge.setPayTypeChecked(true);
                        getPayOrderPrice("3");
                    }

                }

            }
        });
    }

    /**
     * Posted by this screen itself after a successful direct payment or a bank callback, so
     * success always ends with this screen closing.
     */
    public void onEventMainThread(PayOrderOnlineEvent onlineEvent) {
        finish();
    }

    public void onEventMainThread(CanclePayEvent cancleEvent) {
    }

    /**
     * Another screen reports that the chosen ecards exclude coupons. The coupon is dropped without
     * a reprice, and its title returns to the original text.
     */
    public void onEventMainThread(EcardNotAllowCouponEvent notAllowCouponEvent) {
        couponId = "";
        isShowDefaultCoupon = false;
        view_pay_type_coupon.setRightTitle(showCoupon_num);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isCmbPayType) {
            if(isClickPayBtn) {
                if(isHasNet()) {
                    getPayInfo(false);
                }
            }
        }
        isClickPayBtn = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        SPUtil.saveData(this, KeepingData.DELIVER_ECARD_DATA, "");
        AppConfig.getInstance().setmCouponId("");
    }

    @Override
    public boolean onBackKeyDown() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
        return true;
    }

    /**
     * Shows, as a toast, the "sdkremind" text from broadcasts matching the action registered in
     * onCreate.
     */
    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String stringExtra = intent.getStringExtra("sdkremind");
                Toast.makeText(ExtraPayActivity.this, stringExtra, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Copies the promo text of each known method code from a JSON object. Example:
     * {"2":"discount"} stores "discount" under "2". Unknown keys are ignored, and malformed JSON
     * leaves the map empty because it is cleared first.
     */
    public void setPayTypeActivity(String payActive) {
        try {
            payTypeActivity.clear();
            JSONObject object = new JSONObject(payActive);
            if(object.has(WxZhiFu + "")) {
                payTypeActivity.put(WxZhiFu + "", object.getString(WxZhiFu + ""));
            }
            if(object.has(ZhiFuBaoZhiFu + "")) {
                payTypeActivity.put(ZhiFuBaoZhiFu + "", object.getString(ZhiFuBaoZhiFu + ""));
            }
            if(object.has(CMBankPay + "")) {
                payTypeActivity.put(CMBankPay + "", object.getString(CMBankPay + ""));
            }
            if(object.has(UnionPay + "")) {
                payTypeActivity.put(UnionPay + "", object.getString(UnionPay + ""));
            }
            if(object.has(BaiDuZhiFu + "")) {
                payTypeActivity.put(BaiDuZhiFu + "", object.getString(BaiDuZhiFu + ""));
            }
            if(object.has(XianJinZhiFu + "")) {
                payTypeActivity.put(XianJinZhiFu + "", object.getString(XianJinZhiFu + ""));
            }
            if(object.has(CCBPay + "")) {
                payTypeActivity.put(CCBPay + "", object.getString(CCBPay + ""));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSucess(int id, String content, boolean isCache) {
        super.onSucess(id, content, isCache);
        switch (id) {
            case 82:
                try {
                    String recharge = new JSONObject(content).getString("recharge_money");
                    String fee = new JSONObject(content).getString("gift_money");
                    String total = new JSONObject(content).getString("final_money");
                    // The bonus tip appears only when both recharge and gift are positive and
                    // recharge is allowed. Example: 100 and 20 show the offer with the final_money
                    // total, while a gift of 0 hides both lines.
                    if (Double.parseDouble(recharge) > 0 && Double.parseDouble(fee) > 0 && can_use_icard_coin) {
                        tv_pay_order_recharge.setVisibility(View.VISIBLE);
                        tv_pay_order_discount.setVisibility(View.VISIBLE);
                        rechargeMoney = String.format(getString(R.string.recharge_back_money), recharge, fee);
                        tv_pay_order_discount.setText(Html.fromHtml("<font size=\"3\" color=\"#ff6339\">充"
                                + recharge + "送" + fee + "!" + "</font>" + "<font size=\"3\" color=\"#3b3b3b\"> 充值后相当于</font>"
                                + "<font size=\"3\" color=\"#ff6339\">" + total + "元</font>"));
                    } else {
                        tv_pay_order_discount.setVisibility(View.INVISIBLE);
                        tv_pay_order_recharge.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 127:
                // A fixed already-paid text in place of JSON ends the handling early, before
                // parsing.
                if(content.equals("订单已支付成功")) {
                    return;
                }
                PayInfoBean payInfoBean = JSON.parseObject(content, PayInfoBean.class);
                // The server list may be a JSON array. Example: ["A1","B2"] becomes A1,B2 after
                // brackets and quotes are removed.
                if(payInfoBean.getOrdersn() != null) {
                    orderIds = payInfoBean.getOrdersn().replace("[", "").replace("]","").replace("\"", "");
                } else {
                    payInfoBean.setOrdersn(orderIds);
                }
                isContinue = payInfoBean.getType();
                if(payInfoBean.getType() == 0) {
                    if(payInfoBean.getPay_status() != null) {
                        if(payInfoBean.getPay_status().equals("4")) {
                            isContinue = 0;
                        } else  {
                            isContinue = 0;
                        }
                    }
                }
                // A cancel-only refresh stops here, after updating orderIds and isContinue.
                if(isCancleRefresh) return;
                if (payInfoBean != null) {
                    getRechargeInfo(payInfoBean.getChajia_price());
                    // Both the base and the current amount are reset from third_amount, which
                    // discards any earlier coupon, ecard or recharge reprice.
                    orderAmountBak = Double.parseDouble(payInfoBean.getThird_amount());
                    orderAmount = Double.parseDouble(payInfoBean.getThird_amount());
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_common_type), df.format(orderAmount)));
                    if (payInfoBean.getPay_text() != null) {
                        try {
                            String coupon_text = new JSONObject(payInfoBean.getPay_text()).getString("coupon_text");
                            view_pay_type_coupon.setRightTitle(coupon_text);
                            showCoupon_num = coupon_text;
                            String ecard_text = new JSONObject(payInfoBean.getPay_text()).getString("ecard_text");
                            view_pay_type_ecard.setRightTitle(ecard_text);
                            showEcard_num = ecard_text;

                            String icard_text = new JSONObject(payInfoBean.getPay_text()).getString("icard_text");
                            showIcard_Text = new JSONObject(payInfoBean.getPay_text()).getString("icard_default_text");

                            // choose > 0 unlocks the coupon, ecard and recharge rows. Otherwise
                            // they are locked, and for a started order (type > 0) rows with empty
                            // text are hidden. A recharge row with text is then shown checked and
                            // fixed. The cancel bar appears for type > 0 or pay_status "4".
                            if (payInfoBean.getChoose() > 0) {
                                view_pay_type_coupon.setClickable(true);
                                view_pay_type_coupon.setFocusable(true);
                                view_pay_type_ecard.setClickable(true);
                                view_pay_type_ecard.setFocusable(true);
                                view_pay_type_recharge.setClickable(true);
                                view_pay_type_recharge.setFocusable(true);
                                if(payInfoBean.getType() > 0) {
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                } else {
                                    if(payInfoBean.getPay_status() != null) {
                                        if(payInfoBean.getPay_status().equals("4")) {
                                            ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_cancle_pay_bottom.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_cancle_pay_bottom.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                view_pay_type_coupon.setClickable(false);
                                view_pay_type_coupon.setFocusable(false);
                                view_pay_type_coupon.setRightArrow(false);
                                view_pay_type_ecard.setClickable(false);
                                view_pay_type_ecard.setFocusable(false);
                                view_pay_type_ecard.setRightArrow(false);
                                view_pay_type_recharge.setClickable(false);
                                view_pay_type_recharge.setFocusable(false);
                                if(payInfoBean.getType() > 0) {
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(coupon_text)) {
                                        view_pay_type_coupon.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(ecard_text)) {
                                        view_pay_type_ecard.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(icard_text)) {
                                        view_pay_type_recharge.setVisibility(View.GONE);
                                    } else {
                                        view_pay_type_recharge.setChecked(true);
                                        view_pay_type_recharge.setClickable(false);
                                        view_pay_type_recharge.setFocusable(false);
                                    }
                                } else {
                                    ll_cancle_pay_bottom.setVisibility(View.GONE);
                                }
                            }

                            // The recharge label shows the server's icard text when present, and
                            // the default recharge text otherwise.
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(new SpannableString(showIcard_Text + " "));
                            if (!TextUtils.isEmpty(icard_text)) {
                                builder.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext(), icard_text));
                            } else {
                                builder.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                            }
                            view_pay_type_recharge.setPayRechargeText(builder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // The balance decides whether recharge can be selected, and this runs after
                    // the choose block, so it overrides the clickable state set there.
                    if (payInfoBean != null
                            && Double.parseDouble(payInfoBean.getIcard_coin()) > 0) {
                        view_pay_type_recharge.setIsCheck(true);
                        view_pay_type_recharge.setClickable(true);
                        view_pay_type_recharge.setFocusable(true);
                    } else {
                        view_pay_type_recharge.setIsCheck(false);
                        view_pay_type_recharge.setClickable(false);
                        view_pay_type_recharge.setFocusable(false);

                    }

                    // The first four characters are treated as a fixed prefix. Example: a
                    // difference price "12.50" of length 5 gets the special style on characters 4
                    // to 10, one character past the price, and the rest stays normal.
                    String text1 = String.format(getString(R.string.order_pay_info_chajia), payInfoBean.getChajia_price());
                    SpannableString spanText = new SpannableString(text1);
                    spanText.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, payInfoBean.getChajia_price().length() + 4 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), payInfoBean.getChajia_price().length() + 4 + 1, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_pay_order_value.setText(spanText, TextView.BufferType.SPANNABLE);


                    try {
                        String thirdJson = payInfoBean.getThird();
                        JSONObject jsonObject = new JSONObject(thirdJson);
                        String all = jsonObject.getString("all");
                        String usable = jsonObject.getString("usable");
                        if(jsonObject.has("pay_active")) {
                            setPayTypeActivity(jsonObject.getString("pay_active"));
                        }
                        // A started order (type > 0) builds rows from usable only, and a new order
                        // builds from all. usable then picks the selection through
                        // reInitPayTypeChecked.
                        if (all != null) {
                            if(payInfoBean.getType() > 0) {
                                showPayType(usable.replace("[", "").replace("]", ""), true);
                            } else {
                                showPayType(all.replace("[", "").replace("]", ""), true);
                            }
                        }
                        bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                        bt_pay_btn.setClickable(true);
                        bt_pay_btn.setFocusable(true);

                        // A zero amount hides every method row and sets method to 0, so the pay
                        // button submits without a method row selected.
                        if (orderAmount > 0) {
                            pay_type_text.setVisibility(View.VISIBLE);
                            if (usable != null) {
                                reInitPayTypeChecked(usable.replace("[", "").replace("]", ""));
                            }
                        } else {
                            pay_type_text.setVisibility(View.GONE);
                            showPayType("0", false);
                            method = 0;
                            bt_pay_btn.setText(getString(R.string.pay_done_tips));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The default coupon is applied only while auto-apply is allowed and orderIds
                    // is empty. Its id is also stored globally, presumably for the coupon picker,
                    // and it is applied with a "1" reprice.
                    if (payInfoBean.getDefault_coupon() != null && isShowDefaultCoupon && TextUtils.isEmpty(orderIds)) {
                        try {
                            if (payInfoBean.getDefault_coupon() != null && payInfoBean.getDefault_coupon().length() > 1) {
                                couponId = JsonUtil.getString(payInfoBean.getDefault_coupon(), "id");
                            }
                            if (couponId != null && !couponId.equals("")) {
                                AppConfig.getInstance().setmCouponId(couponId);
                                getPayOrderPrice("1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (havaTimeCount) {
                            coutDown.setVisibility(View.VISIBLE);
                            String createTime = getIntent().getStringExtra("createTime");
                            // Without a creation time the method returns here, so the countdown
                            // and the order list are both skipped.
                            if(createTime == null) return;
                            long createTimeStamp = DateUtil.date2TimeStamp(createTime);
                            // The deadline is 15 minutes (900000 ms) after creation. Example:
                            // created at 10:00 and opened at 10:05, the timer runs for 600000 ms.
                            // Any old timer is cancelled first so repeated loads do not stack.
                            long count_down_time = 1000 * 60 * 15;
                            long end_time = count_down_time + createTimeStamp;
                            long difTime = end_time - System.currentTimeMillis();
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            countDownTimer = new CountDownTimer(difTime, 1000) {
                                @Override
                                public void onTick(long l) {
                                    coutDown.setText("请在" + DateUtil.getCountTimeChByLong(l) + "内完成支付，否则订单将自动取消");
                                }

                                @Override
                                public void onFinish() {
                                    Toast.makeText(ExtraPayActivity.this, "订单超时未支付，订单自动取消", Toast.LENGTH_SHORT).show();
                                    finish();
                                    coutDown.setText("支付剩余时间 00:00");
                                }
                            };
                            countDownTimer.start();
                        } else {
                            // Without the timer, a one-row list shows the number of orders.
                            // Example: "A1,B2,C3" shows 3.
                            List<Map<String, Object>> data = new ArrayList<>();
                            Map<String, Object> map = new HashMap<>();
                            map.put("tv_pay_order_detail_sn", "订单数");
                            map.put("tv_pay_order_detail_count", payInfoBean.getOrdersn().split(",").length);
                            data.add(map);
                            SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                                    data,
                                    R.layout.pay_order_detail_item,
                                    new String[]{"tv_pay_order_detail_sn", "tv_pay_order_detail_count"},
                                    new int[]{R.id.tv_pay_order_detail_sn, R.id.tv_pay_order_detail_count});
                            lv_pay_order_detail.setAdapter(simpleAdapter);
                            lv_pay_order_detail.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Applies a reprice. The total replaces orderAmount, icard_enable sets whether
            // recharge is selectable, and the stored action decides which row receives the fee
            // text.
            case 129:
                try {
                    String amount = new JSONObject(content).getString("total");
                    String second = new JSONObject(content).getString("fee_text");
                    String fee = new JSONObject(content).getString("fee");
                    int icard_order_choose = new JSONObject(content).getInt("icard_enable");
                    orderAmount = Double.parseDouble(amount);
                    if (icard_order_choose <= 0) {
                        view_pay_type_recharge.setIsCheck(false);
                    } else {
                        view_pay_type_recharge.setIsCheck(true);
                    }
                    switch (action) {
                        case "1":
                            orderAmountCoupon = Double.parseDouble(amount);
                            couponFee = fee;
                            view_pay_type_coupon.setRightTitle(second);
                            // A coupon that covers the whole amount hides the ecard and recharge
                            // rows, since nothing is left for them to pay.
                            if (Double.parseDouble(amount) > 0) {
                                if (can_use_ecard) {
                                    view_pay_type_ecard.setVisibility(View.VISIBLE);
                                }
                                if (can_use_icard_coin) {
                                    view_pay_type_recharge.setVisibility(View.VISIBLE);
                                }
                            } else {
                                view_pay_type_ecard.setVisibility(View.GONE);
                                view_pay_type_recharge.setVisibility(View.GONE);
                            }
                            break;
                        case "2":
                            ecardFee = fee;
                            view_pay_type_ecard.setRightTitle(second);

                            // Ecards covering the whole amount hide the recharge row.
                            if (Double.parseDouble(amount) > 0) {
                                if (can_use_icard_coin) {
                                    view_pay_type_recharge.setVisibility(View.VISIBLE);
                                }
                            } else {
                                view_pay_type_recharge.setVisibility(View.GONE);
                            }
                            break;
                        case "3":
                            icardFee = fee;
                            // While recharge is in use its label shows the fee text; otherwise it
                            // shows the default label.
                            if (view_pay_type_recharge.getIsUseIcard()) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(new SpannableString(showIcard_Text));
                                builder.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext(), " " + second));
                                view_pay_type_recharge.setPayRechargeText(builder);
                            } else {

                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(new SpannableString(showIcard_Text + " "));
                                builder.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                                view_pay_type_recharge.setPayRechargeText(builder);
                            }
                            break;
                    }

                    if (Double.parseDouble(amount) > 0) {
                        pay_type_text.setVisibility(View.VISIBLE);
                        // The empty list first makes every existing row visible, then the all list
                        // hides the ones not offered. The rows are not rebuilt, so the earlier row
                        // objects remain.
                        showPayType("", false);
                        String third = new JSONObject(content).getString("third");
                        try {
                            String thirdJson = third;
                            JSONObject jsonObject = new JSONObject(thirdJson);
                            String all = jsonObject.getString("all");
                            String usable = jsonObject.getString("usable");
                            if (all != null) {
                                showPayType(all.replace("[", "").replace("]", ""), false);
                            }
                            if (usable != null) {
                                // An empty usable list greys out and disables the pay button and
                                // puts the amount in its label. reInitPayTypeChecked still runs
                                // below and leaves nothing selected.
                                if (usable.replace("[", "").replace("]", "").length() >= 1) {
                                    bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                                    bt_pay_btn.setClickable(true);
                                    bt_pay_btn.setFocusable(true);
                                } else {
                                    bt_pay_btn.setBackgroundResource(R.drawable.btn_disable_gray);
                                    bt_pay_btn.setText(String.format(getString(R.string.pay_money_tips), String.valueOf(orderAmount)));
                                    bt_pay_btn.setClickable(false);
                                    bt_pay_btn.setFocusable(false);
                                }
                                reInitPayTypeChecked(usable.replace("[", "").replace("]", ""));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        // A reprice down to zero ends like a zero-amount load: all method rows are
                        // hidden, method is set to 0 and the button is enabled with the done text.
                        pay_type_text.setVisibility(View.GONE);
                        showPayType("0", false);
                        method = 0;
                        bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                        bt_pay_btn.setClickable(true);
                        bt_pay_btn.setFocusable(true);
                        bt_pay_btn.setText(getString(R.string.pay_done_tips));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 130:
                try {
                    // The one-second delay lets the success tip be seen before the screens close.
                    final Timer timer = new Timer();
                    showTipsDialog(getString(R.string.cancel_pay_success_tips));
                    timer.schedule(new TimerTask() {
                        public void run() {
                            EventBus.getDefault().post(new CloseOrderDetailEvent());
                            EventBus.getDefault().post(new RefreshOrderEvent());
                            ExtraPayActivity.this.finish();
                        }

                    }, 1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 131:
            case 128:
                // 128 and 131 share the SDK launch, which switches on the stored method field
                // rather than on anything in the response. Method 0 matches no case, so a zero
                // payment launches nothing.
                AppConfig.getInstance().setIs_PayType_Order(true);
                // Only a new payment (128) can return the fixed paid text. It posts
                // PayOrderOnlineEvent, and this screen closes on that event.
                if (id == 128 && content.equals("订单支付成功")) {
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                    Toast.makeText(this, "付款成功", Toast.LENGTH_LONG).show();
                }
                switch (method) {
                    // The WeChat request is built from the server's signed fields. If WeChat is
                    // missing or does not support payment, a tip is shown and the method returns
                    // without sending.
                    case 2:
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String appid = JsonUtil.getString(jsonObject, "appid");
                            String partnerid = JsonUtil.getString(jsonObject, "partnerid");
                            String prepayid = JsonUtil.getString(jsonObject, "prepayid");
                            String timestamp = JsonUtil.getString(jsonObject, "timestamp");
                            String noncestr = JsonUtil.getString(jsonObject, "noncestr");
                            String packagestr = JsonUtil.getString(jsonObject, "package");
                            String sign = JsonUtil.getString(jsonObject, "sign");
                            WxPayOrderInfo wxPayOrderInfo = new WxPayOrderInfo();
                            wxPayOrderInfo.setApp_id(appid);
                            wxPayOrderInfo.setPartner_id(partnerid);
                            wxPayOrderInfo.setPrepay_id(prepayid);
                            wxPayOrderInfo.setPackagestr(packagestr);
                            wxPayOrderInfo.setSign(sign);
                            wxPayOrderInfo.setTimestamp(timestamp);
                            wxPayOrderInfo.setNoncestr(noncestr);
                            WxPayUtil wxPayUtil = new WxPayUtil(ExtraPayActivity.this, wxPayOrderInfo);
                            if (!wxPayUtil.isInstallWechat()) {
                                showTipsDialog(getString(R.string.wechat_not_install_tips));
                                return;
                            }
                            if (!wxPayUtil.isSupportWXPay()) {
                                showTipsDialog(".");
                                return;
                            }
                            wxPayUtil.sendPayReq();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The whole response is passed to the Alipay SDK as the order string.
                    case 6:
                        try {
                            String third = content;
                            AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                            aliPayOrderInfo.setOrder_info(third);
                            AliPayUtil aliPayUtil = new AliPayUtil(ExtraPayActivity.this, aliPayOrderInfo);
                            aliPayUtil.pay();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 11:
                        BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                        baiDuPayOrderInfo.setOrder_info(content);
                        new BaiDuPayUtil(this, baiDuPayOrderInfo).pay();
                        break;
                    // With the CMB app installed, the new URL and data are sent to it and the
                    // onResume reload is suppressed. Otherwise the older URL and data open
                    // BankPayActivity.
                    case 20:
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String postUrl = JsonUtil.getString(jsonObject, "postUrl");
                            String postUrlNew = JsonUtil.getString(jsonObject, "postUrlNew");
                            String jsonRequestData = JsonUtil.getString(jsonObject, "jsonRequestData");
                            String jsonRequestDataNew = JsonUtil.getString(jsonObject, "jsonRequestDataNew");
                            if (isCMBAppInstalled()) {
                                isCmbPayType = true;
                                callCMBAppPay(postUrlNew
                                        + "&jsonRequestData=" + jsonRequestDataNew);
                            } else {
                                startActivity(new Intent(ExtraPayActivity.this, BankPayActivity.class)
                                        .putExtra("Pay_CMBank_Url", postUrl)
                                        .putExtra("Pay_CMBank_Data", jsonRequestData));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The UnionPay transaction number (tn) starts the SDK with mode "00"; the
                    // outcome comes back as pay_result in onActivityResult.
                    case 25:
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            String response = JsonUtil.getString(jsonObject, "tn");
                            UPPayAssistEx.startPay(ExtraPayActivity.this, null, null, response, "00");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The progress dialog is shown on the UI thread, and CcbNetPay then runs on a
                    // new thread. The SDK reports back through receivedMessage and, after the bank
                    // app, through onNewIntent.
                    case 28:
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            final String appUrl = JsonUtil.getString(jsonObject, "app_url");

                            if(!dialog.isShowing()) {
                                dialog.showDialog();
                            }
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    new CcbNetPay(ExtraPayActivity.this, listener, dialog).doStartAppOrH5(appUrl);

                                }
                            };
                            Thread thread = new Thread(runnable);
                            thread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, this);
    }

    /**
     * A recharge elsewhere changes the balance, so the pay info is reloaded.
     */
    public void onEventMainThread(RechargeIcardEvent icardEvent) {
        getPayInfo(false);;
    }

    /**
     * The CCB callback carries an &-separated string whose eighth field's value decides success.
     * Example: "k0=v0&...&k7=Y" gives split("&")[7] "k7=Y" and then "Y", which is success; any
     * other value shows the cancelled toast. The CMB scheme always counts as paid.
     */
    private void handleIntent(Intent intent, Activity activity) {
        if (intent != null && intent.getAction() != null && intent.getAction().equals("comccbpayMERCHANT_ID_PLACEHOLDER")) {
            try {
                String responseStr = intent.getStringExtra("CCBPARAM");
                if (responseStr != null && responseStr.length() > 1
                        && responseStr.split("&")[7].split("=")[1].equals("Y")) {
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                    Toast.makeText(activity, "付款成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "取消支付", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(intent != null && intent.getScheme() != null && intent.getScheme().equals("calderex_cmb_order")) {
            EventBus.getDefault().post(new PayOrderOnlineEvent());
            Toast.makeText(activity, "付款成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void receivedMessage(int flag, String message) {
        switch (flag) {
            case 1:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "商户参数串不能为空", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onError(int type, String content, int id) {
        super.onError(type, content, id);
        if (content != null && !content.equals("")) {
            if (type == 116) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else if (type == 112) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else if (type == 119) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else if (type == 120) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "服务器未知错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "服务器未知错误", Toast.LENGTH_SHORT).show();
        }
    }


}

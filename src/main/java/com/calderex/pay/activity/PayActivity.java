/*
 * Runs a checkout screen for one or more orders. It loads pay info, lets the user stack discounts
 * (coupons and freight coupons, ecards, icard balance), then lets the user pick a third-party pay
 * method and hands a signed request to that method's SDK. Each request goes out through httpGet or
 * httpPost with an integer tag, and onSucess handles the reply under the same tag: info (83) leads
 * to price refreshes (81), the pay button posts the order (80), and that reply asks for a
 * signature (91). The shared payParams map and fields like couponId, ecardIds, fre_coupon_ids,
 * method and orderAmount carry state between steps.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import butterknife.Bind;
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
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.pay.adapter.coupon.CouponConfirmListener;
import com.calderex.pay.alipay.AliPayUtil;
import com.calderex.pay.baidupay.BaiDuPayUtil;
import com.calderex.pay.event.EcardNotAllowCouponEvent;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.model.AliPayOrderInfo;
import com.calderex.pay.model.BaiDuPayOrderInfo;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.Delivery;
import com.calderex.pay.model.PayInfoBean;
import com.calderex.pay.model.PriceModel;
import com.calderex.pay.model.Trade_no;
import com.calderex.pay.model.VipInfo;
import com.calderex.pay.model.WxPayOrderInfo;
import com.calderex.pay.model.Youranxi;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.pay.wechatpay.WxPayUtil;
import com.calderex.uikit.dialog.CancleCouponDialog;
import com.calderex.uikit.dialog.VipSuccessDialog;
import com.calderex.uikit.popwindow.CouponPopWindow;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.uikit.view.SingleView;
import com.calderex.user.activity.VipOpenActivity;
import com.calderex.user.model.VipBenefitsBean;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.JsonUtil;
import com.calderex.utils.MoneyUtil;
import com.edx.lib.utils.SPUtil;
import com.jdpaysdk.author.JDPayAuthor;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the screen, the class is the click listener for every pay row it builds at
 * runtime. It is also the CcbNetPay message listener (receivedMessage) and the coupon popup's
 * confirm callback (coonfirm). Payment outcomes come back through four routes: onActivityResult,
 * onNewIntent, the SdkMsgBroadcastReceiver and the EventBus handlers near the end.
 */
public class PayActivity extends BaseNetActivity implements View.OnClickListener, SyncMessageReminder.OnSyncMessageReceivedListener, CouponConfirmListener {

    @Bind(R.id.scroll_content)
    ScrollView scroll_content;
    @Bind(R.id.tv_cancle_pay)
    TextView tv_cancle_pay;
    @Bind(R.id.ll_pay_type_view)
    LinearLayout ll_pay_type_view;
    @Bind(R.id.titleView)
    TextView titleView;
    @Bind(R.id.pay_type_text)
    TextView pay_type_text;
    @Bind(R.id.lv_pay_order_detail)
    ListViewWithNoScrollbar lv_pay_order_detail;
    @Bind(R.id.view_pay_type_coupon)
    SingleView view_pay_type_coupon;
    @Bind(R.id.view_pay_type_ecard)
    SingleView view_pay_type_ecard;
    @Bind(R.id.view_pay_type_recharge)
    SingleView view_pay_type_recharge;
    @Bind(R.id.vip_border)
    RelativeLayout vip_border;
    @Bind(R.id.ll_pay_order_price)
    RelativeLayout ll_pay_order_price;
    @Bind(R.id.tv_pay_order_value)
    TextView tv_pay_order_value;
    @Bind(R.id.tv_pay_order_discount)
    TextView tv_pay_order_discount;
    @Bind(R.id.tv_pay_order_recharge)
    TextView tv_pay_order_recharge;
    @Bind(R.id.ll_pay_btn)
    RelativeLayout ll_pay_btn;
    @Bind(R.id.tv_pay_btn)
    TextView bt_pay_btn;
    @Bind(R.id.ll_cancle_pay_bottom)
    LinearLayout ll_cancle_pay_bottom;

    /**
     * Set by getPayInfo. When true, the tag-83 handler stops right after the optional coupon-list
     * fetch, so the rest of the screen is not rebuilt from that reply.
     */
    private boolean isCancleRefresh;

    private SingleView payViewWechat;
    private SingleView payViewZhifubao;
    private SingleView payViewCash;
    private SingleView payViewCMBank;
    private SingleView payViewUnion;
    private SingleView payViewPhone;
    private SingleView payViewBaidu;
    private SingleView payViewCCB;
    private SingleView payViewJD;
    /**
     * A single map reused by every request builder. Each builder calls clear() first, so two
     * builders cannot be filled at the same time. Keys left over from an earlier request would
     * otherwise be sent by mistake.
     */
    private HashMap<String, String> payParams = new HashMap<String, String>();
    /**
     * Maps a pay-method id, as a string, to the promo text shown on its row. setPayTypeActivity
     * fills it from the "pay_active" object. showPayType reads it only when building rows, so it
     * must be filled before rows are created.
     */
    private HashMap<String, String> payTypeActivity = new HashMap<String, String>();
    /**
     * Remembers which price action ("1" coupon, "2" ecard, "3" icard) the last getPayOrderPrice
     * sent. The tag-81 handler can then tell which fee field the reply belongs to.
     */
    private String action;
    private DecimalFormat df;
    /**
     * These ints are the pay-method ids used by the server. They are sent as pay_type, compared as
     * strings against the ids in the "all"/"usable" lists, and used as case labels in the tag-80
     * and tag-91 switches. Changing one value breaks all three places.
     */
    private int YuEZhiFu = 1; //余额支付
    /**
     * tempMethod holds the row the user last tapped, even when that row cannot be chosen, so
     * showCancleCouponDialog can select it after the discounts are dropped. method is the
     * confirmed choice that is sent. It stays -1 until one is set, and the pay button refuses to
     * proceed while it is -1.
     */
    private int tempMethod = -1;
    private int method = -1;
    private int ZhiFuBaoZhiFu = 6;
    private int XianJinZhiFu = 3;
    private int BaiDuZhiFu = 11;
    public int WxZhiFu = 2;
    private int CMBankPay = 20;
    private int UnionPay = 25;
    /**
     * Read once from AppConfig. When the type is non-empty, showPayType adds an extra row after
     * the UnionPay row; its logo comes from MoneyUtil.getPhonePayLogo and its title from
     * UnionPhoneName.
     */
    private String UnionPhoneType = AppConfig.getInstance().getSeType();
    private String UnionPhoneName = AppConfig.getInstance().getSEName();
    private int CCBPay = 28;
    private int JDPay = 30;
    /**
     * orderAmountBak keeps the payable third-party amount from the last pay-info reply.
     * showCancleCouponDialog uses it to restore orderAmount when the discounts are removed. Both
     * are null until the first tag-83 reply, so code that unboxes them needs that reply first.
     */
    private Double orderAmountBak = null; //订单支付的金额备份
    /**
     * The amount shown on the pay button and sent as total_price and fee. Tag 83 sets it from
     * third_amount, and every tag-81 price reply overwrites it with "total".
     */
    private Double orderAmount = null; //订单支付的金额
    /**
     * Order and delivery totals as the server returned them. setDeliverFee and the coupon popup
     * work from these strings, not from the discounted orderAmount. For Chajia payments the
     * delivery total is fixed at "0.00".
     */
    private String orderAmouuntOrigin = null;
    private String transAmountOrigin = null;
    /**
     * The amount after a coupon price reply (action "1"). It is passed to EcardActivity so ecards
     * are offered against the already-discounted amount.
     */
    private double orderAmountCoupon = 0; //优惠券结算后金额
    /**
     * couponBeanList is the raw tag-78 reply. The same pass splits it into usebleCouponList, which
     * the popup offers and whose selected flags drive setCouponPrice, and unUsebleCouponList.
     */
    private List<CouponBeanInfo> couponBeanList, usebleCouponList = new ArrayList<CouponBeanInfo>(), unUsebleCouponList = new ArrayList<CouponBeanInfo>();
    private String rechargeMoney = null;
    /**
     * orderIds comes from the intent. For non-Chajia orders it is replaced by order_group_ids from
     * the pay-info reply. Chajia payments send it as order_id, all others as order_group_ids.
     */
    private String orderIds = "";
    /**
     * An empty string means "not chosen". The request builders only add ecard_ids and coupon_id
     * when these are non-empty. The cancel-discount dialog and coonfirm reset them to empty.
     */
    private String ecardIds = "";
    private String couponId = "";
    /**
     * These texts come from the pay_text JSON in the pay-info reply. They are kept so row labels
     * can be restored after a selection is cleared.
     */
    private String showEcard_num = "";
    private String showCoupon_num = "";
    private String showIcard_Text = "";
    /**
     * Fee strings from the matching price reply ("3" icard, "2" ecard, "1" coupon). getPayOrder
     * sends them with the order so the server sees the amounts the user was shown.
     */
    private String icardFee = "";
    private String ecardFee = "";
    private String couponFee = "";
    /**
     * The id of an order that already exists. It comes from the Pay_Order_Id extra, or from the
     * first element of orderIds when the server reports a type above 0. It is used by
     * canclePayOrder. When it is non-empty, the default coupon is not applied and the cancel bar
     * is shown.
     */
    private String OrderItem_Id = "";
    private CouponBeanInfo couponEntity;
    /**
     * A parity toggle for the icard row: odd means the next tap selects the balance, even means it
     * deselects it. Every path that unchecks the row without going through clickAmountPay
     * decrements it when the icard was in use, so the parity stays in step with the row.
     */
    private int flagIcard = 1;
    /**
     * Set when ecards came back from EcardActivity. A later "no ecards" result uses it to decide
     * that pay info must be reloaded even if the icard row is still checked.
     */
    private boolean isEcardAdd = false;
    /**
     * getPayOrder sets isClickPayBtn. onResume reads it to reload pay info after the user returns
     * from a pay attempt, then clears it. isCmbPayType suppresses that reload when payment went to
     * the CMBankPay app, whose result arrives through onNewIntent.
     */
    private boolean isClickPayBtn = false;
    private boolean isCmbPayType = false;
    /**
     * Cleared once the user drops the discounts or an ecard rules out coupons. After that, the
     * server's default coupon is not applied again.
     */
    private boolean isShowDefaultCoupon = true;
    private VipInfo vipInfo;
    /**
     * Passed to CcbNetPay so SDK messages reach receivedMessage. The dialog is passed to the SDK
     * too, which shows and dismisses it.
     */
    private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
    CCBProgressDialog dialog = null;
    /**
     * Registered in onCreate for "sdk_cancel_finish_action" and unregistered in onDestroy. The two
     * calls must stay paired.
     */
    private SdkMsgBroadcastReceiver receiver = null;
    private IntentFilter filter = null;
    /**
     * Set from ccb_activity in the pay-info reply. When true and the amount is at least 100, the
     * CCBPay row's button text shows 50.00 less.
     */
    private boolean isCCBNewUser = false;
    /**
     * Records which label (1 coupon, 2 ecard) the pending tag-85 reply should refresh.
     */
    private int refreshType;
    /**
     * Copied from the Youranxi flags in the pay-info reply. Price replies check them before
     * showing the ecard and icard rows again, so a row the server disabled is not brought back.
     */
    private boolean can_use_icard_coin = true;
    private boolean can_use_ecard = true;
    private boolean can_use_coupon = true;
    /**
     * Marks a Chajia payment. These use order_id and separate endpoints, skip the coupon list and
     * the recharge offer, and wrap orderIds in brackets when passing it to EcardActivity.
     */
    private boolean isChajia;
    /**
     * True when the user chose the icard state on purpose. While set, the automatic
     * clickAmountPay(true) after info or price replies is skipped, so the user's choice is not
     * overridden. Most paths reset it once used.
     */
    private boolean isMineSelect = false;
    /**
     * Freight coupon ids kept as a bracketed list such as "[11,12]", or "" when none. Several
     * checks treat both "" and "[]" as empty.
     */
    private String fre_coupon_ids = "";
    private CouponPopWindow couponPopWindow = new CouponPopWindow();
    /**
     * True until the first pay-info reply has been handled. It gates both the coupon-list fetch
     * and the one-time application of the default coupon.
     */
    private boolean isInit = true;


    /**
     * Builds the fixed rows (coupon, ecard, icard balance) and reads the order ids and flags from
     * the intent. It starts the first pay-info and VIP requests and registers the SDK broadcast
     * receiver. The third-party pay rows are created later by showPayType, once the server says
     * which methods exist.
     */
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

        view_pay_type_ecard.setPayTypeLogo(R.drawable.ecard_pay_icon);
        view_pay_type_ecard.setPayTitle(getString(R.string.pay_ecard));
        view_pay_type_ecard.setOnClickListener(this);
        view_pay_type_ecard.setArrowVisable(true);
        view_pay_type_ecard.setCheckboxVisable(false);

        view_pay_type_recharge.setPayTypeLogo(R.drawable.balance_pay_icon);
        view_pay_type_recharge.setPayTitle(getString(R.string.pay_recharge_type));
        view_pay_type_recharge.setIsCheck(true);
        view_pay_type_recharge.setCheckBoxStyle(true);
        view_pay_type_recharge.setOnClickListener(this);
        view_pay_type_recharge.setPayRechargeVisable(true);
        // Order_Ids must be present for any request to make sense. A copy is saved under
        // "Order_Ids_Bak" in SPUtil. A non-empty Pay_Order_Id means an existing order, so the
        // cancel-payment bar is shown.
        orderIds = getIntent().getStringExtra("Order_Ids");
        SPUtil.saveData(this, "Order_Ids_Bak", orderIds);
        isChajia = getIntent().getBooleanExtra("isChajia", false);
        OrderItem_Id = getIntent().getStringExtra("Pay_Order_Id");
        if (!TextUtils.isEmpty(OrderItem_Id)) {
            ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_cancle_pay_bottom.setVisibility(View.GONE);
        }

        // Without a network only the error tip is shown and no pay info is loaded. orderAmount
        // then stays null and the pay rows are never built.
        if (isHasNet()) {
            getPayInfo(false);
            getVipInfo();
        } else {
            showNetErrorTip();
        }

        //RESET VALUE
        SPUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
        SPUtil.saveData(getApplicationContext(), "Pay_Order_Id", "0");

        //CCB pay sdk listener
        listener = this;
        // The CCBProgressDialog is created here and handed to CcbNetPay in the tag-91 CCBPay
        // branch. The receiver shows whatever "sdkremind" text the SDK broadcasts.
        dialog = new CCBProgressDialog(this, this);
        filter = new IntentFilter();
        filter.addAction("sdk_cancel_finish_action");
        receiver = new SdkMsgBroadcastReceiver();
        this.registerReceiver(receiver, filter);
    }

    /**
     * Posts RefreshOrderEvent and clears both ecard caches before closing, the same steps as
     * onBackKeyDown.
     */
    public void toFinishPaySelf() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        SPUtil.saveData(this, "Ecard_Data", "");
        SPUtil.saveData(this, "Ecard_Data_Bak", "");
        finish();
    }

    public void goToRecharge() {
        startActivity(new Intent(this, RechargeActivity.class).putExtra("Pay_Recharge_Type", true));
    }


    public void canclePay() {
        showCanclePayDialog();

    }


    /**
     * Asks the user to confirm. Only a positive answer calls canclePayOrder, whose tag-33 reply
     * closes the screen. The dialog is dismissed in both cases. The method always returns false.
     */
    public boolean showCanclePayDialog() {
        final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
        cancleCouponDialog.show();
        cancleCouponDialog.setContent(getString(R.string.cancel_pay_content));
        cancleCouponDialog.setLeftContent(getString(R.string.cancel_pay_positive));
        cancleCouponDialog.setRightContent(getString(R.string.cancel_pay_negative));
        cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {

            @Override
            public void setIsCancleCoupon(boolean isCancleCoupon) {
                if (isCancleCoupon) {
                    canclePayOrder();
                }
                cancleCouponDialog.cancel();
            }
        });
        return false;
    }

    /**
     * One handler for all rows. Pay-method rows follow the same pattern: record tempMethod, open
     * the drop-discount dialog if the row cannot be chosen, otherwise set method, check only that
     * row and put the method's label and amount on the button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens EcardActivity with request code 108, which onActivityResult handles. For
            // Chajia payments the single order id is wrapped in brackets. orderAmountBak is
            // unboxed here, so this needs a prior pay-info reply; any exception is swallowed and
            // the tap does nothing.
            case R.id.view_pay_type_ecard: {
                try {
                    Intent intent = new Intent(this, EcardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Use_Ecard_Type", true);
                    bundle.putString("Order_Ids", isChajia ? "[" + orderIds + "]" : orderIds);
                    bundle.putString("Coupon_Id", couponId);
                    bundle.putDouble("Pay_Order_Money", orderAmountBak);
                    bundle.putDouble("Pay_Order_Money_Coupon", orderAmountCoupon);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 108);
                } catch (Exception e) {
                }
                break;
            }
            // Only opens once tag 78 has filled couponBeanList. Before showing the popup, each
            // usable coupon is marked selected if it matches couponId or appears in
            // fre_coupon_ids, so the popup reflects the current choice. For example,
            // fre_coupon_ids "[11,12]" becomes the list 11 and 12.
            case R.id.view_pay_type_coupon: {
                FragmentManager ft = getSupportFragmentManager();
                if (!(couponBeanList == null || couponBeanList.size() == 0)) {
                    for (int i = 0; i < usebleCouponList.size(); i++) {
                        if ((couponId != null && couponId.equals(usebleCouponList.get(i).getId())) || Arrays.asList(fre_coupon_ids.replace("[", "").replace("]", "").split(",")).contains(usebleCouponList.get(i).getId())) {
                            usebleCouponList.get(i).setSelected(true);
                        } else {
                            usebleCouponList.get(i).setSelected(false);
                        }
                    }
                    couponPopWindow.setData(this, usebleCouponList, unUsebleCouponList, this, transAmountOrigin, orderAmouuntOrigin);
                    couponPopWindow.show(ft, "fragment_bottom_dialog");
                }
                break;
            }
            // getIsCanCheck reflects the usable list last applied by reInitPayTypeChecked. A row
            // left out of that list opens the drop-discount dialog, with tempMethod kept so the
            // dialog can select it. The other rows are null-checked because only the methods the
            // server listed are created.
            case R.id.view_pay_type_alipay: {
                tempMethod = ZhiFuBaoZhiFu;
                if (!payViewZhifubao.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = ZhiFuBaoZhiFu;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(true);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_alipay_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_wechat: {
                tempMethod = WxZhiFu;
                if (!payViewWechat.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = WxZhiFu;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(true);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_cash: {
                tempMethod = XianJinZhiFu;
                if (!payViewCash.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = XianJinZhiFu;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(true);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_cmbank: {
                tempMethod = CMBankPay;
                if (!payViewCMBank.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = CMBankPay;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(true);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_unionpay: {
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = UnionPay;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(true);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                break;
            }
            // This row reuses the UnionPay id for both tempMethod and method, and its availability
            // is taken from the UnionPay row. Only the checked row and the button text differ from
            // the UnionPay case.
            case R.id.view_pay_type_phonepay: {
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = UnionPay;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(true);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_phone_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_baidupay: {
                tempMethod = BaiDuZhiFu;
                if (!payViewBaidu.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = BaiDuZhiFu;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(true);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_recharge: {
                clickAmountPay(false);
                break;
            }
            // method stays -1 until a row is chosen, or is set to 0 for a zero-amount order. The
            // ecard cache is cleared before getPayOrder posts tag 80.
            case R.id.tv_pay_btn: {
                if (isHasNet()) {
                    if (method == -1) {
                        showTipsDialog(getString(R.string.select_pay_type_tips));
                        return;
                    } else {
                        SPUtil.saveData(this, "Ecard_Data", "");
                        getPayOrder(method);
                    }
                } else {
                    showTipsDialog(getString(R.string.net_error_tips));
                }
                break;
            }
            case R.id.view_pay_type_jd: {
                tempMethod = JDPay;
                if (!payViewJD.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = JDPay;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(true);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(false);
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_jd_type), df.format(orderAmount)));
                break;
            }
            case R.id.view_pay_type_ccb: {
                tempMethod = CCBPay;
                if (!payViewCCB.getIsCanCheck()) {
                    showCancleCouponDialog();
                    break;
                }
                method = CCBPay;
                if (payViewWechat != null)
                    payViewWechat.setPayTypeChecked(false);
                if (payViewZhifubao != null)
                    payViewZhifubao.setPayTypeChecked(false);
                if (payViewCMBank != null)
                    payViewCMBank.setPayTypeChecked(false);
                if (payViewUnion != null)
                    payViewUnion.setPayTypeChecked(false);
                if (payViewPhone != null)
                    payViewPhone.setPayTypeChecked(false);
                if (payViewBaidu != null)
                    payViewBaidu.setPayTypeChecked(false);
                if (payViewCash != null)
                    payViewCash.setPayTypeChecked(false);
                if (payViewJD != null)
                    payViewJD.setPayTypeChecked(false);
                if (payViewCCB != null)
                    payViewCCB.setPayTypeChecked(true);
                // Only the button text changes; orderAmount itself is not reduced. For example,
                // 120.00 with isCCBNewUser set shows 70.00, while 99.00 stays 99.00. BigDecimal
                // subtraction avoids double rounding in the displayed value.
                Double cur = orderAmount;
                if (isCCBNewUser && cur >= 100) {
                    cur = new BigDecimal(orderAmount.toString()).subtract(new BigDecimal("50.00")).doubleValue();
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(cur)));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Handles three kinds of result in order: the result code 1024 branch reads "jdpay_Result",
     * request 108 brings ecard ids back from EcardActivity, and any other data is checked for
     * "pay_result". A success result posts PayOrderEvent and finishes the screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (1024 == resultCode) {

            String nested_pay_result = data.getStringExtra("jdpay_Result");
            // The reply text is matched by contains(): "JDP_PAY_SUCCESS" counts as paid, "0003" as
            // cancelled, and anything else shows the failure tip.
            if (nested_pay_result.contains("JDP_PAY_SUCCESS")) {
                EventBus.getDefault().post(new PayOrderEvent());
                finish();
            } else if (nested_pay_result.contains("0003")) {
                showTipsDialog(" 你已取消了本次订单的支付！ ");
            } else {
                showTipsDialog("支付失败！ ");
            }
        }

        if (requestCode == 108 && resultCode == Activity.RESULT_OK) {
            ecardIds = data.getStringExtra("Use_Ecard_Ids");
            // Ecards were chosen, so the price is requested with action "2". The icard balance is
            // always deselected, with flagIcard decremented when it was in use, and its label
            // reset to the default text, so the two are not combined without the user choosing
            // again.
            if (!TextUtils.isEmpty(ecardIds)) {
                isEcardAdd = true;
                isMineSelect = false;
                setCouponPrice();
                getPayOrderPrice("2");
                if (view_pay_type_recharge.getIsUseIcard()) {
                    flagIcard--;
                }
                view_pay_type_recharge.setPayTypeChecked(false);
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(new SpannableString(showIcard_Text + " "));
                style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                view_pay_type_recharge.setPayRechargeText(style);
            } else {
                SPUtil.saveData(this, "Ecard_Data", "");
                if (!TextUtils.isEmpty(showEcard_num)) {
                    view_pay_type_ecard.setRightTitle(showEcard_num);
                }
                setCouponPrice();
                isMineSelect = false;
                if (TextUtils.isEmpty(couponId) && (fre_coupon_ids.equals("[]") || fre_coupon_ids.equals(""))) {
                    if (!view_pay_type_recharge.isChecked() || isEcardAdd) {
                        if (view_pay_type_recharge.getIsUseIcard()) {
                            flagIcard--;
                        }
                        view_pay_type_recharge.setChecked(false);
                        getPayInfo(false);
                    }
                } else {
                    if (view_pay_type_recharge.getIsUseIcard()) {
                        isMineSelect = true;
                        getPayOrderPrice("3");
                    } else {
                        getPayOrderPrice("1");
                    }
                }
                isEcardAdd = false;
            }
        }

        // The JD and ecard branches above read data without this check; the pay_result lookup
        // below needs it. Exceptions from missing extras are printed and ignored.
        if (data == null) {
            return;
        }

        try {
            String str = data.getExtras().getString("pay_result"); // 银联成功回调
            if (str != null && str.equalsIgnoreCase("success")) {
                EventBus.getDefault().post(new PayOrderEvent());
                showPlaceOrderTip();
                finish();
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
     * Forwards the PlaceOrderTipEvent that the caller put in the intent, if any, once payment
     * succeeds.
     */
    private void showPlaceOrderTip() {
        if (getIntent() != null && getIntent().hasExtra("PlaceOrderTipEvent")) {
            PlaceOrderTipEvent placeOrderTipEvent = (PlaceOrderTipEvent) getIntent().getSerializableExtra("PlaceOrderTipEvent");
            EventBus.getDefault().post(placeOrderTipEvent);
        }
    }


    /**
     * Skipped for Chajia payments, so their coupon lists stay empty and the coupon row never opens
     * the popup. The reply arrives as tag 78.
     */
    public void getCouponList() {
        if (!isChajia) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.clear();
            params.put("order_group_ids", orderIds);
            httpGet(78, Constants.GET_COUPON_LIST, params, true);
        } else {
            return;
        }
    }

    /**
     * Creates the payment on the server (tag 80). The chosen discounts are sent with their fees:
     * icard only when the balance is in use and icardFee is known, ecards and coupon only when
     * their ids are non-empty. getPayOrder sets isClickPayBtn so onResume reloads pay info
     * afterwards.
     */
    public void getPayOrder(int paymentType) {
        isClickPayBtn = true;
        payParams.clear();
        if (isChajia) {
            payParams.put("order_id", orderIds);
        } else {
            payParams.put("order_group_ids", orderIds);
        }
        payParams.put("pay_type", String.valueOf(paymentType));
        payParams.put("total_price", String.valueOf(orderAmount));
        // choose_icard is always sent as "true" or "false"; icard_fee is added only when both
        // conditions hold.
        if (!TextUtils.isEmpty(icardFee) && view_pay_type_recharge.getIsUseIcard()) {
            payParams.put("icard_fee", icardFee);
        }
        payParams.put("choose_icard", "" + view_pay_type_recharge.getIsUseIcard());
        if (!TextUtils.isEmpty(ecardIds)) {
            payParams.put("ecard_ids", ecardIds);
            if (!TextUtils.isEmpty(ecardFee)) {
                payParams.put("ecard_fee", ecardFee);
            }
        }
        if (!TextUtils.isEmpty(couponId)) {
            payParams.put("coupon_id", couponId);
            if (!TextUtils.isEmpty(couponFee)) {
                payParams.put("coupon_fee", couponFee);
            }
        }
        if (!TextUtils.isEmpty(fre_coupon_ids)) {
            payParams.put("delivery_coupon_ids", fre_coupon_ids);
        }
        if (isChajia) {
            httpPost(80, Constants.CHAJIAPAY, payParams);
        } else {
            httpPost(80, Constants.GET_ORDERS_PAY, payParams);
        }
    }

    /**
     * Asks the server to reprice with the current selections (tag 81). The action says which
     * selection changed, and the reply handler stores the returned fee in the matching field.
     * Freight coupon ids are left out when the list is "" or "[]".
     */
    public void getPayOrderPrice(String action) {
        payParams.clear();
        payParams.put("choose_icard", "" + view_pay_type_recharge.getIsUseIcard());
        if (!fre_coupon_ids.equals("[]") && !fre_coupon_ids.equals("")) {
            payParams.put("delivery_coupon_ids", fre_coupon_ids);
        }
        if (!TextUtils.isEmpty(ecardIds)) {
            payParams.put("ecard_ids", ecardIds);
        }
        if (isChajia) {
            payParams.put("order_id", orderIds);
        } else {
            payParams.put("order_group_ids", orderIds);
        }
        if (!TextUtils.isEmpty(couponId)) {
            payParams.put("coupon_id", couponId);
        }
        payParams.put("action", action);
        this.action = action;
        if (isChajia) {
            httpPost(81, Constants.CHAJIAPAYINFO_CA, payParams, true);
        } else {
            httpPost(81, Constants.GET_ORDER_PAY_PRICE, payParams, true);
        }
    }

    /**
     * Asks for the SDK payload of the confirmed method (tag 91). The fee sent is orderAmount,
     * which is the amount shown on the button. The return_url tells the server where to send the
     * user back: the custom scheme that handleIntent checks for CMBankPay when that app is
     * installed, the action string that handleIntent checks for CCBPay, and a plain URL otherwise.
     */
    public void getPaySign(String trade_no, String total) throws SocketException {
        payParams.clear();
        payParams.put("pay_type", String.valueOf(method));
        payParams.put("trade_no", trade_no);
        payParams.put("fee", String.valueOf(orderAmount));
        payParams.put("client_ip", getUserIp());
        if (method == CMBankPay) {
            if (isCMBAppInstalled()) {
                payParams.put("return_url", "calderex_cmb_order://pay_success_activity");
            } else {
                payParams.put("return_url", "http://pay_success");
            }
        } else if (method == CCBPay) {
            payParams.put("return_url", "comccbpay105100000012863");
        } else {
            payParams.put("return_url", "http://pay_success");
        }
        payParams.put("subject", String.format(getString(R.string.order_pay_info), String.valueOf(orderAmount)));
        httpPost(91, Constants.GET_PAY_SIGN, payParams, true);
    }

    /**
     * Cancels the existing order identified by OrderItem_Id. The tag-33 reply shows a tip, posts
     * close and refresh events and finishes the screen.
     */
    public void canclePayOrder() {
        payParams.clear();
        payParams.put("order_id", OrderItem_Id);
        if (isChajia) {
            httpPost(33, Constants.CHAJIAPAY_CANCEL, payParams);
        } else {
            httpPost(33, Constants.GET_ORDER_CANCLE_PAY, payParams);
        }
    }


    /**
     * Fetches the recharge offer for the order amount (tag 82). The map is cleared before the
     * Chajia check, so Chajia payments send nothing and show no offer.
     */
    public void getRechargeInfo(String orderAmount) {
        payParams.clear();
        payParams.put("money", orderAmount);
        if (isChajia) {
            return;
        } else {
            httpGet(82, Constants.GET_RECHARGE_AMOUNT, payParams);
        }
    }

    /**
     * Reloads the full pay info (tag 83), with the current method and couponId. It is used on
     * start, when all discounts are cleared and after returning from a pay attempt. The icard row
     * is made visible again before the reply decides its final state.
     */
    public void getPayInfo(boolean isCancleRefresh) {
        this.isCancleRefresh = isCancleRefresh;
        view_pay_type_recharge.setVisibility(View.VISIBLE);
        payParams.clear();
        if (isChajia) {
            payParams.put("order_id", orderIds);
        } else {
            payParams.put("order_group_ids", orderIds);
        }
        payParams.put("pay_type", String.valueOf(method));
        if (!couponId.equals("")) {
            payParams.put("coupon_id", couponId);
        }
        if (isChajia) {
            httpGet(83, Constants.CHAJIAPAYINFO, payParams);
        } else {
            httpGet(83, Constants.GET_PAY_INFO, payParams);
        }
    }

    /**
     * Same pay-info endpoint, but the reply goes to tag 84, which only re-evaluates the icard
     * balance row, for example after a recharge.
     */
    public void getPayIcardInfo() {
        payParams.clear();
        if (isChajia) {
            payParams.put("order_id", orderIds);
        } else {
            payParams.put("order_group_ids", orderIds);
        }
        if (isChajia) {
            httpGet(84, Constants.CHAJIAPAYINFO, payParams);
        } else {
            httpGet(84, Constants.GET_PAY_INFO, payParams);
        }
    }

    /**
     * Same endpoint again, answered under tag 85. refreshType picks which label, coupon or ecard,
     * the reply updates.
     */
    public void getRefreshPayInfo(int type) {
        this.refreshType = type;
        payParams.clear();
        if (isChajia) {
            payParams.put("order_id", orderIds);
        } else {
            payParams.put("order_group_ids", orderIds);
        }
        if (isChajia) {
            httpGet(85, Constants.CHAJIAPAYINFO, payParams);
        } else {
            httpGet(85, Constants.GET_PAY_INFO, payParams);
        }
    }

    /**
     * Applies a usable list: clears every row, then marks each listed method as choosable. Only
     * the first id in the list is also checked and becomes method. For example, "6,2" enables both
     * rows but selects ZhiFuBaoZhiFu. An id of "1" marks the icard row as choosable, and unknown
     * ids are ignored.
     */
    public void reInitPayTypeChecked(String payId) {
        initPayType();
        if (payId != null && !payId.equals("")) {
            // Accepts both a plain list and an object form, so "{\"a\":\"6\"}" would be cut down
            // to "a:6". Such a piece matches no id; callers pass lists that are already plain.
            payId = payId.replace(" ", "").replace("{", "").replace("}", "").replace("\"", "");
            String[] payType = payId.split(",");
            for (int i = 0; i < payType.length; i++) {
                if (payType[i].equals(String.valueOf(WxZhiFu))) {
                    if (payViewWechat != null)
                        payViewWechat.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                        if (payViewWechat != null)
                            payViewWechat.setPayTypeChecked(true);
                        method = WxZhiFu;
                    }
                } else if (payType[i].equals(String.valueOf(ZhiFuBaoZhiFu))) {
                    if (payViewZhifubao != null)
                        payViewZhifubao.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_alipay_type), df.format(orderAmount)));
                        if (payViewZhifubao != null)
                            payViewZhifubao.setPayTypeChecked(true);
                        method = ZhiFuBaoZhiFu;
                    }
                } else if (payType[i].equals(String.valueOf(XianJinZhiFu))) {
                    if (payViewCash != null)
                        payViewCash.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));
                        if (payViewCash != null)
                            payViewCash.setPayTypeChecked(true);
                        method = XianJinZhiFu;
                    }
                } else if (payType[i].equals(String.valueOf(BaiDuZhiFu))) {
                    if (payViewBaidu != null)
                        payViewBaidu.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                        if (payViewBaidu != null)
                            payViewBaidu.setPayTypeChecked(true);
                        method = BaiDuZhiFu;
                    }
                } else if (payType[i].equals(String.valueOf(CMBankPay))) {
                    if (payViewCMBank != null)
                        payViewCMBank.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                        if (payViewCMBank != null)
                            payViewCMBank.setPayTypeChecked(true);
                        method = CMBankPay;
                    }
                } else if (payType[i].equals(String.valueOf(UnionPay))) {
                    if (payViewUnion != null)
                        payViewUnion.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                        if (payViewUnion != null)
                            payViewUnion.setPayTypeChecked(true);
                        method = UnionPay;
                    }
                } else if (payType[i].equals(String.valueOf(CCBPay))) {
                    if (payViewCCB != null)
                        payViewCCB.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(orderAmount)));
                        if (payViewCCB != null)
                            payViewCCB.setPayTypeChecked(true);
                        method = CCBPay;
                    }
                } else if (payType[i].equals(String.valueOf(JDPay))) {
                    if (payViewJD != null)
                        payViewJD.setIsCheck(true);
                    if (i == 0) {
                        bt_pay_btn.setText(String.format(getString(R.string.pay_btn_jd_type), df.format(orderAmount)));
                        if (payViewJD != null)
                            payViewJD.setPayTypeChecked(true);
                        method = JDPay;
                    }
                } else if (payType[i].equals("1")) {
                    view_pay_type_recharge.setIsCheck(true);
                }
            }
        }
    }

    /**
     * Builds and shows the pay-method rows. With isCurPayType true, the container is emptied and
     * one SingleView is created per known id, in the server's order, which replaces the fields
     * pointing to older rows. The visibility pass below then runs in every case.
     */
    public void showPayType(String payId, boolean isCurPayType) {
        String[] payType = payId.replace(" ", "").split(",");
        if (isCurPayType) {
            ll_pay_type_view.removeAllViews();
            for (int i = 0; i < payType.length; i++) {
                if (payType[i].equals(String.valueOf(WxZhiFu))) {
                    payViewWechat = new SingleView(this);
                    payViewWechat.setId(R.id.view_pay_type_wechat);
                    payViewWechat.setPayTypeLogo(R.drawable.wechat_pay_icon);
                    payViewWechat.setPayTitle(getString(R.string.pay_wechat_type));
                    payViewWechat.setOnClickListener(this);
                    payViewWechat.setPayActivityText(payTypeActivity.containsKey(String.valueOf(WxZhiFu)) ? payTypeActivity.get(String.valueOf(WxZhiFu)) : "");
                    ll_pay_type_view.addView(payViewWechat);
                } else if (payType[i].equals(String.valueOf(ZhiFuBaoZhiFu))) {
                    payViewZhifubao = new SingleView(this);
                    payViewZhifubao.setId(R.id.view_pay_type_alipay);
                    payViewZhifubao.setPayTypeLogo(R.drawable.ali_pay_icon);
                    payViewZhifubao.setPayTitle(getString(R.string.pay_alipay_type));
                    payViewZhifubao.setOnClickListener(this);
                    payViewZhifubao.setPayActivityText(payTypeActivity.containsKey(String.valueOf(ZhiFuBaoZhiFu)) ? payTypeActivity.get(String.valueOf(ZhiFuBaoZhiFu)) : "");
                    ll_pay_type_view.addView(payViewZhifubao);
                } else if (payType[i].equals(String.valueOf(XianJinZhiFu))) {
                    payViewCash = new SingleView(this);
                    payViewCash.setId(R.id.view_pay_type_cash);
                    payViewCash.setPayTypeLogo(R.drawable.cash_pay_icon);
                    payViewCash.setPayTitle(getString(R.string.pay_cash_type));
                    payViewCash.setOnClickListener(this);
                    payViewCash.setPayActivityText(payTypeActivity.containsKey(String.valueOf(XianJinZhiFu)) ? payTypeActivity.get(String.valueOf(XianJinZhiFu)) : "");
                    ll_pay_type_view.addView(payViewCash);
                } else if (payType[i].equals(String.valueOf(CMBankPay))) {
                    payViewCMBank = new SingleView(this);
                    payViewCMBank = new SingleView(this);
                    payViewCMBank.setId(R.id.view_pay_type_cmbank);
                    payViewCMBank.setPayTypeLogo(R.drawable.bank_pay_icon);
                    payViewCMBank.setPayTitle(getString(R.string.pay_cmbank_type));
                    payViewCMBank.setOnClickListener(this);
                    payViewCMBank.setPayActivityText(payTypeActivity.containsKey(String.valueOf(CMBankPay)) ? payTypeActivity.get(String.valueOf(CMBankPay)) : "");
                    ll_pay_type_view.addView(payViewCMBank);
                } else if (payType[i].equals(String.valueOf(UnionPay))) {
                    payViewUnion = new SingleView(this);
                    payViewUnion.setId(R.id.view_pay_type_unionpay);
                    payViewUnion.setPayTypeLogo(R.drawable.yunshanfu_pay_icon);
                    payViewUnion.setPayTitle(getString(R.string.pay_unionpay_type));
                    payViewUnion.setOnClickListener(this);
                    payViewUnion.setPayActivityText(payTypeActivity.containsKey(String.valueOf(UnionPay)) ? payTypeActivity.get(String.valueOf(UnionPay)) : "");
                    ll_pay_type_view.addView(payViewUnion);
                    // The extra row is only added alongside a UnionPay row and only when AppConfig
                    // reports a type. It gets no promo text.
                    if (UnionPhoneType != null && !UnionPhoneType.equals("")) {
                        payViewPhone = new SingleView(this);
                        payViewPhone.setId(R.id.view_pay_type_phonepay);
                        payViewPhone.setPayTypeLogo(MoneyUtil.getPhonePayLogo(UnionPhoneType));
                        payViewPhone.setCenterLogo(R.drawable.union_pay_icon);
                        payViewPhone.setPayTitle(UnionPhoneName == null ? "" : UnionPhoneName);
                        payViewPhone.setOnClickListener(this);
                        payViewPhone.setPayActivityText("");
                        ll_pay_type_view.addView(payViewPhone);
                    }
                } else if (payType[i].equals(String.valueOf(BaiDuZhiFu))) {
                    payViewBaidu = new SingleView(this);
                    payViewBaidu.setId(R.id.view_pay_type_baidupay);
                    payViewBaidu.setPayTypeLogo(R.drawable.baidu_pay_icon);
                    payViewBaidu.setPayTitle(getString(R.string.pay_baidu_type));
                    payViewBaidu.setOnClickListener(this);
                    payViewBaidu.setPayActivityText(payTypeActivity.containsKey(String.valueOf(BaiDuZhiFu)) ? payTypeActivity.get(String.valueOf(BaiDuZhiFu)) : "");
                    ll_pay_type_view.addView(payViewBaidu);
                } else if (payType[i].equals(String.valueOf(CCBPay))) {
                    payViewCCB = new SingleView(this);
                    payViewCCB.setId(R.id.view_pay_type_ccb);
                    payViewCCB.setPayTypeLogo(R.drawable.ccb_pay_icon);
                    payViewCCB.setPayTitle(getString(R.string.pay_ccb_type));
                    payViewCCB.setOnClickListener(this);
                    payViewCCB.setPayActivityText(payTypeActivity.containsKey(String.valueOf(CCBPay)) ? payTypeActivity.get(String.valueOf(CCBPay)) : "");
                    ll_pay_type_view.addView(payViewCCB);
                } else if (payType[i].equals(String.valueOf(JDPay))) {
                    payViewJD = new SingleView(this);
                    payViewJD.setId(R.id.view_pay_type_jd);
                    payViewJD.setPayTypeLogo(R.drawable.jd_pay_icon);
                    payViewJD.setPayTitle(getString(R.string.pay_jd_type));
                    payViewJD.setOnClickListener(this);
                    payViewJD.setPayActivityText(payTypeActivity.containsKey(String.valueOf(JDPay)) ? payTypeActivity.get(String.valueOf(JDPay)) : "");
                    ll_pay_type_view.addView(payViewJD);
                }
            }
        }

        // An empty payId shows every row that exists. Any other value hides all rows, then shows
        // only the listed ones. For example, "0" hides them all, which is how zero-amount orders
        // hide the method list. UnionPay shows the extra row with it.
        if (payId.equals("")) {
            if (payViewWechat != null)
                payViewWechat.setVisibility(View.VISIBLE);
            if (payViewZhifubao != null)
                payViewZhifubao.setVisibility(View.VISIBLE);
            if (payViewCash != null)
                payViewCash.setVisibility(View.VISIBLE);
            if (payViewCMBank != null)
                payViewCMBank.setVisibility(View.VISIBLE);
            if (payViewUnion != null)
                payViewUnion.setVisibility(View.VISIBLE);
            if (payViewPhone != null)
                payViewPhone.setVisibility(View.VISIBLE);
            if (payViewBaidu != null)
                payViewBaidu.setVisibility(View.VISIBLE);
            if (payViewCCB != null)
                payViewCCB.setVisibility(View.VISIBLE);
            if (payViewJD != null)
                payViewJD.setVisibility(View.VISIBLE);
        } else {

            if (payViewWechat != null)
                payViewWechat.setVisibility(View.GONE);
            if (payViewZhifubao != null)
                payViewZhifubao.setVisibility(View.GONE);
            if (payViewCash != null)
                payViewCash.setVisibility(View.GONE);
            if (payViewCMBank != null)
                payViewCMBank.setVisibility(View.GONE);
            if (payViewUnion != null)
                payViewUnion.setVisibility(View.GONE);
            if (payViewPhone != null)
                payViewPhone.setVisibility(View.GONE);
            if (payViewBaidu != null)
                payViewBaidu.setVisibility(View.GONE);
            if (payViewCCB != null)
                payViewCCB.setVisibility(View.GONE);
            if (payViewJD != null)
                payViewJD.setVisibility(View.GONE);
            for (int i = 0; i < payType.length; i++) {
                if (payType[i].equals(String.valueOf(WxZhiFu))) {
                    if (payViewWechat != null)
                        payViewWechat.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(ZhiFuBaoZhiFu))) {
                    if (payViewZhifubao != null)
                        payViewZhifubao.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(XianJinZhiFu))) {
                    if (payViewCash != null)
                        payViewCash.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(CMBankPay))) {
                    if (payViewCMBank != null)
                        payViewCMBank.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(UnionPay))) {
                    if (payViewUnion != null)
                        payViewUnion.setVisibility(View.VISIBLE);
                    if (payViewPhone != null)
                        payViewPhone.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(BaiDuZhiFu))) {
                    if (payViewBaidu != null)
                        payViewBaidu.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(CCBPay))) {
                    if (payViewCCB != null)
                        payViewCCB.setVisibility(View.VISIBLE);
                } else if (payType[i].equals(String.valueOf(JDPay))) {
                    if (payViewJD != null)
                        payViewJD.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resets both the checked mark (setPayTypeChecked) and the choosable state (setIsCheck) on
     * every existing row. reInitPayTypeChecked then re-enables only the usable ones.
     */
    public void initPayType() {
        if (payViewWechat != null)
            payViewWechat.setPayTypeChecked(false);
        if (payViewZhifubao != null)
            payViewZhifubao.setPayTypeChecked(false);
        if (payViewCash != null)
            payViewCash.setPayTypeChecked(false);
        if (payViewCMBank != null)
            payViewCMBank.setPayTypeChecked(false);
        if (payViewUnion != null)
            payViewUnion.setPayTypeChecked(false);
        if (payViewPhone != null)
            payViewPhone.setPayTypeChecked(false);
        if (payViewBaidu != null)
            payViewBaidu.setPayTypeChecked(false);
        if (payViewCCB != null)
            payViewCCB.setPayTypeChecked(false);
        if (payViewJD != null)
            payViewJD.setPayTypeChecked(false);
        if (payViewWechat != null)
            payViewWechat.setIsCheck(false);
        if (payViewZhifubao != null)
            payViewZhifubao.setIsCheck(false);
        if (payViewCash != null)
            payViewCash.setIsCheck(false);
        if (payViewCMBank != null)
            payViewCMBank.setIsCheck(false);
        if (payViewUnion != null)
            payViewUnion.setIsCheck(false);
        if (payViewPhone != null)
            payViewPhone.setIsCheck(false);
        if (payViewBaidu != null)
            payViewBaidu.setIsCheck(false);
        if (payViewCCB != null)
            payViewCCB.setIsCheck(false);
        if (payViewJD != null)
            payViewJD.setIsCheck(false);
    }

    /**
     * Shown when a tapped row cannot be chosen. Confirming drops the coupon and ecards, restores
     * orderAmount from orderAmountBak, re-enables the pay button and clears the shared coupon id
     * in AppConfig. It then re-selects methods with the tapped one first. Declining changes
     * nothing.
     */
    public void showCancleCouponDialog() {
        final CancleCouponDialog ccd = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
        ccd.show();
        ccd.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {

            @Override
            public void setIsCancleCoupon(boolean isCanclePay) {
                if (isCanclePay) {
                    isShowDefaultCoupon = false;
                    AppConfig.getInstance().setmCouponId("");
                    bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                    bt_pay_btn.setClickable(true);
                    bt_pay_btn.setFocusable(true);
                    orderAmount = orderAmountBak;
                    couponId = "";
                    // Only non-freight coupons are deselected. Freight coupons (category 2) keep
                    // their selection and fre_coupon_ids is left unchanged.
                    for (int i = 0; i < usebleCouponList.size(); i++) {
                        if (usebleCouponList.get(i).isSelected()) {
                            if (usebleCouponList.get(i).getCoupon_category() != 2) {
                                usebleCouponList.get(i).setSelected(false);
                            }

                        }
                    }
                    ecardIds = "";
                    try {
                        SPUtil.saveData(getApplicationContext(), "Ecard_Data", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view_pay_type_coupon.setRightTitle(showCoupon_num);
                    setCouponPrice();
                    view_pay_type_ecard.setRightTitle(showEcard_num);
                    // Putting tempMethod first makes it the checked method. For example, with
                    // tempMethod 25 the list "25,1,2,6,11,3,20" selects UnionPay, marks the icard
                    // row choosable and enables methods 2, 6, 11, 3 and 20. CCBPay and JDPay are
                    // not in this list.
                    reInitPayTypeChecked(tempMethod + ",1,2,6,11,3,20");
                    // When the tapped row was the icard balance, the list starts with "1", so no
                    // pay method is selected. The balance is checked directly instead, flagIcard
                    // is advanced to keep the parity in step, and the price is requested with
                    // action "3".
                    if (tempMethod == YuEZhiFu) {
                        flagIcard++;
                        view_pay_type_recharge.setPayTypeChecked(true);
                        isMineSelect = true;
                        getPayOrderPrice("3");
                    }
                    couponEntity = null;
                }
            }
        });
    }


    /**
     * setIntent first, so later getIntent calls (such as showPlaceOrderTip) see the return intent,
     * then the pay result it carries is handled.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, this);
    }

    /**
     * Handles the two app-return routes whose return_url getPaySign set. The CCB action reads a Y
     * flag from CCBPARAM; a malformed parameter string throws, and the catch prints it with no
     * toast. The CMB scheme is treated as paid without any further check. Both success paths post
     * PayOrderOnlineEvent, whose handler finishes the screen.
     */
    private void handleIntent(Intent intent, Activity activity) {
        if (intent.getAction() != null) {
            Log.v("ccbPay", intent.getAction());
        }
        if (intent != null && intent.getAction() != null && intent.getAction().equals("comccbpay105100000012863")) {
            try {
                String ccbParam = intent.getStringExtra("CCBPARAM");
                // the eighth "key=value" pair of CCBPARAM carries the success flag
                if (ccbParam != null && ccbParam.length() > 1 && ccbParam.split("&")[7].split("=")[1].equals("Y")) {
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                    showPlaceOrderTip();
                    Toast.makeText(activity, "付款成功", 1).show();
                } else {
                    Toast.makeText(activity, "取消支付", 1).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent != null && intent.getScheme() != null && intent.getScheme().equals("calderex_cmb_order")) {
            EventBus.getDefault().post(new PayOrderOnlineEvent());
            showPlaceOrderTip();
            Toast.makeText(activity, "付款成功", 1).show();
        }
    }

    /**
     * Called by CcbNetPay through the listener passed to it. Code 1 shows the SDK text and code 2
     * shows a fixed message; other codes are ignored.
     */
    @Override
    public void receivedMessage(int resultCode, String result) {
        if (resultCode == 1) {
            Toast.makeText(PayActivity.this, result, 0).show();
        } else if (resultCode == 2) {
            Toast.makeText(PayActivity.this, "商户参数串不能为空", 0).show();
        }
    }


    /**
     * Routes every network reply by the tag its request used. Most branches parse JSON inside
     * their own try block, so a bad reply leaves the screen as it was and only prints the error.
     * Branches 83, 84, 159 and 160 have no such try.
     */
    @Override
    public void onSucess(int tag, String response, boolean isbyPost) {
        super.onSucess(tag, response, isbyPost);

        switch (tag) {
            // The payment was created. ClosePrePayPageEvent is posted right away, and if any
            // discount was applied, the coupon, ecard and icard rows are locked so the discounts
            // cannot change after the server has recorded them.
            case 80:
                try {
                    Trade_no trade_no = null;
                    EventBus.getDefault().post(new ClosePrePayPageEvent());
                    if (!TextUtils.isEmpty(couponId) || !TextUtils.isEmpty(ecardIds) || view_pay_type_recharge.getIsUseIcard()) {
                        view_pay_type_coupon.setClickable(false);
                        view_pay_type_coupon.setFocusable(false);
                        view_pay_type_ecard.setClickable(false);
                        view_pay_type_ecard.setFocusable(false);
                        view_pay_type_recharge.setClickable(false);
                        view_pay_type_recharge.setFocusable(false);
                    }

                    if (response.contains("trade_no")) {
                        trade_no = JSON.parseObject(response, Trade_no.class);
                    }
                    AppConfig.getInstance().setIs_PayType_Order(true);
                    // method 0 (zero amount) and 3 (XianJinZhiFu) need no SDK, so the screen
                    // finishes at once. Every SDK method asks for its signature with the trade_no
                    // parsed above, which must be in the reply. Method 10 behaves like 0 but also
                    // resets Pay_Order_Money.
                    switch (method) {
                        case 0: {
                            EventBus.getDefault().post(new PayOrderSimpleEvent());
                            AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                            finish();
                            break;
                        }
                        case 2: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 3: {
                            AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(false);
                            EventBus.getDefault().post(new RefreshOrderEvent());
                            SPUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                            finish();
                            break;
                        }
                        case 6: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 10: {
                            EventBus.getDefault().post(new PayOrderSimpleEvent());
                            AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(true);
                            SPUtil.saveData(getApplicationContext(), "Pay_Order_Money", "0");
                            finish();
                            break;
                        }
                        case 11: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 20: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 25: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 28: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        case 30: {
                            getPaySign(trade_no.getTrade_no(), trade_no.getTotal());
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A price reply. total replaces orderAmount, a delivery object recomputes the summary
            // line, and icard_enable decides whether the icard row is choosable. The action
            // remembered by getPayOrderPrice then says which fee and label this reply updates.
            case 81:
                try {
                    PriceModel priceModel = JSON.parseObject(response, PriceModel.class);
                    String total = priceModel.getTotal();
                    String fee_text = priceModel.getFee_text();
                    String fee = priceModel.getFee();
                    int icard_enable = priceModel.getIcard_enable();
                    orderAmount = Double.parseDouble(total);
                    String delivery = priceModel.getDelivery();
                    if (delivery != null) {
                        setDeliverFee(delivery);
                    }
                    if (icard_enable > 0) {
                        view_pay_type_recharge.setIsCheck(true);
                    } else {
                        view_pay_type_recharge.setIsCheck(false);
                    }
                    switch (action) {
                        case "1": {
                            orderAmountCoupon = Double.parseDouble(total);
                            couponFee = fee;
                            view_pay_type_coupon.setRightTitle(fee_text);
                            if (priceModel.getUseable_coupon_num() != 0) {
                                view_pay_type_coupon.setCoupon_number("已选" + priceModel.getUseable_coupon_num() + "张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            } else {
                                view_pay_type_coupon.setCoupon_number("");
                                view_pay_type_coupon.setRightTitle(showCoupon_num);
                            }
                            // A total of zero hides the ecard and icard rows, since nothing is
                            // left to cover. A positive total shows them again, but only if the
                            // server allowed them in the pay-info reply.
                            if (Double.parseDouble(total) > 0) {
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
                            SPUtil.saveData(this, "Ecard_Data", "");
                            break;
                        }
                        case "2": {
                            ecardFee = fee;
                            view_pay_type_ecard.setRightTitle(fee_text);
                            if (priceModel.getUseable_coupon_num() != 0) {
                                view_pay_type_coupon.setCoupon_number("已选" + priceModel.getUseable_coupon_num() + "张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            } else {
                                view_pay_type_coupon.setCoupon_number("");
                                view_pay_type_coupon.setRightTitle(showCoupon_num);
                            }
                            if (Double.parseDouble(total) > 0) {
                                if (can_use_icard_coin) {
                                    view_pay_type_recharge.setVisibility(View.VISIBLE);
                                }
                            } else {
                                view_pay_type_recharge.setVisibility(View.GONE);
                            }
                            break;
                        }
                        case "3": {
                            icardFee = fee;
                            if (priceModel.getUseable_coupon_num() != 0) {
                                view_pay_type_coupon.setCoupon_number("已选" + priceModel.getUseable_coupon_num() + "张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            } else {
                                view_pay_type_coupon.setCoupon_number("");
                                view_pay_type_coupon.setRightTitle(showCoupon_num);
                            }
                            if (view_pay_type_recharge.getIsUseIcard()) {
                                SpannableStringBuilder style = new SpannableStringBuilder();
                                style.append(new SpannableString(showIcard_Text));
                                style.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext(), " " + fee_text));
                                view_pay_type_recharge.setPayRechargeText(style);
                            } else {
                                SpannableStringBuilder style = new SpannableStringBuilder();
                                style.append(new SpannableString(showIcard_Text + " "));
                                style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                                view_pay_type_recharge.setPayRechargeText(style);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    // For a positive total, the method rows are first all shown, then narrowed to
                    // "all", and the usable list decides both the button state and the selected
                    // method. After a change that was not made on the icard row, the icard balance
                    // is automatically selected again unless the user chose its state.
                    if (Double.parseDouble(total) > 0) {
                        pay_type_text.setVisibility(View.VISIBLE);
                        showPayType("", false);
                        try {
                            String third = new JSONObject(response).getString("third");
                            String all = new JSONObject(third).getString("all");
                            String usable = new JSONObject(third).getString("usable");
                            if (all != null) {
                                showPayType(all.replace("[", "").replace("]", ""), false);
                            }
                            if (usable != null) {
                                // More than one character left after removing the brackets counts
                                // as a usable list and enables the button. "[]" leaves an empty
                                // string, which greys the button out and shows the pay_money_tips
                                // text with the amount.
                                if (usable.replace("[", "").replace("]", "").length() > 1) {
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
                        if (!action.equals("3")) {
                            if (view_pay_type_recharge.isClickable() && !view_pay_type_recharge.isChecked() && !isMineSelect && can_use_icard_coin && view_pay_type_recharge.getVisibility() == View.VISIBLE) {
                                clickAmountPay(true);
                            } else {
                                isMineSelect = false;
                            }
                        }
                    } else {
                        // Nothing is left to pay. All method rows are hidden with "0", method is
                        // set to 0 so the pay button takes the no-SDK path in tag 80, and the
                        // button shows the done text.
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
            // The recharge offer line is shown only when both the recharge and gift amounts are
            // positive and the icard balance is allowed. Otherwise both lines become INVISIBLE,
            // which keeps their space in the layout.
            case 82:
                try {
                    String recharge_money = new JSONObject(response).getString("recharge_money");
                    String gift_money = new JSONObject(response).getString("gift_money");
                    String final_money = new JSONObject(response).getString("final_money");
                    if (Double.parseDouble(recharge_money) > 0 && Double.parseDouble(gift_money) > 0 && can_use_icard_coin) {
                        tv_pay_order_recharge.setVisibility(View.VISIBLE);
                        tv_pay_order_discount.setVisibility(View.VISIBLE);
                        rechargeMoney = String.format(getString(R.string.recharge_back_money), recharge_money, gift_money);
                        tv_pay_order_discount.setText(Html.fromHtml("<font size=\"3\" color=\"#ff6339\">充" + recharge_money + "送" + gift_money + "!</font><font size=\"3\" color=\"#3b3b3b\"> 充值后相当于</font><font size=\"3\" color=\"#ff6339\">" + final_money + "元</font>"));
                    } else {
                        tv_pay_order_discount.setVisibility(View.INVISIBLE);
                        tv_pay_order_recharge.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The full pay-info reply, which builds almost the whole screen. It sets the amounts
            // and labels, the discount rows' availability and lock state, and the summary line.
            // Then it builds the method rows and picks a method, applies the default coupon once
            // or auto-selects the icard balance, and finally fills the order list.
            case 83:
                PayInfoBean payInfoBean = JSON.parseObject(response, PayInfoBean.class);
                // The coupon list is fetched only on the first load. Later discount changes reuse
                // the same list.
                if (isInit) {
                    getCouponList();
                }
                if (isCancleRefresh)
                    return;
                if (isChajia) {
                    orderAmouuntOrigin = payInfoBean.getChajia_price();
                    transAmountOrigin = "0.00";
                } else {
                    orderAmouuntOrigin = payInfoBean.getOrder_amount();
                    transAmountOrigin = payInfoBean.getTrans_amount();
                }
                if (payInfoBean != null) {
                    if (payInfoBean.isCcb_activity()) {
                        isCCBNewUser = true;
                    }
                    getRechargeInfo(payInfoBean.getOrder_amount());
                    // Both the working amount and its backup start from third_amount, the part
                    // left for a third-party method. Later price replies change only orderAmount.
                    orderAmountBak = Double.parseDouble(payInfoBean.getThird_amount());
                    orderAmount = Double.parseDouble(payInfoBean.getThird_amount());
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_common_type), df.format(orderAmount)));

                    // For non-Chajia orders the server's group ids replace the intent's ids, so
                    // every later request uses them.
                    if (!isChajia) {
                        orderIds = payInfoBean.getOrder_group_ids();
                    }

                    if (payInfoBean.getPay_text() != null) {
                        try {
                            String coupon_text = new JSONObject(payInfoBean.getPay_text()).getString("coupon_text");
                            view_pay_type_coupon.setRightTitle(coupon_text);
                            showCoupon_num = coupon_text;
                            String ecard_text = new JSONObject(payInfoBean.getPay_text()).getString("ecard_text");
                            view_pay_type_ecard.setRightTitle(ecard_text);
                            showEcard_num = ecard_text;
                            String icard_Text = new JSONObject(payInfoBean.getPay_text()).getString("icard_text");
                            showIcard_Text = new JSONObject(payInfoBean.getPay_text()).getString("icard_default_text");
                            // Each Youranxi flag set to 0 hides its row and clears the matching
                            // can_use field. Price replies check those fields before showing the
                            // rows again.
                            Youranxi youranxi = JSON.parseObject(payInfoBean.getYouranxi(), Youranxi.class);
                            if (youranxi != null) {
                                if (youranxi.getCan_use_icard_coin() == 0) {
                                    can_use_icard_coin = false;
                                    view_pay_type_recharge.setVisibility(View.GONE);
                                } else {
                                    can_use_icard_coin = true;
                                    view_pay_type_recharge.setVisibility(View.VISIBLE);
                                }
                                if (youranxi.getCan_use_ecard() == 0) {
                                    can_use_ecard = false;
                                    view_pay_type_ecard.setVisibility(View.GONE);
                                } else {
                                    can_use_ecard = true;
                                    view_pay_type_ecard.setVisibility(View.VISIBLE);
                                }
                                if (youranxi.getCan_use_coupon() == 0) {
                                    can_use_coupon = false;
                                    view_pay_type_coupon.setVisibility(View.GONE);
                                } else {
                                    can_use_coupon = true;
                                    view_pay_type_coupon.setVisibility(View.VISIBLE);
                                }
                            }
                            // choose above 0 unlocks the discount rows. Otherwise they are locked
                            // without arrows. When type is also above 0 (an existing order), rows
                            // with empty texts are hidden, the icard row is shown checked if it
                            // has text, the cancel bar appears and OrderItem_Id is taken from the
                            // order ids.
                            if (payInfoBean.getChoose() > 0) {
                                if (isChajia) {
                                    view_pay_type_coupon.setVisibility(View.GONE);
                                }
                                if (isChajia && payInfoBean.getType() > 0) {
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                }
                                view_pay_type_coupon.setClickable(true);
                                view_pay_type_coupon.setFocusable(true);
                                view_pay_type_ecard.setClickable(true);
                                view_pay_type_ecard.setFocusable(true);
                                view_pay_type_recharge.setClickable(true);
                                view_pay_type_recharge.setFocusable(true);
                            } else {
                                view_pay_type_coupon.setClickable(false);
                                view_pay_type_coupon.setFocusable(false);
                                view_pay_type_coupon.setRightArrow(false);
                                view_pay_type_ecard.setClickable(false);
                                view_pay_type_ecard.setFocusable(false);
                                view_pay_type_ecard.setRightArrow(false);
                                view_pay_type_recharge.setClickable(false);
                                view_pay_type_recharge.setFocusable(false);
                                if (payInfoBean.getType() > 0) {

                                    if (TextUtils.isEmpty(coupon_text)) {
                                        view_pay_type_coupon.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(ecard_text)) {
                                        view_pay_type_ecard.setVisibility(View.GONE);
                                    }

                                    if (TextUtils.isEmpty(icard_Text)) {
                                        view_pay_type_recharge.setVisibility(View.GONE);
                                        view_pay_type_recharge.setClickable(false);
                                        view_pay_type_recharge.setFocusable(false);
                                    } else {
                                        view_pay_type_recharge.setChecked(true);
                                        view_pay_type_recharge.setClickable(false);
                                        view_pay_type_recharge.setFocusable(false);
                                    }
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                    try {
                                        if (!isChajia) {
                                            // Non-Chajia ids are a JSON array, so the first
                                            // element is used. For example, "[881,882]" gives
                                            // "881". A Chajia id is used as it is.
                                            OrderItem_Id = String.valueOf(JSON.parseArray(orderIds).get(0));
                                        } else {
                                            OrderItem_Id = orderIds;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The icard label always starts with the default text. The balance
                            // text is added when the server sent one, otherwise the default
                            // recharge text.
                            SpannableStringBuilder style = new SpannableStringBuilder();
                            style.append(new SpannableString(showIcard_Text + " "));
                            if (!TextUtils.isEmpty(icard_Text)) {
                                style.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext(), icard_Text));
                            } else {
                                style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                            }
                            view_pay_type_recharge.setPayRechargeText(style);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The spans assume the formatted text has a four-character prefix before the
                    // amount. The special style covers the amount plus one more character. For
                    // example, an amount "12.50" gets the special style on characters 4 to 10, and
                    // the rest stays normal.
                    if (isChajia) {
                        String tip_text = String.format(getString(R.string.order_pay_info_two), payInfoBean.getChajia_price());
                        SpannableString spanString = new SpannableString(tip_text);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, 4 + payInfoBean.getChajia_price().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 4 + payInfoBean.getChajia_price().length() + 1, tip_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_pay_order_value.setText(spanString, TextView.BufferType.SPANNABLE);
                    } else {
                        String tip_text = "";
                        // A delivery amount of zero or more uses the format that includes it. A
                        // negative value uses the format without delivery.
                        if (Double.parseDouble(payInfoBean.getTrans_amount()) >= 0) {
                            tip_text = String.format(getString(R.string.order_pay_info_one), payInfoBean.getOrder_amount(), payInfoBean.getTrans_amount());
                        } else {
                            tip_text = String.format(getString(R.string.order_pay_info_two), payInfoBean.getOrder_amount());
                        }
                        SpannableString spanString = new SpannableString(tip_text);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, 4 + payInfoBean.getOrder_amount().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 4 + payInfoBean.getOrder_amount().length() + 1, tip_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_pay_order_value.setText(spanString, TextView.BufferType.SPANNABLE);
                    }
                    // "third" describes the methods. pay_active promo texts are loaded before any
                    // row is built so the rows can show them. An existing order (type above 0)
                    // builds rows only from "usable", and a new order builds them from "all".
                    try {
                        JSONObject json = new JSONObject(payInfoBean.getThird());
                        String all = json.getString("all");
                        String usable = json.getString("usable");
                        if (json.has("pay_active")) {
                            setPayTypeActivity(json.getString("pay_active"));
                        }
                        if (all != null) {
                            if (payInfoBean.getType() > 0) {
                                // The object form is cut down to its values. For example,
                                // {"a":"2","b":"6"} becomes "a:2,b:6", then ["2","6"], then "[2,
                                // 6]", and finally "2, 6" after the brackets are removed.
                                // showPayType removes the spaces.
                                if (usable.contains("{") && usable.contains("}")) {
                                    usable = usable.replace("{", "").replace("}", "").replace("\"", "");
                                    String[] allPayArray = usable.split(",");
                                    String[] allPayArrayNew = new String[allPayArray.length];
                                    for (int i = 0; i < allPayArray.length; i++) {
                                        if (!TextUtils.isEmpty(allPayArray[i])) {
                                            allPayArrayNew[i] = allPayArray[i].split(":")[1];
                                        }
                                    }
                                    showPayType(Arrays.toString(allPayArrayNew).replace("[", "").replace("]", ""), true);
                                } else {
                                    showPayType(usable.replace("[", "").replace("]", ""), true);
                                }
                            } else {
                                if (all.contains("{") && all.contains("}")) {
                                    all = all.replace("{", "").replace("}", "").replace("\"", "");
                                    String[] allPayArray = all.split(",");
                                    String[] allPayArrayNew = new String[allPayArray.length];
                                    for (int i = 0; i < allPayArray.length; i++) {
                                        if (!TextUtils.isEmpty(allPayArray[i])) {
                                            allPayArrayNew[i] = allPayArray[i].split(":")[1];
                                        }
                                    }
                                    showPayType(Arrays.toString(allPayArrayNew).replace("[", "").replace("]", ""), true);
                                } else {
                                    showPayType(all.replace("[", "").replace("]", ""), true);
                                }
                            }
                        }
                        bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                        bt_pay_btn.setClickable(true);
                        bt_pay_btn.setFocusable(true);
                        // A positive amount selects the first usable method. Zero takes the same
                        // no-SDK path as the zero branch of the price reply.
                        if (orderAmount > 0) {
                            pay_type_text.setVisibility(View.VISIBLE);
                            if (usable != null)
                                reInitPayTypeChecked(usable.replace("[", "").replace("]", ""));
                        } else {
                            pay_type_text.setVisibility(View.GONE);
                            showPayType("0", false);
                            method = 0;
                            bt_pay_btn.setText(getString(R.string.pay_done_tips));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The server's default coupon is applied only on the first load, for a new
                    // order, and while isShowDefaultCoupon holds. An id of "0" counts as no
                    // coupon. A price request with action "1" is sent only when a coupon or
                    // freight coupons remain. In every other case the icard balance may be
                    // auto-selected, unless the user chose its state.
                    if (payInfoBean.getDefault_coupon() != null && isShowDefaultCoupon && TextUtils.isEmpty(OrderItem_Id) && isInit) {
                        isInit = false;
                        try {
                            if (payInfoBean.getDefault_coupon() != null && payInfoBean.getDefault_coupon().length() > 1) {
                                couponId = JsonUtil.getString(payInfoBean.getDefault_coupon(), "id");
                                if (couponId != null && couponId.equals("0")) {
                                    couponId = "";
                                }
                            }

                            if (payInfoBean.getDefault_coupon() != null && payInfoBean.getDefault_coupon().length() > 1)
                                fre_coupon_ids = JsonUtil.getString(payInfoBean.getDefault_coupon(), "delivery_coupon_ids");
                            if ((couponId != null && !couponId.equals("")) || (!fre_coupon_ids.equals("") && !fre_coupon_ids.equals("[]"))) {
                                AppConfig.getInstance().setmCouponId(couponId);
                                isMineSelect = false;
                                getPayOrderPrice("1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (payInfoBean != null && view_pay_type_recharge.isClickable() && !view_pay_type_recharge.isChecked() && !isMineSelect && can_use_icard_coin && view_pay_type_recharge.getVisibility() == View.VISIBLE) {
                        clickAmountPay(true);
                    } else {
                        isMineSelect = false;
                    }

                    // Each entry of orders_info becomes one list row. Missing keys leave that
                    // column empty, and a value of one character or less skips the list.
                    try {
                        if (payInfoBean.getOrders_info() != null && payInfoBean.getOrders_info().length() > 1) {
                            JSONArray json = new JSONArray(payInfoBean.getOrders_info());
                            List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject childJSON = (JSONObject) json.opt(i);
                                Map<String, Object> map = new HashMap<String, Object>();
                                if (childJSON.has("order_info_text")) {
                                    map.put("tv_pay_order_detail_sn", childJSON.getString("order_info_text"));
                                }
                                if (childJSON.has("total_count_text")) {
                                    map.put("tv_pay_order_detail_count", childJSON.getString("total_count_text"));
                                }
                                listItems.add(map);
                            }
                            SimpleAdapter SimpleAdapter = new SimpleAdapter(this, listItems, R.layout.pay_order_detail_item, new String[]{"tv_pay_order_detail_sn", "tv_pay_order_detail_count"}, new int[]{R.id.tv_pay_order_detail_sn, R.id.tv_pay_order_detail_count});
                            lv_pay_order_detail.setAdapter(SimpleAdapter);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            // Re-checks the icard balance after a recharge. A positive coin value makes the row
            // choosable. The row's text is then refreshed: by a price request with action "3" if
            // the balance is in use, or by the default text if not.
            case 84:
                PayInfoBean payInfo_Icard = JSON.parseObject(response, PayInfoBean.class);
                if (payInfo_Icard != null && Double.parseDouble(payInfo_Icard.getIcard_coin()) > 0) {
                    view_pay_type_recharge.setIsCheck(true);
                    view_pay_type_recharge.setClickable(true);
                    view_pay_type_recharge.setFocusable(true);
                } else {
                    view_pay_type_recharge.setIsCheck(false);
                    view_pay_type_recharge.setClickable(false);
                    view_pay_type_recharge.setFocusable(false);
                }
                if (payInfo_Icard.getPay_text() != null) {
                    try {
                        showIcard_Text = new JSONObject(payInfo_Icard.getPay_text()).getString("icard_default_text");
                        isMineSelect = true;
                        if (view_pay_type_recharge.getIsUseIcard()) {
                            getPayOrderPrice("3");
                        } else {
                            SpannableStringBuilder style = new SpannableStringBuilder();
                            style.append(new SpannableString(showIcard_Text));
                            style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
                            view_pay_type_recharge.setPayRechargeText(style);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Refreshes only the label named by refreshType, leaving prices and selections
            // unchanged.
            case 85:
                PayInfoBean payInfo_Refresh = JSON.parseObject(response, PayInfoBean.class);
                if (payInfo_Refresh != null) {
                    if (payInfo_Refresh.getPay_text() != null) {
                        try {
                            switch (refreshType) {
                                case 1: {
                                    String new_coupon_text = new JSONObject(payInfo_Refresh.getPay_text()).getString("coupon_text");
                                    view_pay_type_coupon.setRightTitle(new_coupon_text);
                                    showCoupon_num = new_coupon_text;
                                    break;
                                }
                                case 2: {
                                    String new_ecard_text = new JSONObject(payInfo_Refresh.getPay_text()).getString("ecard_text");
                                    view_pay_type_ecard.setRightTitle(new_ecard_text);
                                    showEcard_num = new_ecard_text;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            // Turns the signature reply into the SDK call for the confirmed method. Each branch
            // reads the fields its SDK needs. Results come back through onActivityResult,
            // onNewIntent, the listener or the broadcast receiver, depending on the SDK.
            case 91:
                switch (method) {
                    // The WeChat request fields are copied into WxPayOrderInfo. A tip is shown
                    // instead of paying when WeChat is not installed or WxPayUtil reports no pay
                    // support.
                    case 2: {
                        try {
                            JSONObject json = new JSONObject(response);
                            String appid = JsonUtil.getString(json, "appid");
                            String partnerid = JsonUtil.getString(json, "partnerid");
                            String prepayid = JsonUtil.getString(json, "prepayid");
                            String timestamp = JsonUtil.getString(json, "timestamp");
                            String noncestr = JsonUtil.getString(json, "noncestr");
                            String packages = JsonUtil.getString(json, "package");
                            String sign = JsonUtil.getString(json, "sign");
                            WxPayOrderInfo payOrderInfo = new WxPayOrderInfo();
                            payOrderInfo.setApp_id(appid);
                            payOrderInfo.setPartner_id(partnerid);
                            payOrderInfo.setPrepay_id(prepayid);
                            payOrderInfo.setPackagestr(packages);
                            payOrderInfo.setSign(sign);
                            payOrderInfo.setTimestamp(timestamp);
                            payOrderInfo.setNoncestr(noncestr);
                            WxPayUtil wxPayUtil = new WxPayUtil(PayActivity.this, payOrderInfo);
                            if (!wxPayUtil.isInstallWechat()) {
                                showTipsDialog(getString(R.string.wechat_not_install_tips));
                                return;
                            } else if (!wxPayUtil.isSupportWXPay()) {
                                showTipsDialog(".");
                                return;
                            } else {
                                wxPayUtil.sendPayReq();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The whole reply is the order string handed to AliPayUtil.
                    case 6: {
                        try {
                            AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                            aliPayOrderInfo.setOrder_info(response);
                            AliPayUtil aliPayUtil = new AliPayUtil(PayActivity.this, aliPayOrderInfo);
                            aliPayUtil.pay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 11: {
                        BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                        baiDuPayOrderInfo.setOrder_info(response);
                        BaiDuPayUtil baiDuPayUtil = new BaiDuPayUtil(PayActivity.this, baiDuPayOrderInfo);
                        baiDuPayUtil.pay();
                        break;
                    }
                    // When the CMBankPay app is installed, the new URL and data are sent to it and
                    // isCmbPayType is set, so onResume does not reload pay info on return.
                    // Otherwise BankPayActivity is opened with the older URL and data.
                    case 20: {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String url = JsonUtil.getString(jsonObject, "postUrl");
                            String urlNew = JsonUtil.getString(jsonObject, "postUrlNew");
                            String Data = JsonUtil.getString(jsonObject, "jsonRequestData");
                            String DataNew = JsonUtil.getString(jsonObject, "jsonRequestDataNew");
                            if (isCMBAppInstalled()) {
                                isCmbPayType = true;
                                callCMBAppPay(urlNew + "&jsonRequestData=" + DataNew);
                            } else {
                                startActivity(new Intent(this, BankPayActivity.class).putExtra("Pay_CMBank_Url", url).putExtra("Pay_CMBank_Data", Data));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // UPPayAssistEx is started with the "tn" value. Its result arrives in
                    // onActivityResult as "pay_result".
                    case 25: {
                        try {
                            JSONObject json = new JSONObject(response);
                            String tn = JsonUtil.getString(json, "tn");
                            UPPayAssistEx.startPay(PayActivity.this, null, null, tn, "00");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // The dialog is shown on the main thread, then CcbNetPay is started on a new
                    // thread with the app_url parameters. The SDK reports back through the
                    // listener and the broadcast receiver.
                    case 28: {
                        try {
                            JSONObject json = new JSONObject(response);
                            final String params = JsonUtil.getString(json, "app_url");

                            if (!dialog.isShowing())
                                dialog.showDialog();
                            Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    CcbNetPay pay = new CcbNetPay(PayActivity.this, listener, dialog);
                                    pay.doStartAppOrH5(params);
                                }
                            };
                            Thread t = new Thread(r);
                            t.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    // JDPayAuthor is started with the order id, merchant and signData from the
                    // reply. Its result returns in onActivityResult with result code 1024.
                    case 30: {
                        try {
                            JSONObject jsondata = new JSONObject(response);

                            JDPayAuthor jdPayAuthor = new JDPayAuthor();
                            String order_id = JsonUtil.getString(jsondata, "orderId");
                            Log.v("order_id", order_id);
                            jdPayAuthor.author(PayActivity.this, order_id, JsonUtil.getString(jsondata, "merchant"), "YOUR_JD_APP_ID",
                                    JsonUtil.getString(jsondata, "signData"), "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;

            // Splits the coupons. A coupon goes to the usable list only if it is usable and its
            // type is not 0. It is marked selected if it matches couponId or a freight id. Once
            // freight coupons are chosen, the other freight coupons are flagged with an error note
            // so the popup can show why they cannot be added.
            case 78:
                couponBeanList = JSON.parseArray(response, CouponBeanInfo.class);
                unUsebleCouponList.clear();
                usebleCouponList.clear();
                String[] fre_coupon_arr = fre_coupon_ids.replace("[", "").replace("]", "").split(",");
                List<String> fre_ids = new ArrayList<String>();
                for (int j = 0; j < fre_coupon_arr.length; j++) {
                    fre_ids.add(fre_coupon_arr[j]);
                }
                for (int i = 0; i < couponBeanList.size(); i++) {

                    if (couponBeanList.get(i).isUsable() && couponBeanList.get(i).getCoupon_type() != 0) {
                        if ((couponId != null && couponId.equals(couponBeanList.get(i).getId())) || fre_ids.contains(couponBeanList.get(i).getId())) {
                            couponBeanList.get(i).setSelected(true);
                        } else {
                            if (fre_coupon_ids != null && !fre_coupon_ids.equals("") && !fre_coupon_ids.equals("[]") && couponBeanList.get(i).getCoupon_category() == 2) {
                                couponBeanList.get(i).setFreOver(true);
                                couponBeanList.get(i).setFre_error("已抵扣全部运费");
                            }
                        }
                        usebleCouponList.add(couponBeanList.get(i));
                    } else {
                        unUsebleCouponList.add(couponBeanList.get(i));
                    }
                }
                break;
            // The order was cancelled. A tip is shown, the order screens are told to close and
            // refresh, and this screen finishes.
            case 33:
                try {
                    showTipsDialog(getString(R.string.cancel_pay_success_tips));
                    EventBus.getDefault().post(new CloseOrderDetailEvent());
                    EventBus.getDefault().post(new RefreshOrderEvent());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Shows the VIP success dialog with the expiry date and maximum discount from the
            // reply.
            case 159:
                VipBenefitsBean vipTips = JSON.parseObject(response, VipBenefitsBean.class);
                VipSuccessDialog vipSuccessDialog = new VipSuccessDialog(this, R.style.coupon_dialog);
                vipSuccessDialog.setText(true, vipTips.getEvip_expired_at(), vipTips.getMax_discount());
                vipSuccessDialog.show();
                break;
            // Shows the VIP banner only for non-VIP users. Tapping it opens VipOpenActivity with
            // "pay_page" as the source.
            case 160:
                vipInfo = JSON.parseObject(response, VipInfo.class);
                if (!vipInfo.isIs_evip()) {
                    vip_border.setVisibility(View.VISIBLE);

                    TextView money = (TextView) vip_border.findViewById(R.id.money);
                    TextView des = (TextView) vip_border.findViewById(R.id.des);

                    money.setText("¥" + vipInfo.getAds_fee() + " >");
                    des.setText("价值¥" + vipInfo.getAds_discount() + "权益，一单回本多用多省！");

                    // The span starts after the two-character prefix and covers "¥" plus the
                    // amount. For example, ads_discount "30" styles characters 2 to 5.
                    SpannableString spannableString = new SpannableString("价值¥" + vipInfo.getAds_discount() + "权益，一单回本多用多省！");
                    spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"), 18, true), 2, 2 + ("¥" + vipInfo.getAds_discount()).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    des.setText(spannableString);
                    vip_border.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PayActivity.this, VipOpenActivity.class);
                            intent.putExtra("from", "pay_page");
                            startActivity(intent);
                        }
                    });
                } else {
                    vip_border.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * getVipInit sends tag 159 and getVipInfo sends tag 160, both with no parameters.
     */
    public void getVipInit() {
        HashMap<String, String> params = new HashMap<>();
        httpGet(159, Constants.EVIP_PAGE_INIT, params, true);
    }

    public void getVipInfo() {
        HashMap<String, String> params = new HashMap<>();
        httpGet(160, Constants.GET_EVIP_ADS, params, false);
    }


    /**
     * The coupon popup's confirm callback. Freight coupons (category 2) are collected into a
     * bracketed id list, and any other selected coupon becomes couponId. If several are selected,
     * the last one wins. The popup is then closed and the price recomputed.
     */
    @Override
    public void coonfirm(List<CouponBeanInfo> couponBeanList) {
        String coupon_use = "";
        String fre_ids = "[";
        for (int i = 0; i < couponBeanList.size(); i++) {
            if (couponBeanList.get(i).isSelected()) {
                if (couponBeanList.get(i).getCoupon_category() == 2) {
                    fre_ids = fre_ids + couponBeanList.get(i).getId() + ",";
                } else {
                    coupon_use = couponBeanList.get(i).getId();
                }
            }
        }
        couponPopWindow.close();
        couponId = coupon_use;
        // For example, ids 11 and 12 build "[11,12," and are trimmed to "[11,12]". With no freight
        // coupon the builder holds only "[", which has length 1, so the result is "".
        fre_coupon_ids = fre_ids.length() > 1 ? fre_ids.substring(0, fre_ids.length() - 1) + "]" : "";
        // With nothing chosen, pay info is reloaded; otherwise the price is requested with action
        // "1".
        if (fre_coupon_ids.equals("") && couponId.equals("")) {
            isMineSelect = false;
            view_pay_type_coupon.setCoupon_number("");
            getPayInfo(false);
        } else {
            isMineSelect = false;
            getPayOrderPrice("1");
        }
        SPUtil.saveData(this, "Ecard_Data", "");
        ecardIds = "";
        // Changing coupons always clears ecards and deselects the icard balance, with flagIcard
        // decremented if it was in use. The user then re-applies them on top of the new coupon
        // price.
        if (view_pay_type_recharge.getIsUseIcard()) {
            flagIcard--;
        }
        view_pay_type_recharge.setPayTypeChecked(false);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(new SpannableString(showIcard_Text + " "));
        style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
        view_pay_type_recharge.setPayRechargeText(style);
        if (!TextUtils.isEmpty(showEcard_num)) {
            view_pay_type_ecard.setRightTitle(showEcard_num);
        }
    }

    /**
     * Toggles the icard balance. A user tap (isAutoCheck false) sets isMineSelect, and when the
     * row cannot be chosen it opens the drop-discount dialog; automatic calls just return.
     * Deselecting reprices with the ecard action "2" if ecards are chosen, reloads pay info if no
     * discount is left, or uses the coupon action "1".
     */
    public void clickAmountPay(boolean isAutoCheck) {
        tempMethod = YuEZhiFu;
        if (!isAutoCheck) {
            isMineSelect = true;
        }
        if (!view_pay_type_recharge.getIsCanCheck()) {
            if (!isAutoCheck) {
                showCancleCouponDialog();
            }
            return;
        }
        // Starting from flagIcard 1, the first tap selects the balance and sends action "3",
        // leaving flagIcard at 2. The next tap sees an even value, deselects it and leaves 3.
        // Without a network the select branch returns before the increment, so the parity is
        // unchanged.
        if ((flagIcard % 2) == 0) {
            view_pay_type_recharge.setPayTypeChecked(false);
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(new SpannableString(showIcard_Text + " "));
            style.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(), getString(R.string.pay_recharge_default)));
            view_pay_type_recharge.setPayRechargeText(style);
            if (!TextUtils.isEmpty(ecardIds)) {
                getPayOrderPrice("2");
            } else if (TextUtils.isEmpty(couponId) && (fre_coupon_ids.equals("[]") || fre_coupon_ids.equals(""))) {
                getPayInfo(false);
            } else {
                getPayOrderPrice("1");
            }
        } else {
            if (isHasNet()) {
                view_pay_type_recharge.setPayTypeChecked(true);
                getPayOrderPrice("3");
            } else {
                showNetErrorTip();
                return;
            }
        }
        flagIcard++;
    }

    /**
     * Recomputes the order summary from a price reply's delivery object, using the strings saved
     * by the pay-info reply. A zero delivery total subtracts the original delivery amount. For
     * example, 58.00 with delivery 8.00 shows 50.00 with "0.00" delivery, and a non-zero total
     * leaves 58.00.
     */
    public void setDeliverFee(String trans) {
        if (trans != null) {
            Delivery delivery = JSON.parseObject(trans, Delivery.class);
            // orderAmouuntOrigin must already be set by a pay-info reply; new BigDecimal on null
            // throws, and the caller's catch then skips the rest of the price reply.
            BigDecimal orderAmount = new BigDecimal(orderAmouuntOrigin);
            String total_fee = delivery.getTotal_fee();
            if (total_fee == null)
                return;
            BigDecimal fee;
            if (Double.parseDouble(total_fee) == 0) {
                fee = new BigDecimal(transAmountOrigin);
                total_fee = "0.00";
            } else {
                fee = new BigDecimal("0.00");
            }
            String clearAmount = orderAmount.subtract(fee).toString();
            String tip_text;
            if (Double.parseDouble(total_fee) >= 0) {
                tip_text = String.format(getString(R.string.order_pay_info_one), clearAmount, total_fee);
            } else {
                tip_text = String.format(getString(R.string.order_pay_info_two), clearAmount);
            }
            SpannableString spanString = new SpannableString(tip_text);
            spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, 4 + clearAmount.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 4 + clearAmount.length() + 1, tip_text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_order_value.setText(spanString, TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Copies only the promo texts for known method ids into the map. The map is cleared first, so
     * ids missing from the new object lose their text. A parse failure leaves the map empty.
     */
    public void setPayTypeActivity(String payTypeActivity) {
        try {
            this.payTypeActivity.clear();
            JSONObject json = new JSONObject(payTypeActivity);
            if (json.has(String.valueOf(WxZhiFu))) {
                this.payTypeActivity.put(String.valueOf(WxZhiFu), json.getString(String.valueOf(WxZhiFu)));
            }
            if (json.has(String.valueOf(ZhiFuBaoZhiFu))) {
                this.payTypeActivity.put(String.valueOf(ZhiFuBaoZhiFu), json.getString(String.valueOf(ZhiFuBaoZhiFu)));
            }
            if (json.has(String.valueOf(CMBankPay))) {
                this.payTypeActivity.put(String.valueOf(CMBankPay), json.getString(String.valueOf(CMBankPay)));
            }
            if (json.has(String.valueOf(UnionPay))) {
                this.payTypeActivity.put(String.valueOf(UnionPay), json.getString(String.valueOf(UnionPay)));
            }
            if (json.has(String.valueOf(BaiDuZhiFu))) {
                this.payTypeActivity.put(String.valueOf(BaiDuZhiFu), json.getString(String.valueOf(BaiDuZhiFu)));
            }
            if (json.has(String.valueOf(XianJinZhiFu))) {
                this.payTypeActivity.put(String.valueOf(XianJinZhiFu), json.getString(String.valueOf(XianJinZhiFu)));
            }
            if (json.has(String.valueOf(CCBPay))) {
                this.payTypeActivity.put(String.valueOf(CCBPay), json.getString(String.valueOf(CCBPay)));
            }
            if (json.has(String.valueOf(JDPay))) {
                this.payTypeActivity.put(String.valueOf(JDPay), json.getString(String.valueOf(JDPay)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(CanclePayEvent event) {

    }


    /**
     * A completed online payment, posted by handleIntent on success, closes this screen.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {
        finish();
    }

    /**
     * An ecard that cannot be combined with coupons clears couponId, deselects the non-freight
     * coupons and stops the default coupon from being applied again.
     */
    public void onEventMainThread(EcardNotAllowCouponEvent event) {
        couponId = "";
        isShowDefaultCoupon = false;
        for (int i = 0; i < usebleCouponList.size(); i++) {
            if (usebleCouponList.get(i).isSelected()) {
                if (usebleCouponList.get(i).getCoupon_category() != 2) {
                    usebleCouponList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * After a pay attempt that did not go through the CMBankPay app, returning to the screen
     * reloads pay info so it reflects the server's state. The flag is cleared on every resume, so
     * only the first return after a tap triggers a reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isCmbPayType && isClickPayBtn && isHasNet()) {
            isMineSelect = false;
            getPayInfo(false);
        }
        isClickPayBtn = false;
    }

    /**
     * Unregisters the receiver registered in onCreate and clears the coupon id shared through
     * AppConfig.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);
        AppConfig.getInstance().setmCouponId("");
    }

    public void onEventMainThread(RechargeIcardEvent event) {
        getPayIcardInfo();
    }


    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }


    /**
     * Refreshes the coupon or ecard label only while none is chosen, so a label showing the user's
     * selection is not overwritten. Type 3 re-checks the icard balance.
     */
    public void onEventMainThread(RefreshPayInfoEvent event) {
        if (event != null) {
            int refreshType = event.getRefreshType();
            switch (refreshType) {
                case 1:
                    if (TextUtils.isEmpty(couponId)) {
                        getRefreshPayInfo(1);
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(ecardIds)) {
                        getRefreshPayInfo(2);
                    }
                    break;
                case 3:
                    getPayIcardInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows whatever "sdkremind" text the SDK broadcasts under "sdk_cancel_finish_action".
     */
    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String result = intent.getStringExtra("sdkremind");
                Toast.makeText(PayActivity.this, result, 0).show();
            }
        }
    }

    /**
     * Handles the back key itself. It posts RefreshOrderEvent, clears both ecard caches, finishes,
     * and returns true to show the key was consumed.
     */
    @Override
    public boolean onBackKeyDown() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        SPUtil.saveData(this, "Ecard_Data", "");
        SPUtil.saveData(this, "Ecard_Data_Bak", "");
        finish();
        return true;
    }

    /**
     * Sums the selected usable coupons: freight coupons (category 2) add their coupon price,
     * others their discount. For example, freight coupons of 5 and 3 give 8. The label and count
     * are updated only when no regular coupon is chosen and the sum is non-zero.
     */
    public void setCouponPrice() {//已选优惠券的总优惠
        BigDecimal totalFee = new BigDecimal("0");
        int allFee = 0;
        for (int i = 0; i < usebleCouponList.size(); i++) {
            if (usebleCouponList.get(i).isSelected()) {
                allFee++;
                if (usebleCouponList.get(i).getCoupon_category() == 2) {
                    totalFee = totalFee.add(new BigDecimal(usebleCouponList.get(i).getCoupon_price()));
                } else {
                    totalFee = totalFee.add(new BigDecimal(usebleCouponList.get(i).getDiscount()));
                }
            }
        }
        if (TextUtils.isEmpty(couponId) && totalFee.compareTo(new BigDecimal("0")) != 0) {
            view_pay_type_coupon.setRightTitle("优惠" + totalFee.toString() + "元");
            view_pay_type_coupon.setCoupon_number("已选" + allFee + "张");
        }
    }
}

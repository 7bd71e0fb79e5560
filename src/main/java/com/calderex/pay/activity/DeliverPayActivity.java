/*
 * Runs the checkout screen for one or more orders. It loads the amount due and the allowed payment
 * options, lets the user combine coupons, e-cards and account balance with one third-party pay
 * type, and then starts the matching payment SDK. Every request goes through httpGet or httpPost
 * with an integer key, and each reply comes back through onSucess, whose switch on that key picks
 * the next step: 112 loads the order, 114 the coupons, 115 recomputes the price, and 116 or 120
 * start payment. Shared fields such as method, orderAmount, couponId, fre_coupon_ids, ecardIds and
 * flagIcard carry the current choice between taps and replies.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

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
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.AliPayOrderInfo;
import com.calderex.pay.model.BaiDuPayOrderInfo;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.PayInfoBean;
import com.calderex.pay.model.PriceModel;
import com.calderex.pay.model.VipInfo;
import com.calderex.pay.model.WxPayOrderInfo;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts in three roles at once: click handler for every row and the pay button, the
 * SyncMessageReminder listener handed to CcbNetPay, and the CouponConfirmListener whose coonfirm
 * callback receives the coupon pop-up's choice.
 */
public class DeliverPayActivity extends BaseNetActivity implements View.OnClickListener, SyncMessageReminder.OnSyncMessageReceivedListener, CouponConfirmListener {

    /**
     * The eight pay-type rows are not bound from the layout. showPayType creates them in code, so
     * each one stays null until a server reply lists its type, which is why every use is wrapped
     * in a null check.
     */
    private SingleView payViewZhifubao;
    private SingleView payViewWechat;
    private SingleView payViewCMBank;
    private SingleView payViewUnion;
    private SingleView payViewPhone;
    private SingleView payViewBaidu;
    private SingleView payViewCash;
    private SingleView payViewCCB;
    @butterknife.Bind(R.id.tv_pay_btn)
    TextView bt_pay_btn;
    @butterknife.Bind(R.id.title_view)
    TextView titleView;
    @butterknife.Bind(R.id.count_down)
    TextView coutDown;
    @butterknife.Bind(R.id.pay_type_text)
    TextView pay_type_text;
    @butterknife.Bind(R.id.tv_pay_order_discount)
    TextView tv_pay_order_discount;

    @butterknife.Bind(R.id.tv_pay_order_value)
    TextView tv_pay_order_value;
    @butterknife.Bind(R.id.tv_pay_order_price_logic)
    TextView tv_pay_order_price_logic;

    @butterknife.Bind(R.id.ll_pay_type_view)
    LinearLayout ll_pay_type_view;
    @butterknife.Bind(R.id.rl_pay_order_price)
    RelativeLayout ll_pay_order_price;
    @butterknife.Bind(R.id.lv_pay_order_detail)
    ListViewWithNoScrollbar lv_pay_order_detail;
    @butterknife.Bind(R.id.scroll_content)
    ScrollView scroll_content;

    @butterknife.Bind(R.id.ll_cancle_pay_bottom)
    LinearLayout ll_cancle_pay_bottom;
    @butterknife.Bind(R.id.tv_cancle_pay)
    TextView tv_cancle_pay;
    @butterknife.Bind(R.id.ll_pay_btn)
    RelativeLayout ll_pay_btn;

    @butterknife.Bind(R.id.view_pay_type_coupon)
    SingleView view_pay_type_coupon;
    @butterknife.Bind(R.id.view_pay_type_ecard)
    SingleView view_pay_type_ecard;

    @butterknife.Bind(R.id.view_pay_type_recharge)
    SingleView view_pay_type_recharge;
    @butterknife.Bind(R.id.tv_pay_order_recharge)
    TextView tv_pay_order_recharge;
    @butterknife.Bind(R.id.vip_border)
    RelativeLayout vip_border;

    /**
     * Holds the action code of the last price request: "1" for coupon, "2" for e-card, "3" for
     * balance. getPayOrderPrice stores it so the 115 reply, which carries no action of its own,
     * knows which row to update.
     */
    private String action;

    /**
     * Copied from the order type in each 112 reply. Any non-zero value sends the pay button to the
     * continue endpoint (key 120) instead of the init endpoint (key 116).
     */
    private int isContinue = 0;
    private DecimalFormat df;
    /**
     * One map is reused by almost every request builder. Each builder clears it first, so a
     * request never carries keys left over from the one before it.
     */
    private HashMap<String, String> payParams = new HashMap<String, String>();

    /**
     * Maps a pay-type code, written as a string such as "2", to the promotion text shown on that
     * row. setPayTypeActivity fills it and showPayType reads it when it builds rows.
     */
    private HashMap<String, String> payTypeActivity = new HashMap<String, String>();
    private int refreshType;

    /**
     * These are the pay-type codes sent as pay_type and listed by the server in the third.all and
     * third.usable arrays. The row ids, the onClick cases and the 116/120 dispatch switches all
     * key on these values.
     */
    private int YuEZhiFu = 1;
    /**
     * tempMethod keeps the type the user just tapped, even when the row refused the tap, so
     * showCancleCouponDialog can select it once discounts are dropped. method changes only when a
     * row accepts the tap. A value of -1 means nothing has been chosen yet.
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
     * When the config returns a non-empty device pay type, showPayType adds a second row,
     * payViewPhone, right after the union row. Both rows submit the UnionPay code.
     */
    private String UnionPhoneType = AppConfig.getInstance().getSeType();
    private String UnionPhoneName = AppConfig.getInstance().getSEName();

    private int CCBPay = 28;
    /**
     * When true, the 112 reply only refreshes orderIds and isContinue and skips all UI rebuilding.
     */
    private boolean isCancleRefresh;

    /**
     * orderAmountBak is the third_amount from the last 112 reply, the amount due before any
     * coupon, e-card or balance. It restores orderAmount when discounts are dropped and is passed
     * to the e-card picker. It stays null until the first reply, and the e-card row ignores taps
     * until then.
     */
    private Double orderAmountBak = null;
    /**
     * The amount still owed through the chosen third-party type, replaced by every 112 and 115
     * reply. The pay-type labels in onClick and reInitPayTypeChecked format this value.
     */
    private Double orderAmount = null;

    /**
     * Raw order and transport amount strings from the 112 reply, passed unchanged to the coupon
     * pop-up.
     */
    private String orderAmouuntOrigin = null;
    private String transAmountOrigin = null;
    /**
     * Total left after a coupon-only recomputation (action "1"), passed to the e-card picker
     * alongside the base amount.
     */
    private double orderAmountCoupon = 0F;
    private String rechargeMoney = null;

    private CountDownTimer countDownTimer;
    /**
     * A comma-separated list of order numbers from the launching intent. getPayInfo strips the
     * square brackets and writes the result back. A 112 reply may replace it with the server's
     * ordersn, stripped of brackets and quotes.
     */
    private String orderIds = "";


    /**
     * ecardIds is a comma list from the e-card picker. couponId holds at most one ordinary coupon
     * id. An empty string means none: the request builders then send "" for e-cards and "0" for
     * the coupon.
     */
    private String ecardIds = "";
    private String couponId = "";
    /**
     * Default row texts taken from the 112 reply's pay_text. They are kept so the coupon, e-card
     * and balance rows can be reset after a discount is removed.
     */
    private String showEcard_num = "";

    private String showCoupon_num = "";
    private String showIcard_Text = "";
    /**
     * Fee strings from the 115 reply, one per action. icardFee is sent as fee_price at payment,
     * but only while the balance row is in use.
     */
    private String icardFee = "";
    private String ecardFee = "";
    private String couponFee = "";

    /**
     * A parity toggle for the balance row, read by clickAmountPay. Odd means the next tap turns
     * balance on; even means it turns it off. The counter goes up after each toggle. Code that
     * unchecks the row elsewhere steps it back when the row was in use, so the parity still
     * matches. Example: starting at 1, a tap checks the row and leaves 2; the next tap unchecks it
     * and leaves 3.
     */
    private int flagIcard = 1;
    /**
     * Set when the e-card picker returns ids. When the picker later returns empty, this flag
     * decides whether the base info must be reloaded, and it is then cleared.
     */
    private boolean isEcardAdd = false;
    /**
     * isClickPayBtn is set whenever a payment request is sent, and onResume then reloads the order
     * once. isCmbPayType, set when payment was handed to the bank app, suppresses that reload.
     */
    private boolean isClickPayBtn = false;
    private boolean isCmbPayType = false;

    /**
     * Turned off once the user drops coupons, so later 112 replies never reapply the server's
     * default coupon.
     */
    private boolean isShowDefaultCoupon = true;
    /**
     * Read from the launching intent. It chooses between the countdown layout and the order-count
     * list in the 112 handler.
     */
    private boolean havaTimeCount = false;

    /**
     * listener is this activity, handed to CcbNetPay on a background thread. dialog is the CCB
     * progress dialog shown before that call.
     */
    private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
    CCBProgressDialog dialog = null;
    private SdkMsgBroadcastReceiver receiver = null;
    private IntentFilter filter = null;

    /**
     * Set to true only when a 112 reply reports isCcb_activity, and never reset in this class. It
     * turns on the 50.00 deduction shown on the CCBPay button label.
     */
    private boolean isCCBNewUser = false;

    /**
     * Server switches from the youranxi object in the 112 reply. A false value keeps the matching
     * row hidden, even when a later price reply would otherwise show it.
     */
    private boolean can_use_icard_coin = true;
    private boolean can_use_ecard = true;
    private boolean can_use_coupon = true;
    private boolean isPaying = false;
    /**
     * True when the balance row was set by the user, or by a flow that asked for action "3". While
     * true, the automatic balance selection after a price reply is skipped once, and the flag is
     * cleared instead.
     */
    private boolean isMineSelect = false;

    /**
     * Full coupon list from the 114 reply. It is split into usebleCouponList (usable and
     * coupon_type not 0) and unUsebleCouponList. The selected flags on usable entries are what the
     * pop-up preselects and what setCouponPrice sums.
     */
    private List<CouponBeanInfo> couponBeanList;
    /**
     * Category-2 coupon ids as a bracketed comma list such as "[7,9]". Both "" and "[]" mean none,
     * which is why every check tests for both.
     */
    private String fre_coupon_ids = "";

    private CouponPopWindow couponPopWindow = new CouponPopWindow();
    private List<CouponBeanInfo> usebleCouponList=new ArrayList<>();
    private List<CouponBeanInfo> unUsebleCouponList=new ArrayList<>();
    private boolean isInit=true;//防止onsucess多次调用
    /**
     * Copied from the 112 reply. A value of zero or less locks the coupon, e-card and balance rows
     * and makes clickAmountPay return at once.
     */
    private int choose = 1;

    private CouponBeanInfo  couponEntity;//默认优惠券

    /**
     * Binds views and sets up the three fixed rows (coupon, e-card, balance). It then starts the
     * two first requests, order info (112) and membership ads (160); everything else, including
     * building the pay-type rows, waits for those replies. The receiver registered at the end is
     * paired with the unregister in onDestroy.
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
        // The balance row starts out checkable. Later replies decide whether it stays that way:
        // icard_enable in 115, icard_coin and choose in 112.
        view_pay_type_recharge.setIsCheck(true);
        view_pay_type_recharge.setCheckBoxStyle(true);
        view_pay_type_recharge.setOnClickListener(this);
        view_pay_type_recharge.setPayRechargeVisable(true);


        havaTimeCount = getIntent().getBooleanExtra("havaTimeCount", false);
        // The order numbers may arrive in square brackets. getPayInfo strips them before the first
        // request goes out.
        orderIds = getIntent().getStringExtra(KeepingData.DELIVER_PAY_ORDER_IDS);
        ll_cancle_pay_bottom.setVisibility(View.GONE);
        if (isHasNet()) {
            getPayInfo(false);
            getVipInfo();

        } else {
            showNetErrorTip();
        }

        listener = this;
        dialog = new CCBProgressDialog(this, this);

        filter = new IntentFilter();
        filter.addAction("sdk_cancel_finish_action");
        receiver = new SdkMsgBroadcastReceiver();
        registerReceiver(receiver, filter);


    }

    /**
     * Posts RefreshOrderEvent before finishing, so any subscriber to that event is told before the
     * screen closes.
     */
    public void toFinishPaySelf() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
    }

    /**
     * Requests membership ad info under key 160. The reply decides whether vip_border is shown.
     */
    public void getVipInfo() {
        httpGet(160, Constants.GET_EVIP_ADS, new HashMap<String, String>(), false);
    }


    private VipInfo vipInfo;


    public void getPayIcardInfo() {
    }

    public void goToRecharge() {
        startActivity(new Intent(this, RechargeActivity.class).putExtra("Pay_Recharge_Type", true));
    }

    public void canclePay() {
        showCanclePayDialog();
    }


    /**
     * Only the confirming button calls canclePayOrder, and the dialog is dismissed either way. The
     * method always returns false.
     */
    public boolean showCanclePayDialog() {
        final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
        cancleCouponDialog.show();
        cancleCouponDialog.setContent(getString(R.string.cancel_pay_content));
        cancleCouponDialog.setLeftContent(getString(R.string.cancel_pay_positive));
        cancleCouponDialog.setRightContent(getString(R.string.cancel_pay_negative));
        cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {

            @Override
            public void setIsCancleCoupon(boolean isCancle) {
                if (isCancle) {
                    canclePayOrder();
                }
                cancleCouponDialog.cancel();
            }
        });
        return false;
    }



    /**
     * Every pay-type case follows the same pattern. It records tempMethod, refuses the tap if the
     * row is not checkable (offering to drop discounts instead), and otherwise sets method, checks
     * only that row and writes the type and orderAmount on the button. The pay-button case
     * submits. The three discount rows open the coupon pop-up, open the e-card picker, or toggle
     * balance.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_pay_type_wechat:
                tempMethod = WxZhiFu;
                // A row that is not checkable cannot be combined with the current discounts. The
                // dialog lets the user drop them, after which tempMethod selects this type.
                if (!payViewWechat.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = WxZhiFu;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(true);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_alipay:
                tempMethod = ZhiFuBaoZhiFu;
                if (!payViewZhifubao.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = ZhiFuBaoZhiFu;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(true);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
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
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(true);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                break;
            // The device row submits the UnionPay code, but it takes its checkability from
            // payViewUnion and uses the device button label.
            case R.id.view_pay_type_phonepay:
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = UnionPay;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(true);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_phone_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_unionpay:
                tempMethod = UnionPay;
                if (!payViewUnion.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = UnionPay;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(true);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_cash:
                tempMethod = XianJinZhiFu;
                if (!payViewCash.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = XianJinZhiFu;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(true);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_baidupay:
                tempMethod = BaiDuZhiFu;
                if (!payViewBaidu.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = BaiDuZhiFu;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(true);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(false);
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                break;
            case R.id.view_pay_type_ccb:
                tempMethod = CCBPay;
                if (!payViewCCB.getIsCanCheck()) {
                    showCancleCouponDialog();
                    return;
                }
                method = CCBPay;
                if (payViewWechat != null) {
                    payViewWechat.setPayTypeChecked(false);
                }
                if (payViewZhifubao != null) {
                    payViewZhifubao.setPayTypeChecked(false);
                }
                if (payViewCMBank != null) {
                    payViewCMBank.setPayTypeChecked(false);
                }
                if (payViewUnion != null) {
                    payViewUnion.setPayTypeChecked(false);
                }
                if (payViewPhone != null) {
                    payViewPhone.setPayTypeChecked(false);
                }
                if (payViewBaidu != null) {
                    payViewBaidu.setPayTypeChecked(false);
                }
                if (payViewCash != null) {
                    payViewCash.setPayTypeChecked(false);
                }
                if (payViewCCB != null) {
                    payViewCCB.setPayTypeChecked(true);
                }
                // Flagged users see a reduced price on the label. With orderAmount 120.0,
                // BigDecimal("120.0") minus 50.00 gives 70.00, so the button reads 70.00. Below
                // 100 the full amount is shown. Only the label changes: getPayOrder still sends
                // orderAmount as user_pay_price.
                Double costPrice = orderAmount;
                if (isCCBNewUser && orderAmount>=100){
                    BigDecimal priceB = new BigDecimal(orderAmount.toString());
                    BigDecimal costPriceBigDecimal = priceB.subtract(new BigDecimal("50.00"));
                    costPrice = costPriceBigDecimal.doubleValue();
                }
                bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(costPrice)));
                break;
            case R.id.tv_pay_btn:
                if (!isHasNet()) {
                    showTipsDialog(getString(R.string.net_error_tips));
                    return;
                }
                // method stays -1 until a row is tapped or reInitPayTypeChecked preselects one.
                // The price replies set it to 0 when discounts cover the whole amount.
                if(method == -1){
                    showTipsDialog(getString(R.string.select_pay_type_tips));
                    return;
                }

                // A non-zero order type from the 112 reply sends payment through the continue
                // request, which carries no discount fields.
                if (isContinue != 0) {
                    getPayOrderContinue(method);

                } else {
                    getPayOrder(method);
                }
                break;
            case R.id.view_pay_type_coupon://优惠券
                FragmentManager fm = getSupportFragmentManager();
                // Marks each usable coupon that matches the current couponId or any id in
                // fre_coupon_ids, so the pop-up opens with the current choice. For example,
                // "[7,9]" is stripped and split into "7" and "9" before the lookup. The row does
                // nothing until a 114 reply has filled the list.
                if (couponBeanList==null||couponBeanList.size()==0)return;
                for (int i = 0; i < usebleCouponList.size(); i++) {
                    if ((couponId != null && couponId.equals(usebleCouponList.get(i).getId())
                            || (Arrays.asList(fre_coupon_ids.replace("[","").replace("]","").split(",")).contains(usebleCouponList.get(i).getId())))) {
                        usebleCouponList.get(i).setSelected(true);
                    } else {
                        usebleCouponList.get(i).setSelected(false);
                    }
                }
                couponPopWindow.setData(this,usebleCouponList,unUsebleCouponList,this, transAmountOrigin, orderAmouuntOrigin);
                couponPopWindow.show(fm, "fragment_bottom_dialog");

                break;

            case R.id.view_pay_type_ecard://爱离度卡
                // The picker needs the base amount, so the row ignores taps until the first 112
                // reply. Its result comes back to onActivityResult under request code 108.
                if (orderAmountBak == null) return;
                Intent intent1 = new Intent(this, DeliverEcardActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("Use_Ecard_Type", true);
                bundle3.putString("Order_Ids", orderIds);//订单号
                bundle3.putString("Coupon_Id", couponId);
                bundle3.putDouble("Pay_Order_Money", orderAmountBak);
                bundle3.putDouble("Pay_Order_Money_Coupon", orderAmountCoupon);
                intent1.putExtras(bundle3);
                startActivityForResult(intent1, 108);
                break;

            case R.id.view_pay_type_recharge://余额支付
                clickAmountPay(false);
                Log.d("xxxx", "333333333333");
                break;
        }
    }





    /**
     * First handles the e-card picker result (108). Then, for any result that carries data, it
     * reads a pay_result extra of success, fail or cancel. Success posts PayOrderEvent, re-posts
     * the place-order tip and finishes. Cancel also clears the stored e-card selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 108) {//爱离度卡支付
            // -1 is Activity.RESULT_OK. Any other result code leaves the current e-card state
            // unchanged.
            if (resultCode == -1) {
                ecardIds = data.getStringExtra("Use_Ecard_Ids");
                ecardIds = ecardIds.replace("[","");
                ecardIds = ecardIds.replace("]","");
                // When e-cards were chosen, the price is recomputed with action "2" and balance is
                // switched off. flagIcard is stepped back only if balance was in use, so its
                // parity once again means "next tap turns balance on".
                if (!TextUtils.isEmpty(ecardIds)) {
                    isEcardAdd = true;
                    isMineSelect = false;
                    setCouponPrice();
                    getPayOrderPrice("2");
                    Log.d("xxxx", "11111111111444444444");
                    if(view_pay_type_recharge.getIsUseIcard()){
                        flagIcard--;
                    }
                    view_pay_type_recharge.setPayTypeChecked(false);
                    SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
                    payRechargeText.append(new SpannableString(showIcard_Text+" "));
                    payRechargeText.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(),getString(R.string.pay_recharge_default)));
                    view_pay_type_recharge.setPayRechargeText(payRechargeText);
                } else {
                    // With no e-cards, the price is recomputed from the remaining coupons: action
                    // "3" if balance is still in use, so its amount is kept, otherwise "1". With
                    // neither coupons nor e-cards, the base info is reloaded, unless balance is
                    // checked and no e-card had been added.
                    if (!TextUtils.isEmpty(showEcard_num)) {
                        view_pay_type_ecard.setRightTitle(showEcard_num);
                    }
                    isMineSelect = false;
                    setCouponPrice();
                    if (!TextUtils.isEmpty(couponId) || !(fre_coupon_ids.equals("") || fre_coupon_ids.equals("[]"))) {
                        if(view_pay_type_recharge.getIsUseIcard()) {
                            isMineSelect = true;
                            getPayOrderPrice("3");
                            Log.d("xxxx", "111111111115555555");
                        }else {
                            getPayOrderPrice("1");
                            Log.d("xxxx", "111111111116666666");
                        }
                    } else {
                        if (view_pay_type_recharge.isChecked() && !isEcardAdd) {

                        } else {
                            if(view_pay_type_recharge.getIsUseIcard()){
                                flagIcard--;
                            }
                            view_pay_type_recharge.setChecked(false);
                            getPayInfo(false);
                        }
                    }
                    isEcardAdd = false;
                }
            }
        }

        // The e-card block above may already have run. Results without data stop here, before the
        // pay_result lookup.
        if (data == null) {
            return;
        }

        // A result without extras throws inside this try. The exception is only logged, and
        // nothing else happens.
        try {
            String result = data.getExtras().getString("pay_result");
            // 返回支付结果
            if (result != null && result.equalsIgnoreCase("success")) {
                EventBus.getDefault().post(new PayOrderEvent());
                showPlaceOrderTip();
                finish();
            } else if (result != null && result.equalsIgnoreCase("fail")) {
                showTipsDialog(" 支付失败！ ");
            } else if (result != null && result.equalsIgnoreCase("cancel")) {
                SPUtil.saveData(this, KeepingData.DELIVER_ECARD_DATA, "");
                showTipsDialog(" 你已取消了本次订单的支付！ ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-posts the PlaceOrderTipEvent carried by the launching intent, if there is one. After
     * onNewIntent this reads the newer intent.
     */
    private void showPlaceOrderTip() {
        if (getIntent() != null && getIntent().hasExtra("PlaceOrderTipEvent")) {
            PlaceOrderTipEvent placeOrderTipEvent = (PlaceOrderTipEvent) getIntent().getSerializableExtra("PlaceOrderTipEvent");
            EventBus.getDefault().post(placeOrderTipEvent);
        }
    }


    /**
     * Builds the payment-init request (key 116) from the current selection. fee_price is icardFee
     * only while balance is in use, otherwise "0". ecard_ids goes without brackets, and coupon_id
     * falls back to "0". delivery_coupon_ids is added only when category-2 coupons exist.
     * user_pay_price is orderAmount as Double text, so 70.5 becomes "70.5".
     */
    public void getPayOrder(int payType) {
        EventBus.getDefault().post(new ClosePrePayPageEvent());
        isClickPayBtn = true;
        payParams.clear();
        payParams.put("pay_type", String.valueOf(payType));
        if(!TextUtils.isEmpty(icardFee) && view_pay_type_recharge.getIsUseIcard()){
            payParams.put("fee_price", icardFee);
        }else {
            payParams.put("fee_price", "0");
        }
        if(!TextUtils.isEmpty(ecardIds)){
            payParams.put("ecard_ids", ecardIds.replace("[", "").replace("]", ""));
        }else {
            payParams.put("ecard_ids", "");
        }
        if(!TextUtils.isEmpty(couponId)){
            payParams.put("coupon_id", couponId);
        }else {
            payParams.put("coupon_id", "0");
        }

        if (!fre_coupon_ids.equals("[]") && !fre_coupon_ids.equals("")) {
            payParams.put("delivery_coupon_ids", fre_coupon_ids.replace("[", "").replace("]", ""));
        }
        payParams.put("client_type", "3");
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("ordersns", orderIds);
        payParams.put("user_pay_price", orderAmount + "");
        httpPost(116, Constants.GET_DELIVER_ORDER_PAYINIT, payParams, true);

    }

    /**
     * 计算价格
     * @param action
     */
    public void getPayOrderPrice(String action) {
        // Sends the price calculation (key 115) for the current discounts. The reply replaces
        // orderAmount and the pay-type lists, and updates the row named by action.
        payParams.clear();

        if(!TextUtils.isEmpty(ecardIds)){
            payParams.put("ecard_ids", ecardIds.replace("[", "").replace("]", ""));
        }else {
            payParams.put("ecard_ids", "");
        }
        if(!TextUtils.isEmpty(couponId)){
            // A stored CANUSE_COUPON of "false" makes this one request go out without the coupon.
            // It also resets the flag to "true", so the next calculation sends couponId again.
            if(SPUtil.getData(this,KeepingData.CANUSE_COUPON,"true").equals("false")){
                payParams.put("coupon_id", "0");
                SPUtil.saveData(this,KeepingData.CANUSE_COUPON,"true");

            }else {
                payParams.put("coupon_id", couponId);
            }
        }else {
            payParams.put("coupon_id", "0");
        }

        if (!fre_coupon_ids.equals("[]") && !fre_coupon_ids.equals("")) {
            payParams.put("delivery_coupon_ids", fre_coupon_ids.replace("[", "").replace("]", ""));
        }
        payParams.put("action", action);
        // choose tells the server whether balance is applied: "1" while the balance row is in use,
        // "0" otherwise.
        if(view_pay_type_recharge.getIsUseIcard()){
            payParams.put("choose", "1");
        }else {
            payParams.put("choose", "0");
        }
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        payParams.put("ordersns", orderIds.replace("[", "").replace("]", ""));
        // Stored before sending, so the 115 reply is read under this action. A second calculation
        // sent before the first reply arrives replaces it.
        this.action = action;
        httpPost(115, Constants.GET_DELIVER_USE_CARD, payParams, true);

    }

    /**
     * Cancels the orders (key 119). The reply shows a tip and closes the screen after one second.
     */
    public void canclePayOrder() {
        payParams.clear();
        payParams.put("ordersns", orderIds);
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        httpPost(119, Constants.ORDERCANCEL, payParams);

    }


    /**
     * Asks for the recharge promotion that matches the order amount (key 82). The reply shows or
     * hides the two promotion lines.
     */
    public void getRechargeInfo(String money) {
        payParams.clear();
        payParams.put("money", money);
        httpGet(82, Constants.GET_RECHARGE_AMOUNT, payParams);
    }


    /**
     * Loads order payment info (key 112), the request that rebuilds the whole screen. isCancle is
     * stored so the reply can stop after updating order numbers. The balance row is made visible
     * first; the reply hides it again if the server disallows balance.
     */
    public void getPayInfo(boolean isCancle) {
        isCancleRefresh = isCancle;
        view_pay_type_recharge.setVisibility(View.VISIBLE);
        payParams.clear();
        payParams.put("order_group_ids", orderIds);
        payParams.put("pay_type", String.valueOf(method));

        payParams.clear();
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("client_type", "3");
        // Writes the stripped list back into orderIds, so every later request sends plain
        // comma-separated numbers.
        orderIds=orderIds.replace("[","");//方便切割
        orderIds=orderIds.replace("]","");
        payParams.put("ordersns", orderIds);
        httpPost(112, Constants.GET_DELIVER_ORDER_GET_PAYORDER, payParams);

    }


    /**
     * Continue-payment request (key 120) for orders the server gave a non-zero type. Only the pay
     * type and order numbers are sent. The reply starts the SDK for method just as the key 116
     * reply does.
     */
    public void getPayOrderContinue(int payType) {
        EventBus.getDefault().post(new ClosePrePayPageEvent());
        isClickPayBtn = true;
        payParams.clear();
        payParams.put("pay_type", String.valueOf(payType));
        payParams.put("client_type", "3");
        payParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        payParams.put("ordersns", orderIds);
        payParams.put("client_ip", "");
        httpPost(120, Constants.ORDERCONTINUE, payParams, true);
    }


    /**
     * Clears all rows, then makes every listed type checkable and preselects only the first entry,
     * setting method and the button label. Quotes are stripped first, so "\"6\",\"2\"" becomes
     * "6,2": ZhiFuBaoZhiFu is selected and WxZhiFu can be tapped. A leading "1" only enables the
     * balance row and leaves method as it was. A null or empty list leaves every row unchecked.
     */
    public void reInitPayTypeChecked(String payTypeContainer) {
        initPayType();
        if (payTypeContainer == null || payTypeContainer.equals("")) {
            return;
        }
        String[] payTypes = payTypeContainer.replace("\"", "").split(",");

        for (int i = 0; i < payTypes.length; i++) {
            if (payTypes[i].equals(String.valueOf(WxZhiFu))) {
                if (payViewWechat != null) {
                    payViewWechat.setIsCheck(true);
                }
                // Only index 0 is preselected. Later entries just become checkable, so the
                // server's order of usable types decides the default.
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_wechat_type), df.format(orderAmount)));
                    if (payViewWechat != null) {
                        payViewWechat.setPayTypeChecked(true);
                    }
                    method = WxZhiFu;
                }
            } else if (payTypes[i].equals(String.valueOf(ZhiFuBaoZhiFu))) {
                if (payViewZhifubao != null) {
                    payViewZhifubao.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_alipay_type), df.format(orderAmount)));
                    if (payViewZhifubao != null) {
                        payViewZhifubao.setPayTypeChecked(true);
                    }
                    method = ZhiFuBaoZhiFu;
                }
            } else if (payTypes[i].equals(String.valueOf(XianJinZhiFu))) {
                if (payViewCash != null) {
                    payViewCash.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cash_type), df.format(orderAmount)));
                    if (payViewCash != null) {
                        payViewCash.setPayTypeChecked(true);
                    }
                    method = XianJinZhiFu;
                }
            } else if (payTypes[i].equals(String.valueOf(BaiDuZhiFu))) {
                if (payViewBaidu != null) {
                    payViewBaidu.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_baidu_type), df.format(orderAmount)));
                    if (payViewBaidu != null) {
                        payViewBaidu.setPayTypeChecked(true);
                    }
                    method = BaiDuZhiFu;
                }
            } else if (payTypes[i].equals(String.valueOf(CMBankPay))) {
                if (payViewCMBank != null) {
                    payViewCMBank.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_cmbank_type), df.format(orderAmount)));
                    if (payViewCMBank != null) {
                        payViewCMBank.setPayTypeChecked(true);
                    }
                    method = CMBankPay;
                }
            } else if (payTypes[i].equals(String.valueOf(UnionPay))) {
                if (payViewUnion != null) {
                    payViewUnion.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_union_type), df.format(orderAmount)));
                    if (payViewUnion != null) {
                        payViewUnion.setPayTypeChecked(true);
                    }
                    method = UnionPay;
                }
            }else if (payTypes[i].equals(String.valueOf(CCBPay))) {
                if (payViewCCB != null) {
                    payViewCCB.setIsCheck(true);
                }
                if (i == 0) {
                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_ccb_type), df.format(orderAmount)));
                    if (payViewCCB != null) {
                        payViewCCB.setPayTypeChecked(true);
                    }
                    method = CCBPay;
                }
            }else if (payTypes[i].equals("1")) {
                view_pay_type_recharge.setIsCheck(true);
            }
        }
    }

    /**
     * With isRemove true, rebuilds the rows in the order the server listed them and attaches
     * promotion text from payTypeActivity, so setPayTypeActivity must run first. Visibility comes
     * next. An empty list shows every row that exists; any other list hides all rows and shows
     * only the listed ones. Passing "0" hides every row, because no type has that code.
     */
    public void showPayType(String payTypeContainer, boolean isRemove) {
        String[] payTypes = payTypeContainer.split(",");

        if (isRemove) {
            ll_pay_type_view.removeAllViews();
            for (String payType : payTypes) {
                if (payType.equals(String.valueOf(WxZhiFu))) {
                    payViewWechat = new SingleView(this);
                    payViewWechat.setId(R.id.view_pay_type_wechat);
                    payViewWechat.setPayTypeLogo(R.drawable.wechat_pay_icon);
                    payViewWechat.setPayTitle(getString(R.string.pay_wechat_type));
                    payViewWechat.setOnClickListener(this);
                    payViewWechat.setPayActivityText((payTypeActivity.containsKey(String.valueOf(WxZhiFu))) ? payTypeActivity.get(String.valueOf(WxZhiFu)) : "");
                    ll_pay_type_view.addView(payViewWechat);
                } else if (payType.equals(String.valueOf(ZhiFuBaoZhiFu))) {
                    payViewZhifubao = new SingleView(this);
                    payViewZhifubao.setId(R.id.view_pay_type_alipay);
                    payViewZhifubao.setPayTypeLogo(R.drawable.ali_pay_icon);
                    payViewZhifubao.setPayTitle(getString(R.string.pay_alipay_type));
                    payViewZhifubao.setOnClickListener(this);
                    payViewZhifubao.setPayActivityText((payTypeActivity.containsKey(String.valueOf(ZhiFuBaoZhiFu))) ? payTypeActivity.get(String.valueOf(ZhiFuBaoZhiFu)) : "");
                    ll_pay_type_view.addView(payViewZhifubao);
                } else if (payType.equals(String.valueOf(XianJinZhiFu))) {
                    payViewCash = new SingleView(this);
                    payViewCash.setId(R.id.view_pay_type_cash);
                    payViewCash.setPayTypeLogo(R.drawable.cash_pay_icon);
                    payViewCash.setPayTitle(getString(R.string.pay_cash_type));
                    payViewCash.setOnClickListener(this);
                    payViewCash.setPayActivityText((payTypeActivity.containsKey(String.valueOf(XianJinZhiFu))) ? payTypeActivity.get(String.valueOf(XianJinZhiFu)) : "");
                    ll_pay_type_view.addView(payViewCash);
                } else if (payType.equals(String.valueOf(CMBankPay))) {
                    payViewCMBank = new SingleView(this);
                    payViewCMBank.setId(R.id.view_pay_type_cmbank);
                    payViewCMBank.setPayTypeLogo(R.drawable.bank_pay_icon);
                    payViewCMBank.setPayTitle(getString(R.string.pay_cmbank_type));
                    payViewCMBank.setOnClickListener(this);
                    payViewCMBank.setPayActivityText((payTypeActivity.containsKey(String.valueOf(CMBankPay))) ? payTypeActivity.get(String.valueOf(CMBankPay)) : "");
                    ll_pay_type_view.addView(payViewCMBank);
                } else if (payType.equals(String.valueOf(UnionPay))) {
                    payViewUnion = new SingleView(this);
                    payViewUnion.setId(R.id.view_pay_type_unionpay);
                    payViewUnion.setPayTypeLogo(R.drawable.yunshanfu_pay_icon);
                    payViewUnion.setPayTitle(getString(R.string.pay_unionpay_type));
                    payViewUnion.setOnClickListener(this);
                    payViewUnion.setPayActivityText((payTypeActivity.containsKey(String.valueOf(UnionPay))) ? payTypeActivity.get(String.valueOf(UnionPay)) : "");
                    ll_pay_type_view.addView(payViewUnion);

                    // The extra device row appears only right after the union row, and only when
                    // the config supplies a device type. It never carries promotion text.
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
                } else if (payType.equals(String.valueOf(BaiDuZhiFu))) {

                    payViewBaidu = new SingleView(this);
                    payViewBaidu.setId(R.id.view_pay_type_baidupay);
                    payViewBaidu.setPayTypeLogo(R.drawable.baidu_pay_icon);
                    payViewBaidu.setPayTitle(getString(R.string.pay_baidu_type));
                    payViewBaidu.setOnClickListener(this);
                    payViewBaidu.setPayActivityText((payTypeActivity.containsKey(String.valueOf(BaiDuZhiFu))) ? payTypeActivity.get(String.valueOf(BaiDuZhiFu)) : "");
                    ll_pay_type_view.addView(payViewBaidu);
                }else if (payType.equals(String.valueOf(CCBPay))) {

                    payViewCCB = new SingleView(this);
                    payViewCCB.setId(R.id.view_pay_type_ccb);
                    payViewCCB.setPayTypeLogo(R.drawable.ccb_pay_icon);
                    payViewCCB.setPayTitle(getString(R.string.pay_ccb_type));
                    payViewCCB.setOnClickListener(this);
                    payViewCCB.setPayActivityText((payTypeActivity.containsKey(String.valueOf(CCBPay))) ? payTypeActivity.get(String.valueOf(CCBPay)) : "");
                    ll_pay_type_view.addView(payViewCCB);
                }
            }
        }

        // An empty list means "show everything built so far". The 115 handler uses it before
        // narrowing the rows to third.all.
        if (payTypeContainer.equals("")) {
            if (payViewWechat != null) {
                payViewWechat.setVisibility(View.VISIBLE);
            }
            if (payViewZhifubao != null) {
                payViewZhifubao.setVisibility(View.VISIBLE);
            }
            if (payViewCash != null) {
                payViewCash.setVisibility(View.VISIBLE);
            }
            if (payViewCMBank != null) {
                payViewCMBank.setVisibility(View.VISIBLE);
            }
            if (payViewUnion != null) {
                payViewUnion.setVisibility(View.VISIBLE);
            }
            if (payViewPhone != null) {
                payViewPhone.setVisibility(View.VISIBLE);
            }
            if (payViewBaidu != null) {
                payViewBaidu.setVisibility(View.VISIBLE);
            }
            if(payViewCCB != null){
                payViewCCB.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Hides every row first, so types missing from the list stay hidden. UnionPay shows both
        // the union row and the device row.
        if (payViewWechat != null) {
            payViewWechat.setVisibility(View.GONE);
        }
        if (payViewZhifubao != null) {
            payViewZhifubao.setVisibility(View.GONE);
        }
        if (payViewCash != null) {
            payViewCash.setVisibility(View.GONE);
        }
        if (payViewCMBank != null) {
            payViewCMBank.setVisibility(View.GONE);
        }
        if (payViewUnion != null) {
            payViewUnion.setVisibility(View.GONE);
        }
        if (payViewPhone != null) {
            payViewPhone.setVisibility(View.GONE);
        }
        if (payViewBaidu != null) {
            payViewBaidu.setVisibility(View.GONE);
        }
        if(payViewCCB!=null){
            payViewCCB.setVisibility(View.GONE);
        }
        for (String payType : payTypes) {
            if (payType.equals(String.valueOf(WxZhiFu))) {
                if (payViewWechat != null) {
                    payViewWechat.setVisibility(View.VISIBLE);
                }
            } else if (payType.equals(String.valueOf(ZhiFuBaoZhiFu))) {
                if (payViewZhifubao != null) {
                    payViewZhifubao.setVisibility(View.VISIBLE);
                }
            } else if (payType.equals(String.valueOf(XianJinZhiFu))) {
                if (payViewCash != null) {
                    payViewCash.setVisibility(View.VISIBLE);
                }

            } else if (payType.equals(String.valueOf(CMBankPay))) {
                if (payViewCMBank != null) {
                    payViewCMBank.setVisibility(View.VISIBLE);
                }
            } else if (payType.equals(String.valueOf(UnionPay))) {
                if (payViewUnion != null) {
                    payViewUnion.setVisibility(View.VISIBLE);
                }
                if (payViewPhone != null) {
                    payViewPhone.setVisibility(View.VISIBLE);
                }
            } else if (payType.equals(String.valueOf(BaiDuZhiFu))) {
                if (payViewBaidu != null) {
                    payViewBaidu.setVisibility(View.VISIBLE);
                }
            }else if (payType.equals(String.valueOf(CCBPay))) {
                if (payViewCCB != null) {
                    payViewCCB.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Resets every existing row to unselected and not checkable. reInitPayTypeChecked relies on
     * this to start from a blank state.
     */
    public void initPayType() {
        if (payViewWechat != null) {
            payViewWechat.setPayTypeChecked(false);
        }
        if (payViewZhifubao != null) {
            payViewZhifubao.setPayTypeChecked(false);
        }
        if (payViewCash != null) {
            payViewCash.setPayTypeChecked(false);
        }
        if (payViewCMBank != null) {
            payViewCMBank.setPayTypeChecked(false);
        }
        if (payViewUnion != null) {
            payViewUnion.setPayTypeChecked(false);
        }
        if (payViewPhone != null) {
            payViewPhone.setPayTypeChecked(false);
        }
        if (payViewBaidu != null) {
            payViewBaidu.setPayTypeChecked(false);
        }if (payViewCCB != null) {
            payViewCCB.setPayTypeChecked(false);
        }
        if (payViewWechat != null) {
            payViewWechat.setIsCheck(false);
        }
        if (payViewZhifubao != null) {
            payViewZhifubao.setIsCheck(false);
        }
        if (payViewCash != null) {
            payViewCash.setIsCheck(false);
        }
        if (payViewCMBank != null) {
            payViewCMBank.setIsCheck(false);
        }
        if (payViewUnion != null) {
            payViewUnion.setIsCheck(false);
        }
        if (payViewPhone != null) {
            payViewPhone.setIsCheck(false);
        }
        if (payViewBaidu != null) {
            payViewBaidu.setIsCheck(false);
        }
        if(payViewCCB != null){
            payViewCCB.setIsCheck(false);
        }
    }


    /**
     * Shown when a tapped type cannot be combined with the current discounts. Confirming drops the
     * ordinary coupon and e-cards, restores orderAmount from orderAmountBak, and stops the default
     * coupon from being reapplied. It then reruns reInitPayTypeChecked with tempMethod first, so
     * the tapped type becomes the selected one. If the tap was on balance, flagIcard steps forward
     * and balance is recomputed with action "3".
     */
    public void showCancleCouponDialog() {
        final CancleCouponDialog dialog = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
        dialog.show();
        dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {

            @Override
            public void setIsCancleCoupon(boolean isCancle) {
                if (isCancle) {
                    isShowDefaultCoupon = false;
                    couponId = "";
                    ecardIds = "";
                    AppConfig.getInstance().setmCouponId("");
                    bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                    bt_pay_btn.setClickable(true);
                    bt_pay_btn.setFocusable(true);
                    orderAmount = orderAmountBak;
                    // Only ordinary coupons are deselected. Category-2 selections stay, and
                    // setCouponPrice then shows their total.
                    for (int i = 0; i < usebleCouponList.size(); i++) {
                        if (usebleCouponList.get(i).isSelected()&&usebleCouponList.get(i).getCoupon_category()!=2)
                            usebleCouponList.get(i).setSelected(false);
                    }
                    view_pay_type_coupon.setRightTitle(showCoupon_num);
                    setCouponPrice();
                    view_pay_type_ecard.setRightTitle(showEcard_num);
                    // Putting tempMethod first makes it the preselected entry. The fixed codes
                    // after it only make those rows checkable.
                    reInitPayTypeChecked(tempMethod+",1,2,6,11,3,20");
                    // For a balance tap, flagIcard is advanced here because clickAmountPay
                    // returned early without advancing it. The row is checked and isMineSelect
                    // blocks an automatic toggle on the reply.
                    if(tempMethod ==YuEZhiFu){
                        flagIcard++;
                        view_pay_type_recharge.setPayTypeChecked(true);//调用余额支付
                        isMineSelect = true;
                        getPayOrderPrice("3");//计算余额
                        Log.d("xxxx", "111111111117777777");
                    }

                    couponEntity = null;
                }
            }
        });
    }

    /**
     * EventBus calls onEventMainThread on the main thread for each posted event type. This one
     * closes the screen once an online payment is reported.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {
        finish();
    }

    /**
     * Clears the ordinary coupon when the e-card side does not allow coupons with it. Category-2
     * selections stay, and no price is recomputed here.
     */
    public void onEventMainThread(EcardNotAllowCouponEvent event) {
        couponId = "";
        isShowDefaultCoupon = false;
        for (int i = 0; i < usebleCouponList.size(); i++) {
            if (usebleCouponList.get(i).isSelected()&&usebleCouponList.get(i).getCoupon_category()!=2)
                usebleCouponList.get(i).setSelected(false);
        }
    }


    /**
     * When the user tapped pay and came back, reloads order info so the screen shows the server's
     * current state, unless payment went to the bank app. isClickPayBtn is cleared on every
     * resume, so the reload happens once per tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isCmbPayType && isClickPayBtn) {
            if (isHasNet()) {
                isMineSelect = false;
                getPayInfo(false);
            }
        }
        isClickPayBtn = false;
    }

    /**
     * Reverses onCreate's receiver registration and stops the countdown. It then clears the stored
     * e-card selection and the shared coupon id, so the next checkout starts without them.
     */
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

    /**
     * Posts RefreshOrderEvent, closes the screen, and returns true for every back press.
     */
    @Override
    public boolean onBackKeyDown() {
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
        return true;
    }

    /**
     * Copies pay_active entries, keyed by known pay-type codes, into payTypeActivity. For
     * {"2":"x"} the map gets "2" -> "x". Unknown keys are ignored. Malformed JSON leaves the map
     * empty, because it was cleared first.
     */
    public void setPayTypeActivity(String payTypeActivityStr) {
        try {
            payTypeActivity.clear();
            JSONObject jsonObject = new JSONObject(payTypeActivityStr);
            if (jsonObject.has(String.valueOf(WxZhiFu))) {
                payTypeActivity.put(String.valueOf(WxZhiFu), jsonObject.getString(String.valueOf(WxZhiFu)));
            }
            if (jsonObject.has(String.valueOf(ZhiFuBaoZhiFu))) {
                payTypeActivity.put(String.valueOf(ZhiFuBaoZhiFu), jsonObject.getString(String.valueOf(ZhiFuBaoZhiFu)));
            }
            if (jsonObject.has(String.valueOf(CMBankPay))) {
                payTypeActivity.put(String.valueOf(CMBankPay), jsonObject.getString(String.valueOf(CMBankPay)));
            }
            if (jsonObject.has(String.valueOf(UnionPay))) {
                payTypeActivity.put(String.valueOf(UnionPay), jsonObject.getString(String.valueOf(UnionPay)));
            }
            if (jsonObject.has(String.valueOf(BaiDuZhiFu))) {
                payTypeActivity.put(String.valueOf(BaiDuZhiFu), jsonObject.getString(String.valueOf(BaiDuZhiFu)));
            }
            if (jsonObject.has(String.valueOf(XianJinZhiFu))) {
                payTypeActivity.put(String.valueOf(XianJinZhiFu), jsonObject.getString(String.valueOf(XianJinZhiFu)));
            }
            if (jsonObject.has(String.valueOf(CCBPay))) {
                payTypeActivity.put(String.valueOf(CCBPay), jsonObject.getString(String.valueOf(CCBPay)));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The central reply handler: each case matches the key used when the request was sent. The
     * base class sees the reply first.
     */
    @Override
    public void onSucess(int key, String data, boolean isCacheData) {
        super.onSucess(key, data, isCacheData);

        Log.d("xxxxx", "onSucess key: " + key);
        switch (key) {
            case 114://获取优惠券列表
                // Splits coupons so the pop-up lists usable ones (isUsable and coupon_type
                // non-zero) separately. Usable coupons that match couponId or fre_coupon_ids come
                // back selected. When category-2 coupons are already chosen, the unselected
                // category-2 ones are flagged freOver with an error text.
                couponBeanList = JSON.parseArray(data,CouponBeanInfo.class);
                unUsebleCouponList.clear();
                usebleCouponList.clear();
                // "[7,9]" yields "7" and "9". An empty fre_coupon_ids yields a single empty entry.
                String[] fre_coupon_idsArray = fre_coupon_ids.replace("[","").replace("]","").split(",");
                List<String> list= new ArrayList<>();
                for (int i = 0; i < fre_coupon_idsArray.length; i++) {
                    list.add(fre_coupon_idsArray[i]);
                }

                for (int i = 0; i < couponBeanList.size(); i++) {
                    if (couponBeanList.get(i).isUsable()&&couponBeanList.get(i).getCoupon_type()!=0) {//可用券
                        if ((couponId != null && couponId.equals(couponBeanList.get(i).getId())
                        || (list.contains(couponBeanList.get(i).getId())))) {
                            couponBeanList.get(i).setSelected(true);
                        } else {
                            if (fre_coupon_ids != null && !fre_coupon_ids.equals("")
                                    && !fre_coupon_ids.equals("[]") && couponBeanList.get(i).getCoupon_category() == 2) {
                                couponBeanList.get(i).setFreOver(true);
                                couponBeanList.get(i).setFre_error("已抵扣全部运费");
                            }
                        }
                        usebleCouponList.add(couponBeanList.get(i));
                    }else {
                        unUsebleCouponList.add(couponBeanList.get(i));
                    }
                }
                couponPopWindow.setData(this,usebleCouponList,unUsebleCouponList,this, transAmountOrigin, orderAmouuntOrigin);

                break;
            case 115://计算使用优惠券、e卡、余额后的价格
                try {
                    // The total becomes orderAmount, and icard_enable decides whether the balance
                    // row is checkable. The action switch then updates only the row that triggered
                    // this request.
                    PriceModel priceModel = JSON.parseObject(data,PriceModel.class);
                    String total = priceModel.getTotal();
                    String fee_text = priceModel.getFee_text();
                    String fee = priceModel.getFee();
                    int icard_enable = priceModel.getIcard_enable();
                    String delivery = priceModel.getDelivery();
                    setDeliverFee(delivery);
                    orderAmount = Double.parseDouble(total);

                    if (icard_enable > 0) {
                        view_pay_type_recharge.setIsCheck(true);
                    } else {
                        view_pay_type_recharge.setIsCheck(false);
                    }

                    switch (action) {
                        case "1"://优惠券
                            // Kept for the e-card picker, which receives the total left after
                            // coupons.
                            orderAmountCoupon = Double.parseDouble(total);
                            couponFee =  fee;
                            view_pay_type_coupon.setRightTitle(fee_text);
                            if(priceModel.getUseable_coupon_num()!=0){
                                view_pay_type_coupon.setCoupon_number("已选"+priceModel.getUseable_coupon_num()+"张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            }else {
                                view_pay_type_coupon.setCoupon_number("");
                                view_pay_type_coupon.setRightTitle(showCoupon_num);
                            }

                            // A total of zero hides the e-card and balance rows. A positive total
                            // shows them again, but only if the 112 reply allowed them.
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
                            break;
                        case "2"://e卡
                            ecardFee = fee;
                            view_pay_type_ecard.setRightTitle(fee_text);
                            if(priceModel.getUseable_coupon_num()!=0){
                                view_pay_type_coupon.setCoupon_number("已选"+priceModel.getUseable_coupon_num()+"张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            }else {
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
                        case "3"://余额
                            icardFee = fee;
                            if(priceModel.getUseable_coupon_num()!=0){
                                view_pay_type_coupon.setCoupon_number("已选"+priceModel.getUseable_coupon_num()+"张");
                                view_pay_type_coupon.setVisibility(View.VISIBLE);
                            }else {
                                view_pay_type_coupon.setCoupon_number("");
                                view_pay_type_coupon.setRightTitle(showCoupon_num);
                            }

                            // While balance is in use, the row shows fee_text after the default
                            // label. Otherwise it shows the default recharge label.
                            if(view_pay_type_recharge.getIsUseIcard()){
                                SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
                                payRechargeText.append(new SpannableString(showIcard_Text));
                                payRechargeText.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext()," "+fee_text));
                                view_pay_type_recharge.setPayRechargeText(payRechargeText);
                            }else {
                                SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
                                payRechargeText.append(new SpannableString(showIcard_Text+" "));
                                payRechargeText.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(),getString(R.string.pay_recharge_default)));
                                view_pay_type_recharge.setPayRechargeText(payRechargeText);
                            }

                            break;
                    }

                    // If money is still owed, every row is shown, then narrowed to third.all from
                    // the raw reply, and third.usable sets checkability and the preselection. If
                    // nothing is owed, all rows are hidden through "0" and method becomes 0, so
                    // the pay button submits pay type 0.
                    if (orderAmount > 0) {
                        pay_type_text.setVisibility(View.VISIBLE);
                        showPayType("", false);
                        try {
                            String third = new JSONObject(data).getString("third");
                            String all = new JSONObject(third).getString("all");
                            String usable = new JSONObject(third).getString("usable");
                            if (all != null) {
                                showPayType(all.replace("[", "").replace("]", ""), false);
                            }
                            if (usable != null) {
                                // An empty usable list, such as "[]", greys out and disables the
                                // pay button and writes the amount on it instead of a type.
                                if (usable.replace("[", "").replace("]", "").length() < 1) {
                                    bt_pay_btn.setBackgroundResource(R.drawable.btn_disable_gray);
                                    bt_pay_btn.setText(String.format(getString(R.string.pay_money_tips), String.valueOf(orderAmount)));
                                    bt_pay_btn.setClickable(false);
                                    bt_pay_btn.setFocusable(false);
                                } else {
                                    bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                                    bt_pay_btn.setClickable(true);
                                    bt_pay_btn.setFocusable(true);
                                }
                                reInitPayTypeChecked(usable.replace("[", "").replace("]", ""));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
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
                // After coupon or e-card recomputations, balance is applied automatically when its
                // row is clickable, unchecked, allowed and visible, and the user did not set it.
                // Action "3" replies are left out, so the automatic call, which itself asks for
                // action "3", never repeats.
                if (!action.equals("3")) {
                    if(view_pay_type_recharge.isClickable()
                            && !view_pay_type_recharge .isChecked()
                            && !isMineSelect
                            && can_use_icard_coin&&view_pay_type_recharge.getVisibility()== View.VISIBLE){
                        clickAmountPay(true);

                        Log.d("xxxx", "4444444444");
                    } else {
                        isMineSelect = false;
                    }
                }
                break;
            case 160:
                // Non-members see vip_border. The span starts at index 2, after desc's
                // two-character prefix, and covers "¥" plus ads_discount: for "30" it spans
                // indices 2 to 5. Tapping the border opens VipOpenActivity from the pay page.
                vipInfo = JSON.parseObject(data, VipInfo.class);
                if (!vipInfo.isIs_evip()) {
                    vip_border.setVisibility(View.VISIBLE);
                    TextView money = (TextView) vip_border.findViewById(R.id.money);
                    TextView des = (TextView) vip_border.findViewById(R.id.des);
                    money.setText("¥" + vipInfo.getAds_fee() + " >");
                    des.setText("价值¥" + vipInfo.getAds_discount() + "权益，一单回本多用多省！");
                    String desc = "价值¥" + vipInfo.getAds_discount() + "权益，一单回本多用多省！";
                    SpannableString spannableString = new SpannableString(desc);
                    ColorSizeSpan colorSizeSpan = new ColorSizeSpan(Color.parseColor("#00a0e9"), 15, true);
                    spannableString.setSpan(colorSizeSpan, 2, 2 + ("¥" + vipInfo.getAds_discount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    des.setText(spannableString);

                    vip_border.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(DeliverPayActivity.this, VipOpenActivity.class);
                            intent.putExtra("from", "pay_page");
                            startActivity(intent);
                        }
                    });

                } else {
                    vip_border.setVisibility(View.GONE);
                }
                break;
            // Marks the config as a pay-type order. A plain-text success reply means the server
            // settled the orders itself, so events and a toast follow. Otherwise data is SDK order
            // info for method.
            case 116:
                AppConfig.getInstance().setIs_PayType_Order(true);
                if (data.equals("订单支付成功")) {
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                    showPlaceOrderTip();
                    Toast.makeText(this, "付款成功", Toast.LENGTH_LONG).show();
                }

                // method 0 (fully discounted) and any code not listed here start nothing.
                switch (method) {
                    case 6://支付宝支付
                        try {
                            AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                            aliPayOrderInfo.setOrder_info(data);
                            AliPayUtil aliPayUtil=new AliPayUtil(this,aliPayOrderInfo);
                            aliPayUtil.pay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://微信支付
                        try {
                            // Copies the reply's JSON fields into WxPayOrderInfo. The request is
                            // sent only when the app is installed and supports payment. Otherwise
                            // a tip is shown and handling stops.
                            JSONObject wxObject = new JSONObject(data);
                            String app_id = JsonUtil.getString(wxObject, "appid");
                            String partner_id = JsonUtil.getString(wxObject, "partnerid");
                            String prepay_id = JsonUtil.getString(wxObject, "prepayid");
                            String timestamp = JsonUtil.getString(wxObject, "timestamp");
                            String noncestr = JsonUtil.getString(wxObject, "noncestr");
                            String packagestr = JsonUtil.getString(wxObject, "package");
                            String sign = JsonUtil.getString(wxObject, "sign");
                            WxPayOrderInfo wxOrderInfo = new WxPayOrderInfo();
                            wxOrderInfo.setApp_id(app_id);
                            wxOrderInfo.setPartner_id(partner_id);
                            wxOrderInfo.setPrepay_id(prepay_id);
                            wxOrderInfo.setPackagestr(packagestr);
                            wxOrderInfo.setSign(sign);
                            wxOrderInfo.setTimestamp(timestamp);
                            wxOrderInfo.setNoncestr(noncestr);

                            final WxPayUtil wxPayUtil = new WxPayUtil(this, wxOrderInfo);
                            if (!wxPayUtil.isInstallWechat()) {
                                showTipsDialog(getString(R.string.wechat_not_install_tips));
                                return;
                            }
                            if (!(wxPayUtil.isSupportWXPay())) {
                                showTipsDialog(".");
                                return;
                            }
                            wxPayUtil.sendPayReq();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 20://招行支付
                        try {
                            JSONObject cmbObject = new JSONObject(data);
                            String param1 = JsonUtil.getString(cmbObject, "postUrl");
                            String param2 = JsonUtil.getString(cmbObject, "postUrlNew");
                            String param3 = JsonUtil.getString(cmbObject, "jsonRequestData");
                            String param4 = JsonUtil.getString(cmbObject, "jsonRequestDataNew");
                            // If the bank app is installed, the newer URL and data are joined into
                            // one call, and isCmbPayType keeps onResume from reloading. Otherwise
                            // BankPayActivity gets the older URL and data separately.
                            if (isCMBAppInstalled()) {
                                isCmbPayType = true;
                                callCMBAppPay(param2 + "&jsonRequestData=" + param4);
                            } else {
                                startActivity(new Intent(this, BankPayActivity.class).putExtra("Pay_CMBank_Url", param1).putExtra("Pay_CMBank_Data", param3));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 25://银联支付
                        try {
                            JSONObject unionObject = new JSONObject(data);
                            String TN = JsonUtil.getString(unionObject, "tn");
                            String model = "00";//00-生产环境 01-测试环境
                            // Only the tn field of the reply is passed to UPPayAssistEx.startPay,
                            // along with the environment code.
                            UPPayAssistEx.startPay(this, null, null, TN, model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 11://百度支付
                        BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                        baiDuPayOrderInfo.setOrder_info(data);
                        BaiDuPayUtil baiDuPayUtil=new BaiDuPayUtil(this,baiDuPayOrderInfo);
                        baiDuPayUtil.pay();
                        break;
                    case 28://CCB支付
                        try {
                            JSONObject object = new JSONObject(data);
                            final String params = JsonUtil.getString(object, "app_url");

                            // The progress dialog is shown on the main thread before CcbNetPay
                            // runs on a new thread. CcbNetPay gets listener and dialog, and its
                            // messages come back through receivedMessage.
                            if (!dialog.isShowing())
                                dialog.showDialog();

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                   new CcbNetPay(DeliverPayActivity.this,listener,dialog).doStartAppOrH5(params);
                                }
                            };
                            new Thread(runnable).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;
            // A reply that says the order is already paid ends handling at once. No fields change.
            case 112:
                if (data.equals("订单已支付成功")) return;
                // Coupons are fetched with each 112 reply until the default-coupon branch below
                // sets isInit to false.
                if (isInit) {
                    getCouponList();
                }
                PayInfoBean payInfoBean = JSON.parseObject(data, PayInfoBean.class);
                // The server's ordersn, stripped of brackets and quotes, replaces orderIds. If it
                // is missing, the bean takes orderIds, so the order count later still works.
                if (payInfoBean.getOrdersn()!=null) {
                    orderIds = payInfoBean.getOrdersn().replace("[", "").replace("]", "").replace("\"", "");
                } else {
                    payInfoBean.setOrdersn(orderIds);
                }
                isContinue = payInfoBean.getType();
                if (payInfoBean.getType() == 0 && payInfoBean.getPay_status() != null) {
                    if (payInfoBean.getPay_status().equals("4")) {
                        isContinue = 0;
                    } else {
                        isContinue = 0;
                    }
                }
                // On a cancel refresh, only the order numbers and type are updated.
                if (isCancleRefresh) {
                    return;
                }
                if (payInfoBean != null) {
                    choose = payInfoBean.getChoose();
                    if (payInfoBean.isCcb_activity()) {
                        isCCBNewUser = true;
                    }
                    // The recharge promotion is asked for the full order_amount. orderAmountBak
                    // and orderAmount both start from third_amount, the part left for third-party
                    // payment.
                    getRechargeInfo(payInfoBean.getOrder_amount());//期望的金额
                    orderAmountBak = Double.parseDouble(payInfoBean.getThird_amount());//实际需要的金额
                    orderAmount = Double.parseDouble(payInfoBean.getThird_amount());
                    orderAmouuntOrigin = payInfoBean.getOrder_amount();
                    transAmountOrigin = payInfoBean.getTrans_amount();

                    bt_pay_btn.setText(String.format(getString(R.string.pay_btn_common_type), df.format(orderAmount)));
                    try {
                        if (payInfoBean.getPay_text() != null) {
                            String showCouponText = new JSONObject(payInfoBean.getPay_text()).getString("coupon_text");//优惠券
                            view_pay_type_coupon.setRightTitle(showCouponText);
                            showCoupon_num = showCouponText;
                            String showEcardText = new JSONObject(payInfoBean.getPay_text()).getString("ecard_text");//爱离度卡
                            view_pay_type_ecard.setRightTitle(showEcardText);
                            showEcard_num = showEcardText;
                            String showMoneyText = new JSONObject(payInfoBean.getPay_text()).getString("icard_text");//余额
                            showIcard_Text = new JSONObject(payInfoBean.getPay_text()).getString("icard_default_text");
                            // A choose value above 0 makes the three discount rows tappable. The
                            // cancel bar shows for typed orders or pay_status "4". Otherwise the
                            // rows are locked, and for typed orders an empty text hides its row
                            // while a balance text keeps balance locked as checked.
                            if (payInfoBean.getChoose()>0){
                                view_pay_type_coupon.setClickable(true);
                                view_pay_type_coupon.setFocusable(true);
                                view_pay_type_ecard.setClickable(true);
                                view_pay_type_ecard.setFocusable(true);
                                view_pay_type_recharge.setClickable(true);
                                view_pay_type_recharge.setFocusable(true);
                                if (payInfoBean.getType()>0) {
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                }else if (payInfoBean.getPay_status()!=null) {
                                    if (payInfoBean.getPay_status().equals("4")){
                                        ll_cancle_pay_bottom.setVisibility(View.VISIBLE);
                                    }else {
                                        ll_cancle_pay_bottom.setVisibility(View.GONE);
                                    }
                                }else {
                                    ll_cancle_pay_bottom.setVisibility(View.GONE);
                                }
                            }else {
                                view_pay_type_coupon.setClickable(false);
                                view_pay_type_coupon.setFocusable(false);
                                view_pay_type_coupon.setRightArrow(false);
                                view_pay_type_ecard.setClickable(false);
                                view_pay_type_ecard.setFocusable(false);
                                view_pay_type_ecard.setRightArrow(false);
                                view_pay_type_recharge.setClickable(false);
                                view_pay_type_recharge.setFocusable(false);
                                if (payInfoBean.getType()>0) {
                                    ll_cancle_pay_bottom.setVisibility(View.VISIBLE);

                                    if (TextUtils.isEmpty(showCouponText)){
                                        view_pay_type_coupon.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(showEcardText)){
                                        view_pay_type_ecard.setVisibility(View.GONE);
                                    }
                                    if (TextUtils.isEmpty(showMoneyText)){
                                        view_pay_type_recharge.setVisibility(View.GONE);
                                    }else {
                                        view_pay_type_recharge.setChecked(true);
                                        view_pay_type_recharge.setClickable(false);
                                        view_pay_type_recharge.setFocusable(false);
                                    }
                                }else {
                                    ll_cancle_pay_bottom.setVisibility(View.GONE);
                                }
                            }

                            // The balance text is the default label plus the icard_text amount
                            // when one is present, otherwise the default recharge label.
                            SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
                            payRechargeText.append(new SpannableString(showIcard_Text+" "));
                            if (!TextUtils.isEmpty(showMoneyText)){
                                payRechargeText.append(MoneyUtil.getMoneyShowString(CalderexApplication.getAppContext(),showMoneyText));
                            }else {
                                payRechargeText.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(),getString(R.string.pay_recharge_default)));
                            }
                            view_pay_type_recharge.setPayRechargeText(payRechargeText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //YouRAnXi
                    try {
                        // Each youranxi flag of 0 hides its row and records the switch. A missing
                        // key throws, is logged, and leaves the switches after it at their
                        // previous values.
                        JSONObject jsonObject = new JSONObject(payInfoBean.getYouranxi());
                        int can_use_icard_coin = jsonObject.getInt("can_use_icard_coin");
                        if (can_use_icard_coin == 0) {
                            this.can_use_icard_coin = false;
                            view_pay_type_recharge.setVisibility(View.GONE);
                        }else {
                            this.can_use_icard_coin = true;
                            view_pay_type_recharge.setVisibility(View.VISIBLE);
                        }
                        int can_use_ecard = jsonObject.getInt("can_use_ecard");
                        if (can_use_ecard == 0) {
                            this.can_use_ecard = false;
                            view_pay_type_ecard.setVisibility(View.GONE);
                        }else {
                            this.can_use_ecard = true;
                            view_pay_type_ecard.setVisibility(View.VISIBLE);
                        }

                        int can_use_coupon = jsonObject.getInt("can_use_coupon");
                        if (can_use_coupon == 0) {
                            this.can_use_coupon = false;
                            view_pay_type_coupon.setVisibility(View.GONE);
                        }else {
                            this.can_use_coupon = true;
                            view_pay_type_coupon.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (payInfoBean.getChoose()>0){
                        // icard_coin above 0 makes balance checkable and clickable. With choose at
                        // 0 or less, the row is always locked.
                        if (payInfoBean != null && Double.parseDouble(payInfoBean.getIcard_coin()) > 0) {//刷新余额
                            view_pay_type_recharge.setIsCheck(true);
                            view_pay_type_recharge.setClickable(true);
                            view_pay_type_recharge.setFocusable(true);
                        } else {
                            view_pay_type_recharge.setIsCheck(false);
                            view_pay_type_recharge.setClickable(false);
                            view_pay_type_recharge.setFocusable(false);
                        }
                    }else {
                        view_pay_type_recharge.setIsCheck(false);
                        view_pay_type_recharge.setClickable(false);
                        view_pay_type_recharge.setFocusable(false);
                    }


                    if (havaTimeCount) {
                        String str = String.format(getString(R.string.order_pay_info_two), payInfoBean.getOrder_amount());//需要支付的钱
                        SpannableString sb = new SpannableString(str);
                        // Three spans: normal for 0 to 4, special from 4 up to order_amount's
                        // length plus 5, then normal to the end. For "12.50" the special span
                        // covers [4, 10).
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, ((payInfoBean.getOrder_amount()).length() + 4 + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), (payInfoBean.getOrder_amount()).length() + 4 + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_pay_order_value.setText(sb, TextView.BufferType.SPANNABLE);
                        tv_pay_order_price_logic.setVisibility(View.VISIBLE);
                        String transStr = "";
                        // Transport and insurance share one pair of parentheses. With both
                        // present, both appear inside it. With only insurance, it gets its own
                        // parentheses. With only transport, a closing parenthesis is appended.
                        // With neither, the line is hidden. An amount of "0.00" counts as absent.
                        if (!(payInfoBean.getTrans_amount()).equals("0.00")){
                            transStr = transStr + "(含运费"+payInfoBean.getTrans_amount()+ "元 ";
                        }
                        if (!(payInfoBean.getSafe_amount()).equals("0.00")){
                            if (transStr.contains("(")){
                                transStr = transStr +"含保费"+payInfoBean.getSafe_amount()+"元)";
                            }else {
                                transStr = "(含保费"+payInfoBean.getSafe_amount()+"元)";
                            }
                            tv_pay_order_price_logic.setText(transStr);
                        }else{
                            if (transStr.equals("")){
                                tv_pay_order_price_logic.setVisibility(View.GONE);
                            }else{
                                transStr = transStr +")";
                                tv_pay_order_price_logic.setText(transStr);
                            }

                        }
                    } else {
                        String str = "";
                        // A non-negative transport amount uses the two-amount format; a negative
                        // one uses the order-only format.
                        if (Double.parseDouble(payInfoBean.getTrans_amount()) >= 0) {
                            str = String.format(getString(R.string.order_pay_info_one), payInfoBean.getOrder_amount(), payInfoBean.getTrans_amount());
                        } else {
                            str = String.format(getString(R.string.order_pay_info_two), payInfoBean.getOrder_amount());
                        }

                        SpannableString sb = new SpannableString(str);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_special), 4, ((payInfoBean.getOrder_amount()).length() + 4 + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.pay_order_price_normal), (payInfoBean.getOrder_amount()).length() + 4 + 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_pay_order_value.setText(sb, TextView.BufferType.SPANNABLE);
                    }


                    try {
                        JSONObject thirdPay = new JSONObject(payInfoBean.getThird());
                        String all = thirdPay.getString("all");
                        String usable = thirdPay.getString("usable");
                        // pay_active is applied before showPayType, so the rebuilt rows get their
                        // promotion text.
                        if (thirdPay.has("pay_active")) {
                            String payTypeActivityStr = thirdPay.getString("pay_active");
                            setPayTypeActivity(payTypeActivityStr);

                        }
                        if (all != null) {
                            // Typed orders show only the usable types. Other orders show all types
                            // and let reInitPayTypeChecked mark which can be tapped.
                            if (payInfoBean.getType() > 0) {
                                showPayType(usable.replace("[", "").replace("]", ""), true);
                            } else {
                                showPayType(all.replace("[", "").replace("]", ""), true);
                            }
                        }
                        bt_pay_btn.setBackgroundResource(R.drawable.blue_btn_bg);
                        bt_pay_btn.setClickable(true);
                        bt_pay_btn.setFocusable(true);
                        // Same rule as the 115 reply: an orderAmount of zero or less hides every
                        // type and sets method to 0.
                        if(orderAmount > 0){
                            pay_type_text.setVisibility(View.VISIBLE);
                            if (usable != null) {
                                reInitPayTypeChecked(usable.replace("[", "").replace("]", ""));
                            }

                        }else {
                            pay_type_text.setVisibility(View.GONE);
                            showPayType("0",false);
                            method = 0;
                            bt_pay_btn.setText(getString(R.string.pay_done_tips));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The server's default coupon is applied once: only while isInit is true, only
                    // if the user has not dropped coupons, and only for untyped orders. An id of
                    // "0" means no ordinary coupon. If an ordinary or category-2 coupon remains,
                    // the id is published through AppConfig and the price is recomputed with
                    // action "1". When this branch is skipped, balance may be applied
                    // automatically as after a 115 reply.
                    if (payInfoBean.getDefault_coupon()!=null && isShowDefaultCoupon && isInit && isContinue == 0) {//默认优惠券
                        isInit = false;
                        try {
                            if (payInfoBean.getDefault_coupon() != null && payInfoBean.getDefault_coupon().length() > 1) {
                                couponId = JsonUtil.getString(payInfoBean.getDefault_coupon(), "id");

                                // "0" is turned into an empty couponId, so the request builders
                                // send their own "0" fallback, and the pop-up matches no coupon.
                                if (couponId != null && couponId.equals("0")) {
                                    couponId = "";
                                }
                            }
                            if (payInfoBean.getDefault_coupon() != null && payInfoBean.getDefault_coupon().length() > 1) {
                                fre_coupon_ids = JsonUtil.getString(payInfoBean.getDefault_coupon(), "delivery_coupon_ids");
                            }

                            if ((couponId != null && !couponId.equals("")) || (!fre_coupon_ids.equals("")&&!fre_coupon_ids.equals("[]"))) {
                                AppConfig.getInstance().setmCouponId(couponId);
                                isMineSelect = false;
                                getPayOrderPrice("1");
                                Log.d("xxxx", "11111111111888888");
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else if(view_pay_type_recharge.isClickable()
                            && !view_pay_type_recharge .isChecked()
                            && !isMineSelect
                            && can_use_icard_coin&&view_pay_type_recharge.getVisibility()== View.VISIBLE){
                        clickAmountPay(true);
                        Log.d("xxxx", "55555555555");
                    } else{
                        isMineSelect = false;
                    }
                    try{
                        if (havaTimeCount) {
                            coutDown.setVisibility(View.VISIBLE);
                            String createTime = getIntent().getStringExtra("createTime");
                            if (createTime == null) {
                                return;
                            }
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // The deadline is createTime plus 15 minutes (900000 ms). An order
                            // created 10 minutes ago leaves 300000 ms, and the timer updates the
                            // text every second. If the deadline has passed, the screen closes at
                            // once. Without a createTime extra the handler returns before the
                            // countdown.
                            long endTime = DateUtil.date2TimeStamp(createTime) + 15 * 60 * 1000;
                            long time = endTime - System.currentTimeMillis();
                            if (time > 0) {
                                countDownTimer = new CountDownTimer(time, 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        //支付倒计时
                                        coutDown.setText("请在" + DateUtil.getCountTimeChByLong(millisUntilFinished) + "内完成支付，否则订单将自动取消");
                                    }

                                    @Override
                                    public void onFinish() {
                                        finish();
                                        coutDown.setText("支付剩余时间 00:00");
                                    }
                                }.start();
                            } else {
                                finish();
                                coutDown.setText("支付剩余时间 00:00");
                            }
                        } else {
                            // Without a countdown, a one-row list shows how many numbers ordersn
                            // holds. For example, "A1,B2,C3" splits into 3.
                            List dataList = new ArrayList<Map>();
                            Map<String, Object> mapOne = new HashMap<String, Object>();
                            mapOne.put("tv_pay_order_detail_sn", "订单数");
                            mapOne.put("tv_pay_order_detail_count", payInfoBean.getOrdersn().split(",").length);
                            dataList.add(mapOne);
                            SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.pay_order_detail_item, new String[]{"tv_pay_order_detail_sn", "tv_pay_order_detail_count"}, new int[]{R.id.tv_pay_order_detail_sn, R.id.tv_pay_order_detail_count});
                            lv_pay_order_detail.setAdapter(adapter);
                            lv_pay_order_detail.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                break;
            // Reply to the recharge promotion query from getRechargeInfo.
            case 82:
                try {
                    String recharge_money = new JSONObject(data).getString("recharge_money");
                    String gift_money = new JSONObject(data).getString("gift_money");
                    String final_money = new JSONObject(data).getString("final_money");//最终到账
                    // The promotion lines appear only when both the recharge and gift amounts are
                    // positive and balance is allowed. Otherwise they become INVISIBLE and keep
                    // their space in the layout.
                    if (Double.parseDouble(recharge_money) > 0 && Double.parseDouble(gift_money) > 0&&can_use_icard_coin) {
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


            // The Timer waits 1000 ms so the success tip shows before the close and refresh events
            // are posted and the screen finishes. The task runs on the Timer's own thread.
            case 119:
                try {
                    Timer timer = new Timer();
                    showTipsDialog(getString(R.string.cancel_pay_success_tips));
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            EventBus.getDefault().post(new CloseOrderDetailEvent());
                            EventBus.getDefault().post(new RefreshOrderEvent());
                            finish();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the continue-payment request. It starts the same per-method SDK flows as
            // key 116, without the settled-by-server check.
            case 120:
                AppConfig.getInstance().setIs_PayType_Order(true);
                switch (method) {
                    case 6://支付宝支付
                        try {
                            AliPayOrderInfo aliPayOrderInfo = new AliPayOrderInfo();
                            aliPayOrderInfo.setOrder_info(data);
                            AliPayUtil aliPayUtil=new AliPayUtil(this,aliPayOrderInfo);
                            aliPayUtil.pay();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://微信支付
                        try {
                            JSONObject wxObject = new JSONObject(data);
                            String app_id = JsonUtil.getString(wxObject, "appid");
                            String partner_id = JsonUtil.getString(wxObject, "partnerid");
                            String prepay_id = JsonUtil.getString(wxObject, "prepayid");
                            String timestamp = JsonUtil.getString(wxObject, "timestamp");
                            String noncestr = JsonUtil.getString(wxObject, "noncestr");
                            String packagestr = JsonUtil.getString(wxObject, "package");
                            String sign = JsonUtil.getString(wxObject, "sign");
                            WxPayOrderInfo wxOrderInfo = new WxPayOrderInfo();
                            wxOrderInfo.setApp_id(app_id);
                            wxOrderInfo.setPartner_id(partner_id);
                            wxOrderInfo.setPrepay_id(prepay_id);
                            wxOrderInfo.setPackagestr(packagestr);
                            wxOrderInfo.setSign(sign);
                            wxOrderInfo.setTimestamp(timestamp);
                            wxOrderInfo.setNoncestr(noncestr);

                            final WxPayUtil wxPayUtil = new WxPayUtil(this, wxOrderInfo);
                            if (!wxPayUtil.isInstallWechat()) {
                                showTipsDialog(getString(R.string.wechat_not_install_tips));
                                return;
                            }
                            if (!(wxPayUtil.isSupportWXPay())) {
                                showTipsDialog(".");
                                return;
                            }
                            wxPayUtil.sendPayReq();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 20://招行支付
                        try {
                            JSONObject cmbObject = new JSONObject(data);
                            String param1 = JsonUtil.getString(cmbObject, "postUrl");
                            String param2 = JsonUtil.getString(cmbObject, "postUrlNew");
                            String param3 = JsonUtil.getString(cmbObject, "jsonRequestData");
                            String param4 = JsonUtil.getString(cmbObject, "jsonRequestDataNew");
                            if (isCMBAppInstalled()) {
                                isCmbPayType = true;
                                callCMBAppPay(param2 + "&jsonRequestData=" + param4);
                            } else {
                                startActivity(new Intent(this, BankPayActivity.class).putExtra("Pay_CMBank_Url", param1).putExtra("Pay_CMBank_Data", param3));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 25://银联支付
                        try {
                            JSONObject unionObject = new JSONObject(data);
                            String TN = JsonUtil.getString(unionObject, "tn");
                            String model = "00";//00-生产环境 01-测试环境
                            UPPayAssistEx.startPay(this, null, null, TN, model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 11://百度支付
                        BaiDuPayOrderInfo baiDuPayOrderInfo = new BaiDuPayOrderInfo();
                        baiDuPayOrderInfo.setOrder_info(data);
                        BaiDuPayUtil baiDuPayUtil=new BaiDuPayUtil(this,baiDuPayOrderInfo);
                        baiDuPayUtil.pay();
                        break;
                    case 28://CCB支付
                        try {
                            JSONObject object = new JSONObject(data);
                            final String params = JsonUtil.getString(object, "app_url");

                            if (!dialog.isShowing())
                                dialog.showDialog();

                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    new CcbNetPay(DeliverPayActivity.this,listener,dialog).doStartAppOrH5(params);
                                }
                            };
                            new Thread(runnable).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                break;

            // Shows VipSuccessDialog with the expiry date and maximum discount. Inside this case
            // the local named dialog hides the CCBProgressDialog field.
            case 159:
                VipBenefitsBean vipBenefitsBean = JSON.parseObject(data, VipBenefitsBean.class);
                VipSuccessDialog dialog = new VipSuccessDialog(this, R.style.coupon_dialog);
                dialog.setText(true, vipBenefitsBean.getEvip_expired_at(), vipBenefitsBean.getMax_discount());
                dialog.show();
                break;
        }
    }

    /**
     * Requests membership init data under key 159. The reply opens VipSuccessDialog.
     */
    public void getVipInit() {
        httpGet(159, Constants.EVIP_PAGE_INIT, new HashMap<String, String>(), true);
    }

    /**
     * Callbacks that reach this running activity arrive here. setIntent makes the new intent
     * current before handleIntent parses it, and later getIntent calls read it too.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, this);
    }

    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }

    public void onEventMainThread(RechargeIcardEvent event) {
        isMineSelect = false;
        getPayInfo(false);
    }

    public void onEventMainThread(CanclePayEvent event) {
    }

    /**
     * Handles two callback forms: an intent whose action equals the CCB express string and carries
     * CCBPARAM, and a calderex_cmb_order scheme. Both report success by posting
     * PayOrderOnlineEvent, re-posting the place-order tip and showing a toast. The scheme form is
     * always treated as success.
     */
    private void handleIntent(Intent intent, Activity activity) {
        if (intent.getAction() != null) {
            Log.v("ccbPay", intent.getAction());
        }
        // CCBPARAM is split on "&", and the eighth field (index 7) on "=". A value of "Y" counts
        // as success; any other value shows the cancel toast. A string too short to split that far
        // throws, and the exception is only logged.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("comccbpayYOUR_MERCHANT_IDexpress")) {
            try {
                String param = intent.getStringExtra("CCBPARAM");

                //交易状态成功
                if (param != null && param.length() > 1 && param.split("&")[7].split("=")[1].equals("Y")) {
                    EventBus.getDefault().post(new PayOrderOnlineEvent());
                    showPlaceOrderTip();
                    Toast.makeText(activity, "付款成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "取消支付", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (intent != null && intent.getScheme() != null && intent.getScheme().equals("calderex_cmb_order")) {
            EventBus.getDefault().post(new PayOrderOnlineEvent());
            showPlaceOrderTip();
            Toast.makeText(activity, "付款成功", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the coupon list (key 114) with a fresh map, leaving payParams untouched.
     */
    public void getCouponList() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("ordersns", orderIds);
        params.put("uid", (String) SPUtil.getData(DeliverPayActivity.this, "User_Id", ""));
        params.put("client_type", "3");
        httpPost(114, Constants.GET_DELIVER_COUPON_LIST, params);
    }


    /**
     * Called by the coupon pop-up with its full list. Selected category-2 ids are joined into
     * fre_coupon_ids, and the last selected ordinary coupon becomes couponId. Any selection
     * triggers a price recomputation with action "1"; no selection reloads the base info. A new
     * coupon choice also clears e-cards and turns balance off.
     */
    @Override
    public void coonfirm(List<CouponBeanInfo> list) {
        String couponid = "";
        String fre_coupon_ids = "[";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                if (list.get(i).getCoupon_category() == 2) {
                    fre_coupon_ids +=list.get(i).getId()+",";
                } else {
                    couponid = list.get(i).getId();
                }
            }
        }
        couponPopWindow.close();
        this.couponId = couponid;
        // Example: selected category-2 ids 7 and 9 build "[7,9,", and the trailing comma is
        // swapped for "]" to give "[7,9]". With no category-2 coupons the string stays "[" (length
        // 1) and becomes "".
        if(fre_coupon_ids.length()>1) {
            fre_coupon_ids= fre_coupon_ids.substring(0,fre_coupon_ids.length()-1)+"]";//最后一个,除去
        } else {
            fre_coupon_ids = "";
        }
        this.fre_coupon_ids = fre_coupon_ids;

        isMineSelect =false;
        if (this.fre_coupon_ids.equals("") &&  this.couponId.equals("")) {
            isMineSelect =false;
            view_pay_type_coupon.setCoupon_number("");
            getPayInfo(false);
        } else {
            isMineSelect = false;
            getPayOrderPrice("1");
            Log.d("xxxx", "111111111119999999");
        }
        // E-cards are cleared both in preferences and in ecardIds. flagIcard is stepped back only
        // if balance was in use, so its parity still matches the unchecked row.
        SPUtil.saveData(this, "Ecard_Data", "");
        ecardIds = "";
        if(view_pay_type_recharge.getIsUseIcard()){
            flagIcard--;
        }
        view_pay_type_recharge.setPayTypeChecked(false);
        SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
        payRechargeText.append(new SpannableString(showIcard_Text+" "));
        payRechargeText.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(),getString(R.string.pay_recharge_default)));
        view_pay_type_recharge.setPayRechargeText(payRechargeText);
        if (!TextUtils.isEmpty(showEcard_num)) {
            view_pay_type_ecard.setRightTitle(showEcard_num);
        }

    }

    /**
     * Messages from the CcbNetPay flow. Type 1 shows the SDK's own text, type 2 a fixed message
     * about empty merchant parameters, and any other type is ignored.
     */
    @Override
    public void receivedMessage(int type, String message) {
        switch (type) {
            case 1:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "商户参数串不能为空", Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    /**
     * Keys 116, 112, 119 and 120 show the server's error text. Any other key, or an empty text,
     * shows a generic server error instead.
     */
    @Override
    public void onError(int key, String errString, int errCode) {
        Log.d("xxxxx", "onError key: " + key + " data:" + errString);
        super.onError(key, errString, errCode);
        if (errString != null && !errString.equals("")) {
            if (key == 116) {
                Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
            } else if (key == 112) {
                Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
            } else if (key == 119) {
                Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
            } else if (key == 120) {
                Toast.makeText(this, errString, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "服务器未知错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "服务器未知错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registered in onCreate for "sdk_cancel_finish_action" broadcasts. It toasts the sdkremind
     * extra.
     */
    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String remind = intent.getStringExtra("sdkremind");
                Toast.makeText(DeliverPayActivity.this, remind, Toast.LENGTH_SHORT).show();
            }
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setDeliverFee(String fee){

    }

    /**
     * Toggles the balance row. isAuto is true for the automatic selection after a reply and false
     * for a user tap. A user tap sets isMineSelect, so the reply does not toggle the row back. A
     * choose value of 0 or less ignores the call.
     */
    public void clickAmountPay( boolean isAuto) {
        if (choose <= 0) {
            return;
        }
        tempMethod = YuEZhiFu;
        if(!isAuto) {
            isMineSelect = true;
        }
        // A row that is not checkable offers the drop-discounts dialog only to users. The
        // automatic call returns silently, and flagIcard does not advance in either case.
        if (!view_pay_type_recharge.getIsCanCheck()) {
            if(!isAuto) {
                showCancleCouponDialog();
            }
            return;
        }
        // Even parity means balance is on, so this tap turns it off. Odd parity turns it on.
        if (flagIcard % 2 == 0) {//不选中，去掉余额设置
            view_pay_type_recharge.setPayTypeChecked(false);
            SpannableStringBuilder payRechargeText = new SpannableStringBuilder();
            payRechargeText.append(new SpannableString(showIcard_Text+" "));
            payRechargeText.append(MoneyUtil.getMoneyShowCommonString(CalderexApplication.getAppContext(),getString(R.string.pay_recharge_default)));
            view_pay_type_recharge.setPayRechargeText(payRechargeText);
            // Turning balance off recomputes from whatever remains: action "2" with e-cards,
            // action "1" with coupons only, or a base reload when nothing is applied.
            if (!TextUtils.isEmpty(ecardIds)) {
                getPayOrderPrice("2");
                Log.d("xxxx", "11111111111");
            } else {
                if (TextUtils.isEmpty(couponId) && (fre_coupon_ids.equals("[]") || fre_coupon_ids.equals(""))) {
                    getPayInfo(false);
                } else {
                    getPayOrderPrice("1");
                    Log.d("xxxx", "11111111111222222");
                }
            }
        } else {//选中
            // Turning balance on needs the network. On this early return the row stays unchecked
            // and flagIcard does not advance, so the next tap tries again.
            if(!isHasNet()){
                showNetErrorTip();
                return;
            }
            view_pay_type_recharge.setPayTypeChecked(true);
            getPayOrderPrice("3");
            Log.d("xxxx", "11111111111333333333");
        }
        flagIcard++;
    }

    /**
     * Sums the selected usable coupons: coupon_price for category 2, discount for the others. Two
     * category-2 coupons of 5 and 3.5 give a total of 8.5 and a count of 2.
     */
    public void setCouponPrice() {//已选优惠券的总优惠
        BigDecimal totalFee = new BigDecimal("0");
        int allFee = 0;
        for (int i = 0; i < usebleCouponList.size(); i++) {
            if (usebleCouponList.get(i).isSelected()) {
                allFee++;
                if (usebleCouponList.get(i).getCoupon_category()==2){
                    BigDecimal bigDecimal = new BigDecimal(usebleCouponList.get(i).getCoupon_price());
                    totalFee = totalFee.add(bigDecimal);
                }else {
                    BigDecimal bigDecimal = new BigDecimal(usebleCouponList.get(i).getDiscount());
                    totalFee = totalFee.add(bigDecimal);
                }
            }
        }
        // The local total is shown only when there is no ordinary couponId and the total is not
        // zero. Otherwise the row keeps the text set by the last price reply.
        if (TextUtils.isEmpty(couponId)&&totalFee.compareTo(new BigDecimal("0"))!=0) {
            view_pay_type_coupon.setRightTitle("优惠" + totalFee.toString() + "元");
            view_pay_type_coupon.setCoupon_number("已选" + allFee + "张");
        }
    }


}

/*
 * Shows the detail screen for one delivery order and runs the actions a user can take on it. On
 * login, getOrderInfo posts request 108, and onSucess parses the reply into deliverOrderInfoBean
 * and orderInfoBean and then calls the set* methods in a fixed order to fill the header, stage
 * image, clothing list, logistics, addresses, after-sales button, pay breakdown and bottom
 * buttons. Button handlers open pay, complaint, review and date screens or post cancel requests,
 * whose replies come back to onSucess by request id. EventBus events and the complaint result
 * trigger a reload through getOrderInfo, and most handlers read deliverOrderInfoBean, so they need
 * the first reply to have arrived.
 */
package com.calderex.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.ClothingAdapter;
import com.calderex.order.adapter.DeliverOrderPayInfoAdapter;
import com.calderex.order.event.ChangeDeliveryEvent;
import com.calderex.order.event.CloseOrderDetailEvent;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.ClothingOrderInfo;
import com.calderex.order.model.DeliverOrderAddress;
import com.calderex.order.model.DeliverOrderInfoBean;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.DeliverOrderPayInfoBean;
import com.calderex.order.model.DeliverStausBean;
import com.calderex.order.model.FlawItemBean;
import com.calderex.order.model.OrderInfo;
import com.calderex.order.model.OrderListBean;
import com.calderex.order.model.OrderShareModel;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.pay.activity.ExtraPayActivity;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.uikit.dialog.CancleCouponDialog;
import com.calderex.uikit.dialog.CancleOrderDialog;
import com.calderex.uikit.dialog.SharePacketsDialog;
import com.calderex.uikit.view.ExpandableListViewWithNoScrollbar;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.user.event.HideMsgEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.ShowMsgEvent;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.DateUtil;
import com.calderex.utils.KeepingData;
import com.calderex.utils.ParseOrderList;
import com.calderex.utils.ToastUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverOrderDetailActivity extends BaseNetActivity {
    /**
     * Request code passed by jumpToComplaintAct and checked in onActivityResult to tell the
     * complaint screen's result apart from others.
     */
    private static final int REQUEST_CODE_FOR_COMPLAINT = 1;
    /**
     * Compared, ignoring case, with the "entrance" extra; a match makes a finished complaint close
     * this screen with RESULT_OK instead of reloading.
     */
    private static final String ENTRANCE_ONLINE = "在线客服";
    /**
     * Dialog built once in onCreate with a fixed title and message and shown when request 34
     * succeeds.
     */
    private Dialog badTipDialog;
    private TextView title;
    private TextView content;
    TextView tv_order_detail_btn_cancle;
    TextView tv_order_detail_btn_pay;
    TextView tv_order_detail_btn_share;
    TextView tv_order_detail_btn_complain;
    TextView tv_order_detail_btn_cancle_pay;
    TextView tv_order_detail_btn_continue_pay;
    TextView tv_order_detail_btn_comment, tv_order_detail_btn_comment_tips;
    TextView tv_btn_delayed_compensation;
    public RelativeLayout rl_order_info, rl_order_address_info;
    public LinearLayout rl_order_operate;
    public TextView tv_order_detail_ordersn, tv_old_order_detail_ordersn;
    TextView tv_order_detail_order_status;
    public TextView tv_order_detail_order_time;
    public TextView tv_order_detail_address_name;
    public TextView tv_order_detail_user_name, tv_send_order_detail_user_name;
    public TextView tv_order_detail_user_tel, tv_send_order_detail_user_tel;
    public TextView tv_send_order_detail_address_name;
    TextView tv_order_detail_change_order_time;
    public TextView tv_order_detail_order_remarks;
    public TextView tv_order_detail_order_type;
    /**
     * OrderItem_Id is set in onCreate from the list bean's order number.
     */
    private String OrderItem_CityId, OrderItem_Id;
    private String OrderFlagData, entrance;
    /**
     * deliverOrderListBean comes from the launching intent and supplies the pickup time, category,
     * remark, rewash flag and review state; deliverOrderInfoBean is replaced by each reply to
     * request 108 and backs almost every handler.
     */
    private OrderListBean orderListBean;
    private DeliverOrderListBean deliverOrderListBean;
    private ParseOrderList parseOrderList;
    private OrderInfo orderInfoBean;
    private DeliverOrderInfoBean deliverOrderInfoBean;
    private String oldOrderSn;
    /**
     * Full clothing list parsed by setClothView; read by showMoreClothing to decide whether the
     * list can expand and how many items are hidden.
     */
    private List<ClothingOrderInfo> parseClothingDetail;
    /**
     * Click counter for the expand control; an odd value means the full list is shown, an even
     * value the first four items.
     */
    private int showClothingFlag = 0;
    private RotateAnimation animationGo;
    private RotateAnimation animationBack;
    private ClothingAdapter clothingAdapter;
    /**
     * The first four clothing items, set only when the list has more than four, and used to
     * collapse the list again.
     */
    private ArrayList<ClothingOrderInfo> clothingData;
    /**
     * -10 means no order reply has been handled yet; setComplainStatus sets it to 1, and
     * complainBtnClick does nothing until then.
     */
    private int jsonObject = -10;
    private String OrderItem_DeliveryStatus;
    /**
     * Reply to request 162; share button visibility and shareBtnClick both need its status to
     * equal 1.
     */
    private OrderShareModel orderShareModel;
    /**
     * Reused by every getOrderInfo call and cleared first, so each request carries only the
     * current uid and ordersn.
     */
    private HashMap<String, String> orderParams = new HashMap<>();

    TextView countDown;
    private CountDownTimer countDownTimer;
    ImageView iv_delivery_status;
    ImageView iv_chaoshiyipeifu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bundle must hold a "Deliver_Order_List_Bean"; with no such entry
        // deliverOrderListBean is null and the later getOrdersn call throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detial);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        parseOrderList = new ParseOrderList();
        Bundle bundle = this.getIntent().getExtras();
        deliverOrderListBean = (DeliverOrderListBean) bundle.getSerializable("Deliver_Order_List_Bean");
        // The dialog's texts are set here once, so showing it later only needs
        // badTipDialog.show().
        badTipDialog = new Dialog(this, R.style.complainDialog);
        badTipDialog.setContentView(R.layout.black_bg_dialog);
        title = (TextView) badTipDialog.findViewById(R.id.white_title);
        content = (TextView) badTipDialog.findViewById(R.id.white_content);
        title.setText("售后处理中");
        title.setVisibility(View.VISIBLE);
        content.setText("您的售后申请我们已收到，正在处理中请耐心等待");
        entrance = bundle.getString("entrance");
        // The order is loaded only for a logged-in user; otherwise the login screen opens and a
        // later LoginEvent with isLogin false closes this one.
        if (isLogin()) {
            getOrderInfo();
        } else {
            jumpLogin();
        }
        OrderItem_Id = deliverOrderListBean.getOrdersn();

        // Both rotations turn about the view's centre for 500 ms, and setFillAfter keeps the end
        // angle, so the expand arrow stays flipped at 180 degrees until animationBack turns it on
        // to 360.
        animationGo = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationGo.setDuration(500);
        animationGo.setRepeatCount(0);
        animationGo.setFillAfter(true);

        animationBack = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationBack.setDuration(500);
        animationBack.setRepeatCount(0);
        animationBack.setFillAfter(true);
    }

    /**
     * Counts down the 15 minutes allowed for payment after the order was created. The countDown
     * view is made visible before the null check, so it stays visible even without a creation
     * time.
     */
    public void setCountDown() {
        // 倒计时
        countDown.setVisibility(View.VISIBLE);
        String create_order_time = deliverOrderInfoBean.getCreate_order_time();
        if (create_order_time == null) {
            return;
        }
        // Each reply to request 108 can call this again; the old timer is cancelled so only one
        // timer writes to countDown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: order created at 10:00:00 and now is 10:05:00, so time = 15 min - 5 min =
        // 600000 ms and the timer ticks every second for ten minutes. At 10:15:00 or later time is
        // zero or less and no timer starts.
        long l = 15 * 60 * 1000;
        long createTime = DateUtil.date2TimeStamp(create_order_time);
        long currentTime = System.currentTimeMillis();
        long time = createTime + l - currentTime;
        if (time > 0) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is formatted by DateUtil into the remaining time shown
                    // in the prompt.
                    countDown.setText("请在" + DateUtil.getCountTimeChByLong(millisUntilFinished) + "内完成支付，否则订单将自动取消");
                }

                @Override
                public void onFinish() {
                    // 订单自动取消
                    finish();
                    countDown.setText("支付剩余时间 00:00");
                }
            }.start();
        }
    }

    /**
     * Picks the stage image from node_stage 1 to 5, using the "back" image set when refuse_type is
     * "all". Other numbers leave the image unchanged, and a null or non-numeric node_stage throws
     * a parse exception that is caught and printed.
     */
    public void setDeliveryStatus() {
        try {
            switch (Integer.parseInt(deliverOrderInfoBean.getNode_stage())) {
                case 1:
                    if ("all".equals(deliverOrderInfoBean.getRefuse_type())) {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_back_1);
                    } else {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_1);
                    }
                    break;

                case 2:
                    if ("all".equals(deliverOrderInfoBean.getRefuse_type())) {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_back_2);
                    } else {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_2);
                    }
                    break;

                case 3:
                    if ("all".equals(deliverOrderInfoBean.getRefuse_type())) {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_back_3);
                    } else {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_3);
                    }
                    break;

                case 4:
                    if ("all".equals(deliverOrderInfoBean.getRefuse_type())) {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_back_4);
                    } else {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_4);
                    }
                    break;

                case 5:
                    if ("all".equals(deliverOrderInfoBean.getRefuse_type())) {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_back_5);
                    } else {
                        iv_delivery_status.setImageResource(R.drawable.order_delivery_status_5);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the share dialog only when the reply to request 162 had status 1, passing the coupon
     * total, link, title, description and image from that reply.
     */
    public void shareBtnClick() {
        if (orderShareModel != null && orderShareModel.getStatus() == 1) {
            SharePacketsDialog dialog = new SharePacketsDialog(DeliverOrderDetailActivity.this,
                    R.style.order_sharedialog_style,
                    R.layout.share_packets_dialog,
                    orderShareModel.getCoupon_total(),
                    orderShareModel.getUrl(),
                    orderShareModel.getShare_title(),
                    orderShareModel.getShare_desc(),
                    orderShareModel.getShare_img());

            dialog.show();
        }
    }

    /**
     * Processing status "10" or "14" goes to ExtraPayActivity without a timer. Otherwise
     * DeliverPayActivity opens, and it gets the timer flag and the creation time only when
     * count_down is "1", matching the on-screen countdown. Both getProcessing_status and
     * getCount_down must be non-null here.
     */
    public void payBtnClick() {
        if (deliverOrderInfoBean.getProcessing_status().equals("10")
                || deliverOrderInfoBean.getProcessing_status().equals("14")) {
            Intent payint = new Intent();
            payint.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
            payint.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn());
            payint.putExtra("havaTimeCount", false);
            payint.putExtra("createTime", "");
            payint.setClass(this, ExtraPayActivity.class);
            startActivity(payint);
        } else {
            if (deliverOrderInfoBean.getCount_down().equals("1")) {
                Intent intent = new Intent();
                intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn());
                intent.putExtra("havaTimeCount", true);
                intent.putExtra("createTime", deliverOrderInfoBean.getCreate_order_time());
                intent.setClass(DeliverOrderDetailActivity.this, DeliverPayActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, DeliverPayActivity.class).putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn()));
            }
        }
    }

    /**
     * Same routing as payBtnClick for processing statuses "10" and "14"; for other orders the
     * timer flag and creation time are passed when order_type is "shunfeng" or "jindong" rather
     * than when count_down is "1".
     */
    public void continuePay() {
        if (deliverOrderInfoBean.getProcessing_status().equals("10")
                || deliverOrderInfoBean.getProcessing_status().equals("14")) {
            Intent payint = new Intent();
            payint.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
            payint.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn());
            payint.putExtra("havaTimeCount", false);
            payint.putExtra("createTime", "");
            payint.setClass(this, ExtraPayActivity.class);
            startActivity(payint);
        } else {
            if (deliverOrderInfoBean.getOrder_type().equals("shunfeng") || deliverOrderInfoBean.getOrder_type().equals("jindong")) {
                Intent intent = new Intent();
                intent.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
                intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn());
                intent.putExtra("havaTimeCount", true);
                intent.putExtra("createTime", deliverOrderInfoBean.getCreate_order_time());
                intent.setClass(DeliverOrderDetailActivity.this, DeliverPayActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, DeliverPayActivity.class).putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, deliverOrderInfoBean.getOrdersn()));
            }
        }
    }

    /**
     * Builds a throwaway OrderInfo only to feed CancleOrderDialog. can_be_canceled is set to
     * "true" just above, so both checks below pass and the dialog opens whenever the network is
     * up.
     */
    public void cancleBtnClick() {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCan_be_canceled("true");
        orderInfo.setDeliver(true);
        orderInfo.setOrder_id(deliverOrderInfoBean.getOrdersn());
        orderInfo.setDelivery_status("1");
        if (orderInfo.getCan_be_canceled() != null) {
            if (orderInfo.getCan_be_canceled().equals("true")) {
                if (isHasNet()) {
                    final CancleOrderDialog dialog = new CancleOrderDialog(DeliverOrderDetailActivity.this,
                            R.style.customdialog_exchange_style,
                            R.layout.cancle_order_dialog, orderInfo);
                    dialog.show();
                    dialog.setYourListener(new CancleOrderDialog.CancleDialogButtonListener() {

                        @Override
                        public void isCancleOrder(boolean dialogValue) {
                            // The network is checked again on confirm because the connection can
                            // drop while the dialog is open; the cancel request is 121, handled in
                            // onSucess.
                            if (dialogValue) {
                                if (isHasNet()) {
                                    getCancleOrder();
                                }
                            }
                        }
                    });
                } else {
                    showTipsDialog("网络不可用，请检查您的网络连接");
                }
            }
        }
    }

    /**
     * Turns logistics_status into the can_be_commented flag the review screen reads: "18" gives
     * "1", "19" gives "2" and anything else "0". The list bean is changed in place, then passed
     * serialized. A null logistics_status throws here.
     */
    public void commentBtnClick() {
        Intent ordertointent = new Intent();
        if (deliverOrderListBean.getLogistics_status().equals("18")) {
            deliverOrderListBean.setCan_be_commented("1");
        } else if (deliverOrderListBean.getLogistics_status().equals("19")) {
            deliverOrderListBean.setCan_be_commented("2");
        } else {
            deliverOrderListBean.setCan_be_commented("0");
        }
        ordertointent.setClass(DeliverOrderDetailActivity.this,
                DeliverAppraiseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderItem", deliverOrderListBean);
        ordertointent.putExtras(bundle);
        startActivity(ordertointent);
    }

    public void delayedCompensationBtnClick() {
        getTimeoutPeifu();
    }

    /**
     * Does nothing until setComplainStatus has run for a loaded order. Service 0 with price 0
     * opens the complaint form for a result; service 0 with a price opens the detail screen with
     * isPrice true; services 1 and 2 open it with isPrice false; any other value is ignored.
     */
    public void complainBtnClick() {
        if (jsonObject != -10) {
            switch (deliverOrderInfoBean.getComplain_service()) {
                case 0:
                    if (deliverOrderInfoBean.getComplain_price() == 0) {
                        jumpToComplaintAct();
                    } else {
                        Intent complainintent = new Intent(this, DeliverOrderComplainDetailActivity.class);
                        complainintent.putExtra("isPrice", true);
                        complainintent.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
                        startActivity(complainintent);
                    }
                    break;
                case 1:
                    Intent complainintent = new Intent(this, DeliverOrderComplainDetailActivity.class);
                    complainintent.putExtra("isPrice", false);
                    complainintent.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
                    startActivity(complainintent);
                    break;
                case 2:
                    Intent complainintent1 = new Intent(this, DeliverOrderComplainDetailActivity.class);
                    complainintent1.putExtra("isPrice", false);
                    complainintent1.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
                    startActivity(complainintent1);
                    break;
                default:
                    break;
            }
        }
    }

    public void canclePay() {
        showCanclePayDialog();
    }

    /**
     * After confirmation, processing status "14" sends the extra-order cancel (request 130) and
     * any other status the normal cancel (request 119). The dialog is cancelled whichever button
     * is pressed, and the method returns false in all cases.
     */
    public boolean showCanclePayDialog() {
        final CancleCouponDialog dialog = new CancleCouponDialog(
                DeliverOrderDetailActivity.this,
                R.style.customdialog_exchange_style);

        dialog.show();
        dialog.setContent("取消支付后将重新选择支付方式");
        dialog.setLeftContent("不取消了");
        dialog.setRightContent("确认取消");
        dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {

            @Override
            public void setIsCancleCoupon(boolean dialogValue) {
                if (dialogValue) {
                    if ("14".equals(deliverOrderInfoBean
                            .getProcessing_status())) {
                        canclePayExtraOrder();
                    } else {
                        canclePayOrder();
                    }
                }
                dialog.cancel();
            }
        });
        return false;
    }

    /**
     * 跳转到售后
     */
    private void jumpToComplaintAct() {
        Intent intent = new Intent(this, DeliverOrderComplaintActivity.class);
        intent.putExtra("orderSn", deliverOrderInfoBean.getOrdersn());
        // A missing entrance extra is sent on as a fixed default label, so the complaint screen
        // always gets an entrance value.
        String entranceLoc = entrance == null ? "订单详情" : entrance;
        intent.putExtra("entrance", entranceLoc);
        // Started for a result so onActivityResult can either close this screen or reload
        // complaint info.
        startActivityForResult(intent, REQUEST_CODE_FOR_COMPLAINT);
    }

    /**
     * Uses orderInfoBean, parsed from the same reply as deliverOrderInfoBean. It acts only when
     * both change-time fields are present. A remaining count above zero opens the date picker with
     * category, area and order id; otherwise the server's reason is shown. A non-numeric count
     * throws NumberFormatException.
     */
    public void changeTime() {
        if (orderInfoBean != null) {
            if (orderInfoBean.getCan_change_qu_delivery_time() != null
                    && orderInfoBean.getCannot_change_qu_time_reason() != null) {
                if (Integer.parseInt(orderInfoBean
                        .getCan_change_qu_delivery_time_count()) > 0) {
                    Intent intent = new Intent();
                    intent.setClass(DeliverOrderDetailActivity.this,
                            DatePickActivity.class);
                    intent.putExtra("category_id",
                            orderInfoBean.getCategory_id());
                    intent.putExtra("area", orderInfoBean.getArea());
                    intent.putExtra("Order_Id", orderInfoBean.getOrder_id());
                    startActivity(intent);
                } else {
                    showTipsDialog(orderInfoBean
                            .getCannot_change_qu_time_reason());
                }
            }
        }
    }

    public void finishOrderDetail() {
        this.finish();
    }


    /**
     * Normal payment cancel: posts the uid saved in SPUtil (empty string if none) and the order
     * number under the key "ordersns" as request 119.
     */
    public void canclePayOrder() {
        HashMap<String, String> httpParams = new HashMap<>();
        String userId = (String) SPUtil.getData(this, "User_Id", "");
        httpParams.put("uid", userId);
        httpParams.put("ordersns", deliverOrderInfoBean.getOrdersn());
        httpPost(119, Constants.ORDERCANCEL, httpParams, true);
    }

    /**
     * Cancel for status "14" orders: sends ordersn, uid and client_type "3" as request 130, using
     * the httpPost overload that takes no boolean.
     */
    public void canclePayExtraOrder() {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.clear();
        httpParams.put("ordersn", deliverOrderInfoBean.getOrdersn());
        String userId = (String) SPUtil.getData(this, "User_Id", "");
        httpParams.put("uid", userId);
        httpParams.put("client_type", "3");
        httpPost(130, Constants.DELIVER_EXTRAORDERCANCEL, httpParams);
    }

    /**
     * Asks for share data for this order with category_id "1"; the reply (request 162) decides
     * whether the share button shows.
     */
    public void getOrderShare() {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("order_id", deliverOrderInfoBean.getOrdersn());
        httpParams.put("category_id", "1");
        httpGet(162, Constants.GET_HONGBAO_ORDER,
                httpParams, true);
    }

    /**
     * Sends the cancel reason held by AppConfig, or an empty string if none is set, so the
     * parameter is always present; the reply is request 121.
     */
    public void getCancleOrder() {
        HashMap<String, String> httpParams = new HashMap<>();
        String userId = (String) SPUtil.getData(this, "User_Id", "");
        httpParams.put("uid", userId);
        httpParams.put("ordersn", deliverOrderInfoBean.getOrdersn());
        if (AppConfig.getInstance().getCancleOrderString() == null) {
            httpParams.put("cancle_reason", "");
        } else {
            httpParams.put("cancle_reason", AppConfig.getInstance().getCancleOrderString());
        }
        httpPost(121, Constants.DELIVER_ORDER_CACEL,
                httpParams, true);
    }

    /**
     * Requests the delay payout for this order; success (169) opens the payout screen and failure
     * shows the server message as a toast.
     */
    public void getTimeoutPeifu() {
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("ordersn", deliverOrderInfoBean.getOrdersn());
        httpPost(169, Constants.GET_VIP_TIME_OUT_PEIFU, httpParams, true);
    }

    /**
     * Copies the first four items in order; setClothView calls this only for lists longer than
     * four, so the index never runs past the end.
     */
    private ArrayList<ClothingOrderInfo> getClothingData(List<ClothingOrderInfo> parseArray) {
        ArrayList<ClothingOrderInfo> clothingDatas = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            clothingDatas.add(i, parseArray.get(i));
        }
        return clothingDatas;
    }

    private ButterknifeDeliveryViewStup viewStupDelivery;

    /**
     * View holder for the logistics stub, created once when setDeliverStatus first finds logistics
     * entries.
     */
    public class ButterknifeDeliveryViewStup {
        @Bind(R.id.tv_order_detail_washing_duration)
        TextView tv_order_detail_washing_duration;
        @Bind(R.id.tv_show_delivery_new)
        TextView tv_show_delivery_new;
        @Bind(R.id.tv_show_delivery_time)
        TextView tv_show_delivery_time;
        @Bind(R.id.tv_show_delivery_branch)
        TextView tv_show_delivery_branch;
        @Bind(R.id.tv_show_delivery_branch_time)
        TextView tv_show_delivery_branch_time;
        @Bind(R.id.iv_delivery_branch)
        ImageView iv_delivery_branch;

        public ButterknifeDeliveryViewStup(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Opens the logistics detail screen, passing the current order bean when one is loaded and
         * an empty bundle otherwise.
         */
        @OnClick(R.id.rl_delivery_info)
        public void toDeliveryInfo() {
            {
                Intent intent = new Intent();
                intent.setClass(DeliverOrderDetailActivity.this, DeliverOrderInfoActivity.class);
                Bundle bundle = new Bundle();
                if (deliverOrderInfoBean != null)
                    bundle.putSerializable("OrderInfo", deliverOrderInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * View holder that binds the insurance list from a view passed to it.
     */
    public class ButterknifeInsureViewStup {
        @Bind(R.id.list_insure)
        ListViewWithNoScrollbar listInsure;

        public ButterknifeInsureViewStup(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * EventBus calls these onEventMainThread handlers on the main thread; payment, refresh and
     * complaint-success events reload the order through request 108.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(PayOrderEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(RefreshOrderEvent event) {
        getOrderInfo();
    }

    /**
     * A logout event closes the screen because the order data belongs to the logged-in user.
     */
    public void onEventMainThread(LoginEvent event) {
        if (!event.isLogin) {
            this.finish();
        }
    }

    public void onEventMainThread(TradingNewOrderEvent event) {
    }

    public void onEventMainThread(ChangeDeliveryEvent event) {
    }

    public void onEventMainThread(CloseOrderDetailEvent event) {
    }

    public void onEventMainThread(ShowMsgEvent event) {
    }

    public void onEventMainThread(HideMsgEvent event) {
    }

    public void onEventMainThread(PayOrderSimpleEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(ComplaintSuccessEvent event) {
        getOrderInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_COMPLAINT
                && resultCode == RESULT_OK
                && entrance != null
                && entrance.equalsIgnoreCase(ENTRANCE_ONLINE)) {
            // 从在线客服入口进入，售后完成后返回
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_CODE_FOR_COMPLAINT
                && resultCode == RESULT_OK) {
            getComplainInfo();
        }
    }

    private ButterknifePayInfoViewStup viewStupPayinfo;

    /**
     * View holder for the pay-info stub, created the first time setPayInfo shows a paid order.
     */
    public class ButterknifePayInfoViewStup {
        RelativeLayout rl_order_pay_info;
        ListViewWithNoScrollbar lv_pay_order_clothing_detail;
        TextView tv_order_detail_really_money;
        ExpandableListViewWithNoScrollbar el_list_pay_info;

        public ButterknifePayInfoViewStup(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        public void showClothesPayTips() {
        }
    }

    private ButterknifeClothingViewStup viewStupClothing;

    /**
     * View holder for the clothing stub; setClothView creates it once and sets its adapter on each
     * reload.
     */
    public class ButterknifeClothingViewStup {
        TextView order_detail_clothing_count;
        ListViewWithNoScrollbar lv_order_detail_show_clothing;
        LinearLayout ll_show_more_clothing;
        TextView tv_show_more_clothing;
        ImageView iv_show_more_clothing;
        ImageView iv_10;
        TextView tv_clothing_pic;


        public ButterknifeClothingViewStup(final View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Lists of four or fewer items never toggle. Example with 7 items: the first click makes
         * showClothingFlag 1, turns the arrow, gives the adapter all 7 and shows the collapse text
         * with 3; the second makes it 2, turns the arrow back and restores the four-item list. A
         * null parseClothingDetail passes the first check but skips the list swap on odd clicks.
         */
        public void showMoreClothing() {
            if (parseClothingDetail != null && parseClothingDetail.size() <= 4) {
                return;
            }
            showClothingFlag++;
            if (showClothingFlag % 2 != 0) {
                viewStupClothing.iv_show_more_clothing.startAnimation(animationGo);
                if (clothingAdapter != null && parseClothingDetail != null) {
                    viewStupClothing.tv_show_more_clothing.setText("收起其他"
                            + (parseClothingDetail.size() - 4) + "件物品详情");
                    clothingAdapter.parseClothingDetail = parseClothingDetail;
                    clothingAdapter.notifyDataSetChanged();
                }
            } else {
                // clothingData is only set for lists longer than four, so a missing copy means
                // there is nothing to collapse.
                if (clothingData == null) {
                    return;
                }
                viewStupClothing.iv_show_more_clothing.startAnimation(animationBack);
                if (parseClothingDetail != null && parseClothingDetail.size() > 4) {
                    viewStupClothing.tv_show_more_clothing.setText("展开其他"
                            + (parseClothingDetail.size() - 4) + "件物品详情");
                }
                clothingAdapter.parseClothingDetail = clothingData;
                clothingAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The order number comes from the intent's "ordersn" extra, not from deliverOrderListBean, so
     * every reload asks for the order the screen was opened with.
     */
    public void getOrderInfo() {
        orderParams.clear();
        String uid = (String) SPUtil.getData(this, "User_Id", "");
        orderParams.put("uid", uid);
        String ordersn = getIntent().getStringExtra("ordersn");
        orderParams.put("ordersn", ordersn);
        httpPost(108, Constants.GET_DELIVER_ORDER_INFO, orderParams, true);
    }

    public void getComplainInfo() {
    }

    /**
     * Sets the bottom buttons from logistics_status, then lets later blocks override: the
     * pay_status blocks for "shunfeng" and "jingdong" orders, then processing_status "14", "10"
     * and "11". Example: logistics "5", pay_status "0", price "12.00" and processing "14" first
     * shows the pay button, then the "14" block hides it and shows cancel-pay, continue-pay and
     * cancel. Nothing happens when logistics_status is null.
     */
    public void setBottomView() {
        if (deliverOrderInfoBean.getLogistics_status() != null) {
            // Defaults for every status: complaint button shown, cancel button hidden, unless a
            // branch below changes them.
            tv_order_detail_btn_complain.setVisibility(View.VISIBLE);
            tv_order_detail_btn_cancle.setVisibility(View.GONE);
            switch (deliverOrderInfoBean.getLogistics_status()) {
                case "10":
                    rl_order_operate.setVisibility(View.GONE);
                    break;
                case "11":
                case "9":
                case "0":
                    // For a rewash order the operate bar shows without the cancel button; the
                    // break leaves the case early.
                    if (deliverOrderListBean.getRewash() == 1) {
                        rl_order_operate.setVisibility(View.VISIBLE);
                        tv_order_detail_btn_cancle.setVisibility(View.GONE);
                        break;
                    }
                    rl_order_operate.setVisibility(View.VISIBLE);
                    tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
                    break;
                case "6":
                case "5":
                    rl_order_operate.setVisibility(View.VISIBLE);
                    // In statuses "5" and "6" the buttons depend on pay_status; a null pay_status
                    // throws here. With pay_status "0" an order_price of "0.00" keeps the pay
                    // button hidden.
                    if (deliverOrderInfoBean.getPay_status().equals("4")) {
                        tv_order_detail_btn_cancle_pay.setVisibility(View.VISIBLE);
                        tv_order_detail_btn_continue_pay.setVisibility(View.VISIBLE);
                        tv_order_detail_btn_cancle.setVisibility(View.GONE);
                        tv_order_detail_btn_pay.setVisibility(View.GONE);
                    }
                    if (deliverOrderInfoBean.getPay_status().equals("0")) {
                        if (!deliverOrderInfoBean.getOrder_price().equals("0.00")) {
                            tv_order_detail_btn_pay.setVisibility(View.VISIBLE);
                        } else {
                            tv_order_detail_btn_pay.setVisibility(View.GONE);
                        }
                        tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                        tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                        tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                    }
                    if (deliverOrderInfoBean.getPay_status().equals("1")) {
                        tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                        tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                        tv_order_detail_btn_pay.setVisibility(View.GONE);
                        tv_order_detail_btn_cancle.setVisibility(View.GONE);
                    }
                    break;
                case "3":
                    // Status "3" ends with the comment button and its tips hidden.
                    tv_order_detail_btn_comment.setVisibility(View.VISIBLE);
                    tv_order_detail_btn_comment.setText("评价");
                    tv_order_detail_btn_comment.setVisibility(View.GONE);
                    tv_order_detail_btn_comment_tips.setVisibility(View.GONE);
                    break;
                case "18":
                    tv_order_detail_btn_comment.setVisibility(View.VISIBLE);
                    // Status "18" turns the comment button into a grey label with its own
                    // background and text colour.
                    tv_order_detail_btn_comment.setBackgroundResource(R.drawable.order_commeted_bg);
                    tv_order_detail_btn_comment.setTextColor(getResources().getColor(R.color.yijingpingjiaziti));
                    tv_order_detail_btn_comment.setText("已评价");
                    tv_order_detail_btn_comment_tips.setVisibility(View.GONE);
                    break;
                case "19"://已过期
                    // Status "19" hides the complaint button and shows the comment button as a
                    // grey label.
                    tv_order_detail_btn_complain.setVisibility(View.GONE);
                    tv_order_detail_btn_comment.setBackgroundResource(R.drawable.order_commeted_bg);
                    tv_order_detail_btn_comment.setTextColor(getResources().getColor(R.color.yijingpingjiaziti));
                    tv_order_detail_btn_comment.setVisibility(View.VISIBLE);
                    tv_order_detail_btn_comment.setText("已过期");
                    tv_order_detail_btn_comment_tips.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            // A null processing status becomes empty so the equals checks below never throw and
            // match none of "10", "14" or "11".
            if (deliverOrderInfoBean.getProcessing_status() == null) {
                deliverOrderInfoBean.setProcessing_status("");
            }
            // pay_status "4" on a "shunfeng" or "jingdong" order shows the cancel-pay,
            // continue-pay and cancel buttons instead of pay.
            boolean canPayAfter = deliverOrderInfoBean.getPay_status().equals("4")
                    && (deliverOrderInfoBean.getOrder_type()
                    .equals("shunfeng") || deliverOrderInfoBean
                    .getOrder_type().equals("jingdong"));
            if (canPayAfter) {
                tv_order_detail_btn_cancle_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_continue_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
                tv_order_detail_btn_pay.setVisibility(View.GONE);
            }

            boolean waitPay = deliverOrderInfoBean.getPay_status().equals(
                    "0")
                    && (deliverOrderInfoBean.getOrder_type().equals(
                    "shunfeng") || deliverOrderInfoBean
                    .getOrder_type().equals("jingdong"));
            if (waitPay) {
                tv_order_detail_btn_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
            }

            boolean paid = deliverOrderInfoBean.getPay_status().equals("1")
                    && (deliverOrderInfoBean.getOrder_type().equals("shunfeng") || deliverOrderInfoBean
                    .getOrder_type().equals("jingdong"));
            if (paid) {
                tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                tv_order_detail_btn_pay.setVisibility(View.GONE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
            }

            // Processing status checks run last, so they override every button choice made above.
            if (deliverOrderInfoBean.getProcessing_status().equals("14")) {
                tv_order_detail_btn_cancle_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_continue_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
                tv_order_detail_btn_pay.setVisibility(View.GONE);
            }
            if (deliverOrderInfoBean.getProcessing_status().equals("10")) {
                tv_order_detail_btn_pay.setVisibility(View.VISIBLE);
                tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
            }
            if (deliverOrderInfoBean.getProcessing_status().equals("11")) {
                tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
                tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
                tv_order_detail_btn_pay.setVisibility(View.GONE);
                tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads logistics_description as a JSON array. Entry 0 fills the newest-entry views and entry
     * 1, if present, the second row; with one entry the second row and its icon are hidden. With
     * no entries the stub is never inflated.
     */
    public void setDeliverStatus() {
        List<DeliverStausBean> parseArray = JSON.parseArray(deliverOrderInfoBean.getLogistics_description(), DeliverStausBean.class);
        if (parseArray != null && parseArray.size() > 0) {
            if (viewStupDelivery == null) {
                // A ViewStub leaves the layout once inflated, so later findViewById calls for it
                // would return null; the holder is cached and the stub inflated only once.
                View delivery_stub = ((ViewStub) findViewById(R.id.delivery_stub)).inflate();
                viewStupDelivery = new ButterknifeDeliveryViewStup(delivery_stub);
            }
            viewStupDelivery.tv_order_detail_washing_duration.setText("");
            viewStupDelivery.tv_show_delivery_new.setText(parseArray.get(0).getDescription());
            viewStupDelivery.tv_show_delivery_time.setText(parseArray.get(0).getDate() + " " + parseArray.get(0).getTime());

            if (parseArray.size() > 1) {
                viewStupDelivery.tv_show_delivery_branch.setText(parseArray.get(1).getDescription());
                viewStupDelivery.tv_show_delivery_branch_time.setText(parseArray.get(1).getDate() + " " + parseArray.get(1).getTime());
            } else {
                viewStupDelivery.tv_show_delivery_branch.setVisibility(View.GONE);
                viewStupDelivery.tv_show_delivery_branch_time.setVisibility(View.GONE);
                viewStupDelivery.iv_delivery_branch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Parses clothes_fenjian into the item list, turns each item's comma-separated image list into
     * a JSON array of image entries stored on the item, and sets an adapter with either all items
     * or, above four, the first four plus an expand control.
     */
    public void setClothView() {
        if (deliverOrderInfoBean.getClothes_fenjian() != null) {
            parseClothingDetail = JSON.parseArray(deliverOrderInfoBean.getClothes_fenjian(), ClothingOrderInfo.class);
        } else {
            parseClothingDetail = null;
        }
        // The clothing stub is inflated on the first call and reused after that, as for the other
        // stubs.
        if (viewStupClothing == null) {
            View clothings_stub = ((ViewStub) findViewById(R.id.clothings_stub)).inflate();
            viewStupClothing = new ButterknifeClothingViewStup(clothings_stub);
        }
        if (parseClothingDetail != null && parseClothingDetail.size() > 0) {
            boolean has_uploaded_pictures = false;
            // Picture label and icon start hidden and are shown only when at least one item has an
            // image string longer than one character.
            viewStupClothing.tv_clothing_pic.setVisibility(View.GONE);
            viewStupClothing.iv_10.setVisibility(View.GONE);

            for (int i = 0; i < parseClothingDetail.size(); i++) {
                if ((parseClothingDetail.get(i).getImg() != null)
                        && (parseClothingDetail.get(i).getImg().length() > 1)) {

                    if (TextUtils.isEmpty(parseClothingDetail.get(i).getImg())) {
                        parseClothingDetail.get(i).setXiaci_images(null);
                    } else {
                        // Example: an image string "a.jpg,b.jpg" gives two entries, each with its
                        // URL, a fixed suffix appended for the thumbnail, and the item's condition
                        // as its label.
                        String[] split = parseClothingDetail.get(i).getImg()
                                .split(",");
                        List<FlawItemBean> flawItemList = new ArrayList<>();
                        for (int j = 0; j < split.length; j++) {
                            FlawItemBean imageBean = new FlawItemBean();
                            imageBean.setImage_url(split[j]);
                            if (parseClothingDetail.get(i).getCloth_condition() != null) {
                                // When a condition exists and can_wash is "false", the condition
                                // is replaced by a fixed label for both the item and each image; a
                                // null can_wash throws here.
                                if (parseClothingDetail.get(i).getCan_wash().equals("false")) {
                                    parseClothingDetail.get(i).setCloth_condition("不能洗需退回");
                                    imageBean.setXiaci("不能洗需退回");
                                } else {
                                    imageBean.setXiaci(parseClothingDetail.get(i).getCloth_condition());
                                }
                            } else {
                                imageBean.setXiaci("");
                            }
                            imageBean.setThumbnail_url(split[j]
                                    + "?imageView2/2/w/500/h/500/q/10");
                            flawItemList.add(imageBean);
                        }

                        if (parseClothingDetail.get(i).getCloth_condition() != null) {
                            if (parseClothingDetail.get(i).getCan_wash().equals("false")) {
                                parseClothingDetail.get(i).setCloth_condition("不能洗需退回");
                            }
                        }
                        String xiaciJson = JSON.toJSONString(flawItemList);
                        parseClothingDetail.get(i).setXiaci_images(xiaciJson);
                    }
                    viewStupClothing.tv_clothing_pic.setVisibility(View.VISIBLE);
                    viewStupClothing.iv_10.setVisibility(View.VISIBLE);
                    has_uploaded_pictures = true;
                }
            }

            // One open flag per item, all null at first, sized to the full list even when the
            // adapter gets only four items.
            Boolean[] isOpen = new Boolean[parseClothingDetail.size()];
            if (parseClothingDetail.size() > 4) {
                clothingData = getClothingData(parseClothingDetail);
                // Kept in the field so showMoreClothing can swap this adapter's list between the
                // four-item copy and the full list.
                clothingAdapter = new ClothingAdapter(DeliverOrderDetailActivity.this, clothingData, isOpen, has_uploaded_pictures);
                viewStupClothing.lv_order_detail_show_clothing.setAdapter(clothingAdapter);

                viewStupClothing.tv_show_more_clothing.setText("展开其他"
                        + (parseClothingDetail.size() - 4) + "件物品详情");
            } else {
                // A local adapter is enough here because a list of four or fewer never toggles.
                ClothingAdapter clothingAdapter = new ClothingAdapter(DeliverOrderDetailActivity.this, parseClothingDetail, isOpen, has_uploaded_pictures);

                viewStupClothing.lv_order_detail_show_clothing.setAdapter(clothingAdapter);
                viewStupClothing.tv_show_more_clothing.setVisibility(View.GONE);
                viewStupClothing.iv_show_more_clothing.setVisibility(View.GONE);
            }
        } else {
            viewStupClothing.iv_show_more_clothing.setVisibility(View.GONE);
        }
    }

    /**
     * Fills both address blocks: the first from the plain name, phone and address fields, the
     * second from the *_song fields. A null address_info throws here.
     */
    public void setAddress() {
        DeliverOrderAddress order_address = deliverOrderInfoBean.getAddress_info();
        rl_order_address_info.setVisibility(View.VISIBLE);
        tv_order_detail_user_name.setText("姓名：" + order_address.getUsername());
        tv_order_detail_user_tel.setText(order_address.getTel());
        tv_order_detail_address_name.setText(order_address.getUser_address());

        tv_send_order_detail_user_name.setText("姓名：" + order_address.getUsername_song());
        tv_send_order_detail_user_tel.setText(order_address.getTel_song());
        tv_send_order_detail_address_name.setText(order_address.getUser_address_song());
    }

    /**
     * Shows the complaint button and sets jsonObject to 1, which unlocks complainBtnClick. Service
     * 0 with price 0 gets the apply label; service 0 with a price, and service 1, get the details
     * label with layout weight 1.2 and a 10-pixel right margin. Other values keep the current
     * label.
     */
    public void setComplainStatus() {
        try {
            tv_order_detail_btn_complain.setVisibility(View.VISIBLE);
            jsonObject=1;
            switch (deliverOrderInfoBean.getComplain_service()) {
                case 0:
                    if (deliverOrderInfoBean.getComplain_price() == 0) {
                        tv_order_detail_btn_complain.setText("申请售后");
                    } else {
                        tv_order_detail_btn_complain
                                .setLayoutParams(new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                        LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) tv_order_detail_btn_complain
                                .getLayoutParams();
                        margin.setMargins(0, 0, 10, 0);
                        tv_order_detail_btn_complain.setText("售后详情");
                    }
                    break;
                case 1:
                    tv_order_detail_btn_complain
                            .setLayoutParams(new LinearLayout.LayoutParams(
                                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f));
                    LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) tv_order_detail_btn_complain
                            .getLayoutParams();
                    margin.setMargins(0, 0, 10, 0);
                    tv_order_detail_btn_complain.setText("售后详情");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the order header only when an order number is present. The pickup time, category and
     * remark come from the list bean passed in the intent, not from the reply.
     */
    public void setOrderInfo() {
        /*订单信息*/
        if (deliverOrderInfoBean.getOrdersn() != null) {
            rl_order_info.setVisibility(View.VISIBLE);
            tv_order_detail_ordersn.setText("订单编号：" + deliverOrderInfoBean.getOrdersn());

            // For a rewash order opened without isOrigin, the original order number is shown with
            // two spaces inserted at this order's number length minus 6; for two 16-character
            // numbers the spaces go after the 10th character of the original number.
            if (!deliverOrderInfoBean.getRewash().equals("0")) {
                if (getIntent().getBooleanExtra("isOrigin", false)) {
                    StringBuffer stringBuffer = new StringBuffer("订单编号：");
                    tv_order_detail_order_status.setText(deliverOrderInfoBean.getOrdersn());
                } else {
                    StringBuilder stringBuilder = new StringBuilder(deliverOrderInfoBean.getRewash_ori_ordersn());
                    tv_old_order_detail_ordersn.setVisibility(View.VISIBLE);
                    tv_old_order_detail_ordersn.setText(
                            "原始订单编号: " + stringBuilder.insert(deliverOrderInfoBean.getOrdersn().length() - 6, "  "));
                    StringBuffer stringBuffer = new StringBuffer("订单编号：");
                    tv_order_detail_order_status.setText(stringBuffer.append(deliverOrderInfoBean.getOrdersn()));
                }
            } else {
                StringBuffer stringBuffer = new StringBuffer("订单编号：");
                tv_order_detail_order_status.setText(deliverOrderInfoBean.getOrdersn());
            }

            StringBuffer stringBuffer1 = new StringBuffer("取件时间：");
            stringBuffer1.append(deliverOrderListBean.getWashing_date()).append(" ").append(deliverOrderListBean.getWashing_time());
            tv_order_detail_order_time.setText(stringBuffer1);

            tv_order_detail_change_order_time.setVisibility(View.GONE);

            StringBuffer stringBuffer2 = new StringBuffer("服务项目：");
            tv_order_detail_order_type.setText(stringBuffer2.append(deliverOrderListBean.getCategory_name()));

            // A null remark hides the remark line; an empty remark still shows the label.
            if (deliverOrderListBean.getRemark() == null) {
                tv_order_detail_order_remarks.setVisibility(View.GONE);
            } else {
                StringBuffer stringBuffer3 = new StringBuffer("备注信息：");
                stringBuffer3.append(deliverOrderListBean.getRemark());
                tv_order_detail_order_remarks.setText(stringBuffer3);
            }
        }
    }

    /**
     * Shows the price breakdown only for pay statuses "1", "3" and "6". Rows come from the items
     * in clothes_pay plus freight, insurance and, for processing status "11", price difference,
     * each added only when its amount is not the string "0.00".
     */
    public void setPayInfo() {
        if (deliverOrderInfoBean.getPay_status().equals("1") || deliverOrderInfoBean.getPay_status().equals("3")
                || deliverOrderInfoBean.getPay_status().equals("6")) {
            if (viewStupPayinfo == null) {
                final View pay_stub = ((ViewStub) findViewById(R.id.payinfo_stub)).inflate();
                viewStupPayinfo = new ButterknifePayInfoViewStup(pay_stub);
            }
            viewStupPayinfo.tv_order_detail_really_money.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            DeliverOrderPayInfoBean pay_info = deliverOrderInfoBean.getPrice_info();
            // The amount actually paid is copied into the price bean so the expandable adapter can
            // show it.
            pay_info.setShi_fu_kuan(deliverOrderInfoBean.getShi_fu_kuan());

            DeliverOrderPayInfoAdapter payInfoAdapter = new DeliverOrderPayInfoAdapter(this, pay_info);
            viewStupPayinfo.el_list_pay_info.setAdapter(payInfoAdapter);
            viewStupPayinfo.el_list_pay_info.setGroupIndicator(null);


            // 支付详情
            List<Map<String, String>> lists = new ArrayList<>();
            try {
                // Bad clothes_pay JSON is caught and printed, leaving only the fee rows. A null
                // item list is replaced by an empty one so the loop runs zero times.
                JSONObject jsonObject = new JSONObject(deliverOrderInfoBean.getClothes_pay());
                List<ClothingOrderInfo> clothing_type = JSON.parseArray(
                        jsonObject.getString("clothes_info"), ClothingOrderInfo.class);
                if (clothing_type == null) {
                    clothing_type = new ArrayList<>();
                }
                for (int i = 0; i < clothing_type.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("tv_pay_order_detail_name", clothing_type.get(i).getCloth_title());
                    map.put("tv_pay_order_detail_count", "x" + clothing_type.get(i).getCount());
                    map.put("tv_pay_order_detail_money", clothing_type.get(i).getSingle_shi_fu_kuan() + "元");
                    map.put("tv_prepay_order_money", "");
                    lists.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Fee rows put the amount in the count column and leave the money column empty.
            if (!pay_info.getLogistics_fee().equals("0.00")) {
                Map<String, String> map = new HashMap<>();
                map.put("tv_pay_order_detail_name", "运费");
                map.put("tv_pay_order_detail_count", pay_info.getLogistics_fee() + "元");
                map.put("tv_pay_order_detail_money", "");
                map.put("tv_prepay_order_money", "");
                lists.add(map);
            }
            if (!pay_info.getSafe_price().equals("0.00")) {
                Map<String, String> map = new HashMap<>();
                map.put("tv_pay_order_detail_name", "保费");
                map.put("tv_pay_order_detail_count", pay_info.getSafe_price() + "元");
                map.put("tv_pay_order_detail_money", "");
                map.put("tv_prepay_order_money", "");
                lists.add(map);
            }
            if (!pay_info.getChajia_price().equals("0.00") && deliverOrderInfoBean.getProcessing_status().equals("11")) {
                Map<String, String> map = new HashMap<>();
                map.put("tv_pay_order_detail_name", "差价");
                map.put("tv_pay_order_detail_count", pay_info.getChajia_price() + "元");
                map.put("tv_pay_order_detail_money", "");
                map.put("tv_prepay_order_money", "");
                lists.add(map);
            }

            // With no rows, the item list and the paid-amount line are both hidden.
            if (lists.size() == 0) {
                viewStupPayinfo.lv_pay_order_clothing_detail.setVisibility(View.GONE);
                viewStupPayinfo.tv_order_detail_really_money.setVisibility(View.GONE);
            } else {
                // Only the three keys listed here are bound to views; the tv_prepay_order_money
                // entry in each row map is never shown.
                SimpleAdapter adapter = new SimpleAdapter(
                        this,
                        lists,
                        R.layout.order_pay_detail_item,
                        new String[]{"tv_pay_order_detail_name", "tv_pay_order_detail_count", "tv_pay_order_detail_money"},
                        new int[]{R.id.tv_pay_order_detail_name, R.id.tv_pay_order_detail_count, R.id.tv_pay_order_detail_money});
                if (viewStupPayinfo != null) {
                    viewStupPayinfo.lv_pay_order_clothing_detail.setAdapter(adapter);
                }
            }
        }
    }


    @Override
    public void onSucess(int requestId, String response, boolean fromCache) {
        super.onSucess(requestId, response, fromCache);
        switch (requestId) {
            case 108:
                // The reply is parsed twice, into the delivery bean for display and into OrderInfo
                // for changeTime. The setters below must run after this, since each reads
                // deliverOrderInfoBean.
                deliverOrderInfoBean = JSON.parseObject(response, DeliverOrderInfoBean.class);
                orderInfoBean = JSON.parseObject(response, OrderInfo.class);
                if (deliverOrderInfoBean.getCount_down().equals("1")) {
                    setCountDown();
                }
                // Started before the setters so the share reply (162) can arrive while the screen
                // fills in.
                getOrderShare();
                setOrderInfo();
                setDeliveryStatus();
                setClothView();
                setDeliverStatus();
                setAddress();
                setComplainStatus();
                // setPayInfo reads price_info directly, so it is skipped when the reply has none.
                if (deliverOrderInfoBean.getPrice_info() != null) {
                    setPayInfo();
                }
                setBottomView();

                //洗衣超时售后
                if (deliverOrderInfoBean.getWash_deadline_info() != null) {
                    if (deliverOrderInfoBean.getWash_deadline_info().getIs_show() == 1) {
                        Intent intent = new Intent(this,DelayedCompensationActivity.class);
                        intent.putExtra("amount", ""+deliverOrderInfoBean.getWash_deadline_info().getPrice());
                        startActivity(intent);
                    }
                }
                //是否显示  延时配送赔付按钮
                if (deliverOrderInfoBean.getChaoshipeifu() == 1) {
                    tv_btn_delayed_compensation.setVisibility(View.VISIBLE);
                } else {
                    tv_btn_delayed_compensation.setVisibility(View.GONE);
                }

                if (deliverOrderInfoBean.getChaoshipeifu() == 2) {
                    iv_chaoshiyipeifu.setVisibility(View.VISIBLE);
                } else {
                    iv_chaoshiyipeifu.setVisibility(View.GONE);
                }
                break;
            case 33:
                showTipsDialog("取消支付成功");
                EventBus.getDefault().post(new RefreshOrderEvent());
                this.finish();
                break;
            case 34:
                badTipDialog.show();
                getComplainInfo();
                break;
            case 36:
                break;
            // A successful normal payment cancel shows a tip and posts RefreshOrderEvent, which
            // also reloads this screen through its handler.
            case 119://取消支付成功
                showTipsDialog("取消支付成功");
                EventBus.getDefault().post(new RefreshOrderEvent());
                break;
            case 121://取消订单成功
                try {
                    showTipsDialog("订单已取消");
                    // The Handler uses the looper of the thread calling onSucess; after 2000 ms it
                    // posts a refresh and closes the screen so the tip stays visible first.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new RefreshOrderEvent());
                            finish();
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 130:
                try {
                    // TimerTask runs on the Timer's own background thread after 1000 ms, then
                    // posts close and refresh events and finishes the screen.
                    Timer timer = new Timer();
                    showTipsDialog(this.getString(R.string.cancel_pay_success_tips));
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
            case 162:
                orderShareModel = JSON.parseObject(response,
                        OrderShareModel.class);
                // The share button shows only for a reply with status 1, the same test
                // shareBtnClick uses.
                if (orderShareModel != null && orderShareModel.getStatus() == 1) {
                    tv_order_detail_btn_share.setVisibility(View.VISIBLE);
                } else {
                    tv_order_detail_btn_share.setVisibility(View.GONE);
                }
                break;
            case 169:
                // The payout amount is read as a string from the reply's "fee" field. isEnd is
                // true only when node_stage parses to 5, the last stage that setDeliveryStatus
                // shows.
                String fee = JSON.parseObject(response).getString("fee");
                Intent intent = new Intent(this, DelayedCompensationVipActivity.class);
                intent.putExtra("amount", fee);
                intent.putExtra("isEnd", Integer.parseInt(deliverOrderInfoBean.getNode_stage()) == 5);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(int requestId, String errorMsg, int statusCode) {
        super.onError(requestId, errorMsg, statusCode);
        // Only the delay-payout request shows its error to the user; errors for other ids are left
        // to the base class.
        switch (requestId) {
            case 169:
                ToastUtil.show(errorMsg);
                break;
        }
    }
}

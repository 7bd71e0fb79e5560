/*
 * Shows one order's detail screen and the actions the order allows. onCreate reads the order id
 * from the extras and, when the user is logged in, requests the detail. onSucess routes each reply
 * by its request id. The detail reply replaces orderListBean and orderInfoBean, fills the info,
 * address, delivery, clothing, pay and action sections in that order, and then asks for the share
 * data. The button handlers read orderListBean, so they assume a detail has loaded, and most of
 * them end in a request or another screen whose success reloads the detail. Sections kept in
 * ViewStubs are inflated once and reused on later reloads.
 */
package com.calderex.order.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.onlinechat.ui.OnlineChatActivity;
import com.calderex.order.adapter.ClothPayBaseAdapter;
import com.calderex.order.adapter.ClothingAdapter;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.ClothPayInfoBean;
import com.calderex.order.model.ClothingOrderInfo;
import com.calderex.order.model.OrderDeliveryInfo;
import com.calderex.order.model.OrderInfo;
import com.calderex.order.model.OrderListBean;
import com.calderex.order.model.OrderShareModel;
import com.calderex.pay.activity.PayActivity;
import com.calderex.pay.activity.PrepayOrderlistActivity;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.uikit.dialog.CancleCouponDialog;
import com.calderex.uikit.dialog.CancleOrderDialog;
import com.calderex.uikit.dialog.SharePacketsDialog;
import com.calderex.uikit.view.ExpandableListViewWithNoScrollbar;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 普通（小e上门）订单详情。The order comes as "Order_List_Bean", or as "OrderItem_Id" with the
 * optional "OrderFlagData" (FANXI: a rewash order, FANXIS: the original of one), "OrderItem_Sn"
 * (the original order number) and "entrance". The detail (16) is loaded on open and on every
 * payment, complaint or refresh event.
 */
public class OrderDetialActivity extends BaseNetActivity {
    /**
     * Request code for the complaint screen; onActivityResult acts only when this code comes back
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_COMPLAINT = 1;
    /**
     * When entrance equals this text, ignoring case, a successful complaint closes this screen
     * with RESULT_OK instead of reloading it.
     */
    private static final String ENTRANCE_ONLINE = "在线客服";

    /**
     * Action row; hidden in onCreate and shown only after setBottomView has run for a loaded
     * detail.
     */
    public LinearLayout rl_order_operate;
    public RelativeLayout rl_order_info, rl_order_address_info;
    public TextView tv_order_detail_user_name, tv_order_detail_user_tel, tv_order_detail_address_name;
    public TextView tv_send_order_detail_user_name, tv_send_order_detail_user_tel, tv_send_order_detail_address_name;
    public TextView tv_order_detail_ordersn, tv_old_order_detail_ordersn;
    public TextView tv_order_detail_order_time, tv_order_detail_order_type, tv_order_detail_order_remarks;
    TextView tv_order_detail_btn_share;
    TextView tv_order_detail_btn_pay;
    TextView tv_order_detail_btn_cancle;
    TextView tv_order_detail_btn_comment, tv_order_detail_btn_comment_tips;
    TextView tv_order_detail_btn_cuidan;
    TextView tv_order_detail_btn_complain;
    TextView tv_order_detail_btn_onlinechat;
    TextView tv_order_detail_order_status;
    ImageView iv_delivery_status;
    TextView tv_order_detail_change_order_time;
    TextView tv_order_detail_btn_cancle_pay;
    TextView tv_order_detail_btn_continue_pay;
    TextView tv_btn_delayed_compensation;
    ImageView iv_chaoshiyipeifu;

    /**
     * Id sent with every detail and share request; taken from the extras, then overwritten by each
     * detail reply.
     */
    private String OrderItem_Id;
    private String OrderFlagData;
    private String entrance;
    /**
     * Null when the screen was opened by id alone, until the first detail reply replaces it; the
     * button handlers read it, so they assume a detail has loaded.
     */
    private OrderListBean orderListBean;
    /**
     * Parsed from the same detail reply as orderListBean; it supplies the pay status, and it is
     * handed to the delivery section, the pay section and the cancel dialog.
     */
    private OrderInfo orderInfoBean;
    private OrderShareModel orderShareModel;
    /**
     * Full garment list from the last detail reply; the expand toggle swaps the adapter between it
     * and clothingData.
     */
    private List<ClothingOrderInfo> parseClothingDetail;
    /**
     * First four garments when there are more than four, otherwise null, which makes
     * showMoreClothing do nothing.
     */
    private ArrayList<ClothingOrderInfo> clothingData;
    private ClothingAdapter clothingAdapter;
    /**
     * Number of expand taps since the last reload; an odd value means the full list is showing.
     */
    private int showClothingFlag = 0;
    /**
     * On expand the arrow turns from 0° to 180° about its centre, and on collapse from 180° to
     * 360°; fillAfter keeps the final angle, so each turn starts where the previous one stopped.
     */
    private RotateAnimation animationGo;
    private RotateAnimation animationBack;

    /**
     * Inflated delivery stub, kept because a ViewStub can be inflated only once and is removed
     * from the layout afterwards.
     */
    private View deliveryView;
    private com.calderex.order.viewSub.ButterknifeDeliveryViewStup viewStupDelivery;
    /**
     * Built on the first inflation of the pay stub and reused on every later reload.
     */
    private com.calderex.order.viewSub.ButterknifePayInfoViewStup viewStupPayinfo;
    /**
     * Created together with the clothing stub on first use and reused, since that stub cannot
     * inflate twice.
     */
    private ButterknifeClothingViewStup viewStupClothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which fills the view fields used just
        // below.
        setContentView(R.layout.activity_order_detial);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A passed bean wins: its order id is used, and any OrderItem_Id in the extras is
            // ignored.
            orderListBean = (OrderListBean) bundle.getSerializable("Order_List_Bean");
            OrderItem_Id = orderListBean != null ? orderListBean.getOrder_id() : bundle.getString("OrderItem_Id");
            OrderFlagData = bundle.getString("OrderFlagData");
            entrance = bundle.getString("entrance");
            // The original order number shows only for a FANXI order that came with OrderItem_Sn;
            // without a bundle the field keeps its layout visibility.
            if ("FANXI".equals(OrderFlagData) && bundle.getString("OrderItem_Sn") != null) {
                tv_old_order_detail_ordersn.setVisibility(View.VISIBLE);
                tv_old_order_detail_ordersn.setText("原始订单编号：" + bundle.getString("OrderItem_Sn"));
            } else {
                tv_old_order_detail_ordersn.setVisibility(View.GONE);
            }
        }
        // Hidden until setBottomView decides which buttons the loaded status allows.
        rl_order_operate.setVisibility(View.GONE);

        // Both animations are built once here and shared by every expand and collapse tap.
        animationGo = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationGo.setDuration(500);
        animationGo.setFillAfter(true);
        animationBack = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationBack.setDuration(500);
        animationBack.setFillAfter(true);

        // Without a login no detail request is sent from here.
        if (isLogin()) {
            getOrderInfo();
        } else {
            jumpLogin();
        }
    }

    /**
     * The reply is handled under id 16 in onSucess, which rebuilds every section; every event
     * handler and success path that needs fresh data comes through here.
     */
    public void getOrderInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", OrderItem_Id);
        httpGet(16, Constants.GET_ORDER_INFO, params, true);
    }

    /**
     * Called after each detail load, because it needs the loaded orderListBean for the category
     * id; its reply (162) sets whether the share button shows.
     */
    public void getOrderShare() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", OrderItem_Id);
        params.put("category_id", orderListBean.getCategory_id());
        httpGet(162, Constants.GET_HONGBAO_ORDER, params);
    }

    public void finishOrderDetail() {
        finish();
    }

    /**
     * Does nothing unless the last share reply had status 1, the same test that shows the button.
     */
    public void shareBtnClick() {
        if (orderShareModel != null && orderShareModel.getStatus() == 1) {
            new SharePacketsDialog(this, R.style.order_sharedialog_style, R.layout.share_packets_dialog,
                    orderShareModel.getCoupon_total(), orderShareModel.getUrl(), orderShareModel.getShare_title(),
                    orderShareModel.getShare_desc(), orderShareModel.getShare_img()).show();
        }
    }

    /**
     * Same routing as the list row: a pay warning asks first, then the orders to settle open in
     * PrepayOrderlistActivity.
     */
    public void payBtnClick() {
        if (orderListBean.getIs_pay_warn()) {
            final CancleCouponDialog dialog = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
            dialog.show();
            dialog.setContent(orderListBean.getPay_warn_message());
            dialog.setContentTitle("合并支付");
            dialog.setLeftContent("取消");
            dialog.setRightContent("继续");
            dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                @Override
                public void setIsCancleCoupon(boolean isCanclePayAll) {
                    dialog.cancel();
                    // A true answer from the dialog goes on to the settlement list; the dialog is
                    // closed first either way.
                    if (isCanclePayAll) {
                        toPrepayOrderList();
                    }
                }
            });
        } else {
            toPrepayOrderList();
        }
    }

    /**
     * Passes the loaded order's id and city to the settlement list.
     */
    private void toPrepayOrderList() {
        Intent intent = new Intent(this, PrepayOrderlistActivity.class);
        intent.putExtra("OrderItem_Id", orderListBean.getOrder_id());
        intent.putExtra("OrderItem_CityId", orderListBean.getCity_id());
        startActivity(intent);
    }

    public void continuePay() {
        // Order_Ids is a one-element bracketed list, so order 123 gives "[123]", while
        // Pay_Order_Id carries the bare id.
        startActivity(new Intent(this, PayActivity.class).putExtra("Order_Ids", "[" + orderListBean.getOrder_id() + "]").putExtra("Pay_Order_Id", orderListBean.getOrder_id()));
    }

    /**
     * Asks before cancelling a payment in progress; only a confirmed answer sends request 33,
     * whose success reloads the detail.
     */
    public void canclePay() {
        final CancleCouponDialog dialog = new CancleCouponDialog(this, R.style.customdialog_exchange_style);
        dialog.show();
        dialog.setContent("取消支付后将重新选择支付方式");
        dialog.setLeftContent("不取消了");
        dialog.setRightContent("确认取消");
        dialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
            @Override
            public void setIsCancleCoupon(boolean dialogValue) {
                if (dialogValue) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderListBean.getOrder_id());
                    httpPost(33, Constants.GET_ORDER_CANCLE_PAY, params, true);
                }
                // Closed after either answer.
                dialog.cancel();
            }
        });
    }

    public void cancleBtnClick() {
        // Checked before the dialog opens, so no cancel dialog appears while offline.
        if (!isHasNet()) {
            showTipsDialog("网络不可用，请检查您的网络连接");
            return;
        }
        // The dialog receives the loaded OrderInfo; a true answer from it sends request 39.
        CancleOrderDialog dialog = new CancleOrderDialog(this, R.style.customdialog_exchange_style, R.layout.cancle_order_dialog, orderInfoBean);
        dialog.show();
        dialog.setYourListener(new CancleOrderDialog.CancleDialogButtonListener() {
            @Override
            public void isCancleOrder(boolean dialogValue) {
                if (dialogValue) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("order_id", orderListBean.getOrder_id());
                    String reason = AppConfig.getInstance().getCancleOrderString();
                    // The reason text is read from AppConfig; a null reason is sent as an empty
                    // string, so the parameter is always present.
                    params.put("cancel_reason", reason == null ? "" : reason);
                    httpPost(39, Constants.GET_ORDER_CANCLED, params, true);
                }
            }
        });
    }

    public void commentBtnClick() {
        Intent intent = new Intent(this, AppraiseActivity.class);
        // Category "61" adds from=goHomeWash for AppraiseActivity.
        if ("61".equals(orderListBean.getCategory_id())) {
            intent.putExtra("from", "goHomeWash");
        }
        intent.putExtra("orderItem", orderListBean);
        startActivity(intent);
    }

    /**
     * 催单: dials the courier of the current leg; the delivery courier once the clothes are on
     * their way back.
     */
    public void cuidanBtnClick() {
        String status = orderListBean.getDelivery_status();
        // Statuses "2", "7" and "15" pick the courier_phone_song number; every other status, null
        // included, picks courier_phone_qu.
        String phone = ("2".equals(status) || "7".equals(status) || "15".equals(status))
                ? orderListBean.getCourier_phone_song() : orderListBean.getCourier_phone_qu();
        // A null or one-character number dials nothing.
        if (phone != null && phone.length() > 1) {
            try {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void complainBtnClick() {
        Intent intent = new Intent(this, ComplaintActivity.class);
        intent.putExtra("order_id", OrderItem_Id);
        // A missing entrance is sent as 订单详情; the same field decides in onActivityResult whether
        // to close or reload.
        intent.putExtra("entrance", entrance == null ? "订单详情" : entrance);
        startActivityForResult(intent, REQUEST_CODE_FOR_COMPLAINT);
    }

    public void keepTradingClick() {
        startActivity(new Intent(this, OnlineChatActivity.class));
    }

    /**
     * A positive remaining count opens the date picker; otherwise the server's reason is shown.
     */
    public void changeTime() {
        // Nothing happens when no order has loaded or the count is missing; the count text is
        // parsed as an int, so "2" opens the picker and "0" shows the server's reason.
        if (orderListBean != null && orderListBean.getCan_change_qu_delivery_time_count() != null) {
            if (Integer.parseInt(orderListBean.getCan_change_qu_delivery_time_count()) > 0) {
                Intent intent = new Intent(this, DatePickActivity.class);
                intent.putExtra("category_id", orderListBean.getCategory_id());
                intent.putExtra("area", orderListBean.getArea());
                intent.putExtra("Order_Id", orderListBean.getOrder_id());
                startActivity(intent);
            } else {
                showTipsDialog(orderListBean.getCannot_change_qu_time_reason());
            }
        }
    }

    public void delayedCompensationBtnClick() {
        // Sends the order number; success (169) opens the compensation screen, and failure shows
        // the server's message as a toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("ordersn", orderListBean.getOrder_sn());
        httpPost(169, Constants.GET_VIP_TIME_OUT_PEIFU, params, true);
    }

    /**
     * Fills the order block from orderListBean plus the raw reply, which supplies category_name
     * and comment.
     */
    public void setOrderInfo(JSONObject json) {
        rl_order_info.setVisibility(View.VISIBLE);
        tv_order_detail_ordersn.setText("订单编号：" + orderListBean.getOrder_sn());
        tv_order_detail_order_status.setText(orderListBean.getDelivery_status_text());
        // Category "61" labels the time 服务时间; every other category labels it 取件时间.
        tv_order_detail_order_time.setText(("61".equals(orderListBean.getCategory_id()) ? "服务时间：" : "取件时间：") + orderListBean.getYuyue_qujian_time());
        // Falls back to the bean's good text when the reply has no category_name.
        tv_order_detail_order_type.setText("服务项目：" + json.optString("category_name", orderListBean.getGood()));
        String remark = json.optString("comment", "");
        // A missing or empty comment hides the remarks row.
        if (remark.length() == 0) {
            tv_order_detail_order_remarks.setVisibility(View.GONE);
        } else {
            tv_order_detail_order_remarks.setVisibility(View.VISIBLE);
            tv_order_detail_order_remarks.setText("备注信息：" + remark);
        }
        // The change-time link needs the flag "1" and is never offered for categories "61" and
        // "17".
        if ("1".equals(orderListBean.getCan_change_qu_delivery_time()) && !"61".equals(orderListBean.getCategory_id())
                && !"17".equals(orderListBean.getCategory_id())) {
            tv_order_detail_change_order_time.setVisibility(View.VISIBLE);
        } else {
            tv_order_detail_change_order_time.setVisibility(View.GONE);
        }
    }

    public void setAddress(JSONObject json) {
        // A missing address parses from "{}" into a bean with no user name, which hides the whole
        // section.
        AddressBean address = JSON.parseObject(json.optString("address", "{}"), AddressBean.class);
        if (address == null || address.getUsername() == null) {
            rl_order_address_info.setVisibility(View.GONE);
            return;
        }
        rl_order_address_info.setVisibility(View.VISIBLE);
        // Null parts become empty strings, so the joined line never shows "null"; city "A", a null
        // area and address "B" give "AB".
        String line = (address.getCity() == null ? "" : address.getCity()) + (address.getArea() == null ? "" : address.getArea())
                + (address.getAddress() == null ? "" : address.getAddress());
        tv_order_detail_user_name.setText(address.getUsername());
        tv_order_detail_user_tel.setText(address.getTel());
        tv_order_detail_address_name.setText(line);
        // The send rows repeat the contact and address shown in the pickup rows.
        tv_send_order_detail_user_name.setText(address.getUsername());
        tv_send_order_detail_user_tel.setText(address.getTel());
        tv_send_order_detail_address_name.setText(line);
    }

    /**
     * The progress section: the two latest steps, with a tap to the full list.
     */
    public void setDeliveryInfo(JSONObject json) {
        List<OrderDeliveryInfo> steps = JSON.parseArray(json.optString("delivery_info", "[]"), OrderDeliveryInfo.class);
        // With no steps the method returns early, so a section inflated by an earlier load keeps
        // its old content.
        if (steps == null || steps.size() == 0) {
            return;
        }
        // Inflated on first use only, because the same stub cannot be inflated a second time.
        if (deliveryView == null) {
            deliveryView = ((ViewStub) findViewById(R.id.delivery_stub)).inflate();
        }
        // The helper is rebuilt on every load with a copy of the steps and the current order.
        viewStupDelivery = new com.calderex.order.viewSub.ButterknifeDeliveryViewStup(deliveryView, this, new ArrayList<>(steps), orderListBean);
        viewStupDelivery.setDuration(orderInfoBean);
    }

    public void setClothView(JSONObject json) {
        // Kept in a field because the expand toggle in ButterknifeClothingViewStup reads it.
        parseClothingDetail = JSON.parseArray(json.optString("clothes", "[]"), ClothingOrderInfo.class);
        if (parseClothingDetail == null || parseClothingDetail.size() == 0) {
            return;
        }
        if (viewStupClothing == null) {
            viewStupClothing = new ButterknifeClothingViewStup(((ViewStub) findViewById(R.id.clothings_stub)).inflate());
        }
        // Sums the garment counts; a count that does not parse as an int, null included, counts as
        // one, so counts "2", "x" and "1" show 共4件.
        int count = 0;
        for (ClothingOrderInfo info : parseClothingDetail) {
            try {
                count += Integer.parseInt(info.getCount());
            } catch (NumberFormatException e) {
                count++;
            }
        }
        viewStupClothing.order_detail_clothing_count.setText("共" + count + "件");
        viewStupClothing.tv_clothing_pic.setVisibility(View.GONE);
        viewStupClothing.iv_10.setVisibility(View.GONE);
        // One entry per garment, all null at the start, handed to the adapter together with the
        // rows.
        Boolean[] isOpen = new Boolean[parseClothingDetail.size()];
        // Every reload starts collapsed, so the next tap expands.
        showClothingFlag = 0;
        // With more than four garments only the first four are shown; six garments show four rows
        // and the label 展开其他2件物品详情.
        if (parseClothingDetail.size() > 4) {
            clothingData = new ArrayList<>(parseClothingDetail.subList(0, 4));
            clothingAdapter = new ClothingAdapter(this, clothingData, isOpen, false);
            viewStupClothing.ll_show_more_clothing.setVisibility(View.VISIBLE);
            viewStupClothing.tv_show_more_clothing.setText("展开其他" + (parseClothingDetail.size() - 4) + "件物品详情");
        } else {
            // Cleared so that a toggle tap does nothing on a short list.
            clothingData = null;
            clothingAdapter = new ClothingAdapter(this, parseClothingDetail, isOpen, false);
            viewStupClothing.ll_show_more_clothing.setVisibility(View.GONE);
        }
        viewStupClothing.lv_order_detail_show_clothing.setAdapter(clothingAdapter);
    }

    /**
     * Paid orders list what was paid for each garment.
     */
    public void setPayInfo(JSONObject json) {
        // Only an order whose pay_status is "1" gets this section; for any other order the stub is
        // neither inflated nor updated.
        if (!"1".equals(orderInfoBean.getPay_status())) {
            return;
        }
        if (viewStupPayinfo == null) {
            viewStupPayinfo = new com.calderex.order.viewSub.ButterknifePayInfoViewStup(((ViewStub) findViewById(R.id.payinfo_stub)).inflate(), this, null);
        }
        // Hands the loaded OrderInfo and the FANXI flag to the section before the paid amount and
        // the per-garment rows.
        viewStupPayinfo.setOrdePayInfo(orderInfoBean, null, OrderFlagData, null);
        // A reply without shi_fu_kuan passes null.
        viewStupPayinfo.reallPay(json.optString("shi_fu_kuan", null));
        // Reads the same clothes array as setClothView, this time as pay rows; a null parse
        // becomes an empty list.
        List<ClothPayInfoBean> pays = JSON.parseArray(json.optString("clothes", "[]"), ClothPayInfoBean.class);
        viewStupPayinfo.setAdpater(new ClothPayBaseAdapter(this, pays == null ? new ArrayList<ClothPayInfoBean>() : pays));
    }

    /**
     * The action row follows delivery_status the way the order list rows do.
     */
    public void setBottomView(JSONObject json) {
        // Every conditional button is hidden first because this runs on each reload; otherwise a
        // button shown for an earlier status would stay visible.
        tv_order_detail_btn_pay.setVisibility(View.GONE);
        tv_order_detail_btn_cancle.setVisibility(View.GONE);
        tv_order_detail_btn_comment.setVisibility(View.GONE);
        tv_order_detail_btn_comment_tips.setVisibility(View.GONE);
        tv_order_detail_btn_cuidan.setVisibility(View.GONE);
        tv_order_detail_btn_cancle_pay.setVisibility(View.GONE);
        tv_order_detail_btn_continue_pay.setVisibility(View.GONE);
        // Complaint and online chat show for every status.
        tv_order_detail_btn_complain.setVisibility(View.VISIBLE);
        tv_order_detail_btn_onlinechat.setVisibility(View.VISIBLE);
        rl_order_operate.setVisibility(View.VISIBLE);
        // A null status becomes "", which matches no case and leaves only those two buttons.
        String status = orderListBean.getDelivery_status() == null ? "" : orderListBean.getDelivery_status();
        switch (status) {
            case "0":
            case "11":
                String canCancel = json.optString("can_be_canceled");
                // Either "true" or "1" in can_be_canceled allows cancelling.
                if ("true".equals(canCancel) || "1".equals(canCancel)) {
                    tv_order_detail_btn_cancle.setVisibility(View.VISIBLE);
                }
                break;
            case "1":
            case "9":
                // A payment in progress offers cancel-pay and continue-pay; otherwise a payable
                // order whose is_fanxidan is not "true" offers pay; otherwise only 催单 shows.
                if ("true".equals(orderListBean.getPay_in_process())) {
                    tv_order_detail_btn_cancle_pay.setVisibility(View.VISIBLE);
                    tv_order_detail_btn_continue_pay.setVisibility(View.VISIBLE);
                } else if ("true".equals(orderListBean.getCan_be_paid()) && !"true".equals(orderListBean.getIs_fanxidan())) {
                    tv_order_detail_btn_pay.setVisibility(View.VISIBLE);
                } else {
                    tv_order_detail_btn_cuidan.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
            case "15":
                tv_order_detail_btn_cuidan.setVisibility(View.VISIBLE);
                break;
            case "3":
                // The 评价 button and its tip appear only when can_be_commented is "0".
                if ("0".equals(orderListBean.getCan_be_commented())) {
                    tv_order_detail_btn_comment.setVisibility(View.VISIBLE);
                    tv_order_detail_btn_comment.setText("评价");
                    tv_order_detail_btn_comment_tips.setVisibility(View.VISIBLE);
                }
                break;
            case "finish":
                // A finished order always shows the greyed button: enabled as 已评价 when
                // can_be_commented is "1", otherwise disabled as 已过期.
                tv_order_detail_btn_comment.setVisibility(View.VISIBLE);
                tv_order_detail_btn_comment.setBackgroundResource(R.drawable.order_commeted_bg);
                tv_order_detail_btn_comment.setTextColor(getResources().getColor(R.color.yijingpingjiaziti));
                if ("1".equals(orderListBean.getCan_be_commented())) {
                    tv_order_detail_btn_comment.setText("已评价");
                    tv_order_detail_btn_comment.setEnabled(true);
                } else {
                    tv_order_detail_btn_comment.setText("已过期");
                    tv_order_detail_btn_comment.setEnabled(false);
                }
                break;
            default:
                break;
        }
        // chaoshipeifu 1 shows the compensation button, 2 shows the compensated image, and 0 or a
        // missing value shows neither.
        int chaoshipeifu = json.optInt("chaoshipeifu", 0);
        tv_btn_delayed_compensation.setVisibility(chaoshipeifu == 1 ? View.VISIBLE : View.GONE);
        iv_chaoshiyipeifu.setVisibility(chaoshipeifu == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSucess(int requestId, String response, boolean fromCache) {
        super.onSucess(requestId, response, fromCache);
        // Each reply is routed by the request id it was sent with.
        switch (requestId) {
            case 16:
                try {
                    JSONObject json = new JSONObject(response);
                    // The same reply is parsed twice, once for each bean type, and OrderItem_Id is
                    // refreshed from it.
                    orderListBean = JSON.parseObject(response, OrderListBean.class);
                    orderInfoBean = JSON.parseObject(response, OrderInfo.class);
                    OrderItem_Id = orderListBean.getOrder_id();
                    // The order matters: the delivery and pay sections read the orderInfoBean
                    // parsed above, and getOrderShare reads the new orderListBean.
                    setOrderInfo(json);
                    setAddress(json);
                    setDeliveryInfo(json);
                    setClothView(json);
                    setPayInfo(json);
                    setBottomView(json);
                    getOrderShare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 33:
                showTipsDialog("取消支付成功");
                // Posts a refresh for any subscriber, then reloads this screen directly.
                EventBus.getDefault().post(new RefreshOrderEvent());
                getOrderInfo();
                break;
            case 39:
                showTipsDialog("订单已取消");
                // Waits two seconds so the tip can be seen before the refresh event is posted and
                // the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RefreshOrderEvent());
                        finish();
                    }
                }, 2000);
                break;
            case 162:
                orderShareModel = JSON.parseObject(response, OrderShareModel.class);
                // The share button shows only for status 1, matching the check in shareBtnClick.
                tv_order_detail_btn_share.setVisibility(orderShareModel != null && orderShareModel.getStatus() == 1 ? View.VISIBLE : View.GONE);
                break;
            case 169:
                Intent intent = new Intent(this, DelayedCompensationVipActivity.class);
                // The reply's fee becomes the amount extra; isEnd is true only when the status is
                // "finish".
                intent.putExtra("amount", JSON.parseObject(response).getString("fee"));
                intent.putExtra("isEnd", "finish".equals(orderListBean.getDelivery_status()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(int requestId, String errorMsg, int statusCode) {
        super.onError(requestId, errorMsg, statusCode);
        // Only the compensation request reports its error here; other failures are left to the
        // base class.
        if (requestId == 169) {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, a cancelled complaint included, changes nothing.
        if (requestCode == REQUEST_CODE_FOR_COMPLAINT && resultCode == RESULT_OK) {
            if (ENTRANCE_ONLINE.equalsIgnoreCase(entrance)) {
                setResult(RESULT_OK);
                finish();
            } else {
                getOrderInfo();
            }
        }
    }

    /**
     * Each payment, refresh and complaint event below reloads the whole detail.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(PayOrderEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(PayOrderSimpleEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(RefreshOrderEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(ComplaintSuccessEvent event) {
        getOrderInfo();
    }

    public void onEventMainThread(LoginEvent event) {
        // A logout closes the screen; a login changes nothing.
        if (!event.isLogin) {
            finish();
        }
    }

    /**
     * The garment section: four rows, the rest behind "展开".
     */
    public class ButterknifeClothingViewStup {
        TextView order_detail_clothing_count;
        ListViewWithNoScrollbar lv_order_detail_show_clothing;
        LinearLayout ll_show_more_clothing;
        TextView tv_show_more_clothing;
        TextView tv_clothing_pic;
        ImageView iv_show_more_clothing;
        ImageView iv_10;

        public ButterknifeClothingViewStup(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Switches the list between the first four garments and all of them, and does nothing for
         * four or fewer. An odd tap count expands with animationGo, an even one collapses with
         * animationBack; each tap swaps the adapter's list and redraws it.
         */
        public void showMoreClothing() {
            if (parseClothingDetail == null || parseClothingDetail.size() <= 4 || clothingData == null) {
                return;
            }
            showClothingFlag++;
            if (showClothingFlag % 2 != 0) {
                iv_show_more_clothing.startAnimation(animationGo);
                tv_show_more_clothing.setText("收起其他" + (parseClothingDetail.size() - 4) + "件物品详情");
                clothingAdapter.parseClothingDetail = parseClothingDetail;
            } else {
                iv_show_more_clothing.startAnimation(animationBack);
                tv_show_more_clothing.setText("展开其他" + (parseClothingDetail.size() - 4) + "件物品详情");
                clothingAdapter.parseClothingDetail = clothingData;
            }
            clothingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Kept for its binder; the delivery section is built by viewSub.ButterknifeDeliveryViewStup.
     */
    public class ButterknifeDeliveryViewStup {
        TextView tv_order_detail_washing_duration;
        TextView tv_show_delivery_branch_time;
        TextView tv_show_delivery_time;
        TextView tv_show_delivery_new;
        TextView tv_show_delivery_branch;
        ImageView iv_delivery_branch;

        /**
         * Opens the full delivery list; the order is passed only once it has loaded.
         */
        public void toDeliveryInfo() {
            Intent intent = new Intent(OrderDetialActivity.this, DeliveryInfoActivity.class);
            if (orderListBean != null) {
                intent.putExtra("OrderInfo", orderListBean);
            }
            startActivity(intent);
        }
    }

    /**
     * Kept for its binder, like the delivery section.
     */
    public class ButterknifeInsureViewStup {
        ListViewWithNoScrollbar listInsure;
    }

    /**
     * Kept for its binder; the pay section is built by viewSub.ButterknifePayInfoViewStup.
     */
    public class ButterknifePayInfoViewStup {
        ExpandableListViewWithNoScrollbar el_list_pay_info;
        TextView tv_order_detail_really_money;
        RelativeLayout rl_order_pay_info;
        ListViewWithNoScrollbar lv_pay_order_clothing_detail;

        public void showClothesPayTips() {
        }
    }
}

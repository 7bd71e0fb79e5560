/*
 * Shows one list of delivery coupons, either as the user's wallet or, when Use_Conpon_Type is set,
 * as a picker whose choice goes back to the caller as the activity result. For a logged-in user,
 * onCreate reads the extras and posts the list request. onSucess routes responses by request code
 * to fill the RecyclerView, show the order coupon text or finish an exchange. A coupon is picked
 * when a CouponBeanInfo arrives as an EventBus event. An exchange runs from the dialog opened by
 * exchangeCoupon, through getCouponBind, to code 76.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.DefaultEvent;
import com.calderex.pay.adapter.coupon.CouponRecyclerAdapter;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.uikit.dialog.CouponExchangeDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 配送支付选择优惠券  以及我的优惠券界面
 */
public class DeliverCouponActivity extends BaseNetActivity  {

    LinearLayout ll_coupon_exchange;

    RecyclerView couponList;

    ImageView no_coupon_img;
    TextView no_coupon_tips;

    TextView coupon_info_btn;

    ImageView activity_coupon_back_btn;

    TextView activity_coupon_title_text;

    TextView tv_coupon_desc;

    TextView tv_not_use_coupon;

    private CouponExchangeDialog exchange_dialog;


    /**
     * Set from Is_From_Push. When true, both exit paths bring MainActivity forward before
     * finishing.
     */
    private boolean isFromPush;
    /**
     * Picker mode. It shows the not-use button, requests the coupon text and accepts picked
     * coupons from events. After an exchange it posts RefreshPayInfoEvent instead of
     * RefreshWalletEvent.
     */
    private boolean mType = false;
    /**
     * The last code entered in the exchange dialog, which getCouponBind sends.
     */
    private String mCard;

    private String orderIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setColor(this,"#00a0e9");
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromPush = bundle.getBoolean("Is_From_Push", false);
            orderIds = bundle.getString("Order_Ids");
            mType = bundle.getBoolean("Use_Conpon_Type", false);
            if (mType) {
                activity_coupon_title_text.setText("选择优惠券");
                tv_not_use_coupon.setVisibility(View.VISIBLE);
            } else {
                activity_coupon_title_text.setText("我的优惠券");
                tv_not_use_coupon.setVisibility(View.GONE);

            }
        }
        // Nothing is requested while logged out. The LoginEvent handler repeats these requests
        // when it receives a logged-in event.
        if (isLogin()) {
            if (mType) {
                getCouponDesc();
            }
            getCouponList();
        } else {
            jumpLogin();
        }
    }

    public void toFinishCouponSelf() {
        if (isFromPush) {
            Intent intent = new Intent(DeliverCouponActivity.this, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the
            // user returns to that instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    //不使用优惠券

    public void notUseCouponClick(){
        // Returning IS_USE_COUPON false with RESULT_OK tells the caller that no coupon applies.
        // The back paths finish without setting any result.
        AppConfig.getInstance().setmCouponId("");
        Intent intent = new Intent();
        intent.putExtra("IS_USE_COUPON", false);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 点击跳转webview 进入详情优惠券使用说明
     */
    public void showCouponTips() {
        Intent intent = new Intent();
        intent.putExtra("title", WebPageType.COUPON_INFO.getTitle());
        intent.putExtra("url", WebPageType.COUPON_INFO.getUrl());
        intent.setClass(DeliverCouponActivity.this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }


    /**
     * 点击弹框兑换优惠券
     */
    public void exchangeCoupon() {
        // A new dialog is built on each click and kept in exchange_dialog so that the code-76
        // response can cancel it.
        exchange_dialog = new CouponExchangeDialog(this, R.style.customdialog_exchange_style, R.layout.coupon_exchange_dialog);
        exchange_dialog.show();
        exchange_dialog.setYourListener(new CouponExchangeDialog.ExchangeDialogButtonListener() {
            @Override
            public void setExchangeCoupon(String code) {
                mCard = code;
                // Only all-digit codes go further. 12345 passes, while 12a45 or an empty string is
                // dropped with no message. Without a network, a tip is shown instead of sending.
                if (mCard.matches("[0-9]+")) {
                    if (isHasNet()) {
                        getCouponBind();
                    } else {
                        showTipsDialog("网络异常,稍后重试");
                    }
                }
            }
        });
    }


    /**
     * 优惠券兑换
     */
    public void getCouponBind() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", (String) SPUtil.getData(this, "User_Id", ""));
        map.put("sncode", mCard);
        // Code 76 routes the response to the exchange case of onSucess.
        httpPost(76, Constants.GET_COUPON_BIND, map);
    }


    public void getCouponDesc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", "-1");
        httpGet(77, Constants.GET_ORDER_COUPON_INFO, map);
    }


    /**
     * 优惠券列表
     */
    public void getCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        // The list request carries orderIds and the stored User_Id in both modes.
        map.put("ordersns", orderIds);
        map.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        map.put("client_type", "3");
        httpPost(114, Constants.GET_DELIVER_COUPON_LIST, map);
    }





    @Override
    public boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(DeliverCouponActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        // Same exit as the back button: MainActivity first when opened from a push, then finish
        // with no result.
        return true;
    }


    @Override
    public void onSucess(int what, String result, boolean isCache) {
        super.onSucess(what, result, isCache);
        switch (what) {
            case 76: {
                // Within this class only the dialog's listener starts the code-76 request, so
                // exchange_dialog is set by the time this case runs.
                exchange_dialog.cancel();
                showTipsDialog("兑换成功");
                getCouponList();
                if (mType) {
                    EventBus.getDefault().post(new RefreshPayInfoEvent(1));
                } else {
                    EventBus.getDefault().post(new RefreshWalletEvent());
                }
            }
            break;
            case 77: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String info = jsonObject.getString("text");
                    if (info != null && info.length() > 0) {
                        tv_coupon_desc.setVisibility(View.VISIBLE);
                        tv_coupon_desc.setText(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 114: {
                try {
                    // Each non-empty response builds a new adapter and layout manager. A null or
                    // empty list shows the empty-state image and tips instead. A parse error is
                    // logged and the views are left as they were.
                    List<CouponBeanInfo> couponBeanInfos = JSON.parseArray(result, CouponBeanInfo.class);
                    if (couponBeanInfos != null && couponBeanInfos.size() > 0) {
                        CouponRecyclerAdapter couponRecyclerAdapter = new CouponRecyclerAdapter(couponBeanInfos,mType,DeliverCouponActivity.this);
                        LinearLayoutManager layoutman = new LinearLayoutManager(getApplicationContext());
                        couponList.setLayoutManager(layoutman);
                        couponList.setItemAnimator(new DefaultItemAnimator());
                        couponList.setAdapter(couponRecyclerAdapter);
                        no_coupon_tips.setVisibility(View.GONE);
                        no_coupon_img.setVisibility(View.GONE);
                    } else {
                        no_coupon_tips.setVisibility(View.VISIBLE);
                        no_coupon_img.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
               }
            break;


        }
    }

    public void onEventMainThread(LoginEvent event) {
        // A logged-out event closes the screen through the back path.
        if (event.isLogin) {
            getCouponList();
            if (mType) {
                getCouponDesc();
            }
        } else {
            onBackKeyDown();
        }
    }

    public void onEventMainThread(CouponBeanInfo couponBeanInfo) {
        if(mType){
            // In picker mode a coupon with coupon_type 0, or any pick made without network, is
            // refused with a tip. Otherwise its id is stored in AppConfig as text and the coupon
            // is returned as Use_Conpon_Data. Outside picker mode the event is ignored.
            if (couponBeanInfo.getCoupon_type() == 0||(!isHasNet())) {
                showTipsDialog("此优惠券不满足使用条件");
            } else {
                AppConfig.getInstance().setmCouponId(couponBeanInfo.getId() + "");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Use_Conpon_Data", couponBeanInfo);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }


    public void onEventMainThread(DefaultEvent defaultEvent) {

    }

}

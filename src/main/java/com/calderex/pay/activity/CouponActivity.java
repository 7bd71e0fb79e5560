/*
 * Shows the user's coupons in one of two modes chosen by the "Use_Conpon_Type" extra. Browsing
 * mode also checks for shared coupons. Selection mode loads the coupons for the given order ids
 * plus a description, and returns the chosen coupon to the caller. Requests are sent by number
 * through httpGet or httpPost, and onSucess switches on the same numbers to handle the replies.
 * Coupon picks and login changes arrive as EventBus events, and the exchange dialog adds a coupon
 * by code and then reloads the list.
 */
package com.calderex.pay.activity;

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
import com.calderex.pay.adapter.CouponListAdapter;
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

public class CouponActivity extends BaseNetActivity {
    /**
     * True in selection mode. It decides which requests onCreate sends, what some replies do and
     * whether coupon pick events are acted on.
     */
    private boolean mType = false;
    /**
     * Holds the code entered in the exchange dialog; getCouponBind reads it here instead of taking
     * a parameter.
     */
    private String mCard;
    private CouponExchangeDialog exchange_dialog;
    /**
     * Set when the screen is opened from a push; leaving then starts MainActivity so the user
     * lands on the main screen.
     */
    private boolean isFromPush;

    LinearLayout ll_coupon_exchange;
    RecyclerView couponList;
    ImageView no_coupon_img;
    TextView no_coupon_tips;
    TextView coupon_info_btn;
    ImageView activity_coupon_back_btn;
    TextView activity_coupon_title_text;
    TextView tv_coupon_desc;
    TextView tv_not_use_coupon;
    TextView tv_share_coupon;
    LinearLayout ll_share_coupon;

    /**
     * Sent as order_group_ids only in selection mode; it stays empty when the intent carries no
     * extras.
     */
    private String orderIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras all three keep their defaults, so the screen opens in browsing mode with
        // the title and the not-use button as the layout defines them.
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
        // The list is loaded in both modes; only the extra request differs, the description in
        // selection mode and shared coupons in browsing mode. When logged out, nothing loads until
        // a LoginEvent arrives.
        if (isLogin()) {
            if (mType) {
                getCouponDesc();
            } else {
                getShareCouponList();
            }
            getCouponList();
        } else {
            jumpLogin();
        }

    }

    public void toFinishCouponSelf() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and removes the
            // activities above it, so after finish the main screen is in front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    public void notUseCouponClick() {
        // Clears the stored coupon id, so the caller receives no chosen coupon together with
        // IS_USE_COUPON set to false.
        AppConfig.getInstance().setmCouponId("");
        Intent intent = new Intent();
        intent.putExtra("IS_USE_COUPON", false);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    public void showCouponTips() {
        Intent intent = new Intent();
        intent.putExtra("title", WebPageType.COUPON_INFO.getTitle());
        intent.putExtra("url", WebPageType.COUPON_INFO.getUrl());
        intent.setClass(this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }

    public void exchangeCoupon() {
        exchange_dialog = new CouponExchangeDialog(this, R.style.customdialog_exchange_style,
                R.layout.coupon_exchange_dialog);
        exchange_dialog.show();
        exchange_dialog.setYourListener(new CouponExchangeDialog.ExchangeDialogButtonListener() {
            @Override
            public void setExchangeCoupon(String number) {
                mCard = number;
                // matches needs the whole code to be digits. "12345" is sent, while "12 34",
                // "A123" or an empty entry are dropped without a message.
                if (mCard.matches("[0-9]+")) {
                    if (isHasNet())
                        getCouponBind();
                    else
                        showTipsDialog("网络异常,稍后重试");
                }
            }
        });
    }

    public void shareCouponlist() {
        Intent intent = new Intent(this, SharedCouponListActivity.class);
        startActivity(intent);

    }


    /**
     * 绑定优惠券
     */
    public void getCouponBind() {
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from shared preferences with "" as the default, and the code comes
        // from mCard, which the dialog callback sets.
        map.put("user_id", (String) SPUtil.getData(this, "User_Id", ""));
        map.put("sncode", mCard);
        httpPost(76, Constants.GET_COUPON_BIND, map);
    }

    /**
     * 获取优惠券描述
     */
    public void getCouponDesc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", "-1");
        httpGet(77, Constants.GET_ORDER_COUPON_INFO, map);

    }

    /**
     * 获取优惠券列表
     */
    public void getCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        // In browsing mode the list is requested with no parameters; in selection mode it is
        // narrowed to the order ids from the intent.
        if (mType)
            map.put("order_group_ids", orderIds);
        httpGet(78, Constants.GET_COUPON_LIST, map);
    }


    public void getShareCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        httpGet(145, Constants.GET_SHARE_COUPONS, map, false);
    }

    /**
     * 监听用户的回退按键<br/>
     */
    @Override
    public boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    /**
     * 重写这个方法，来得到请求的成功返回数据<br/>
     */
    @Override
    public void onSucess(int function, String result, boolean isCache) {
        super.onSucess(function, result, isCache);
        switch (function) {
            case 77:
                try {
                    // A reply without a "text" key throws, and the exception is caught and
                    // printed. In that case, and for an empty text, the description view is left
                    // as it was.
                    JSONObject jsonObject = new JSONObject(result);
                    String desc = jsonObject.getString("text");
                    if (desc != null && desc.length() > 0) {
                        tv_coupon_desc.setVisibility(View.VISIBLE);
                        tv_coupon_desc.setText(desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 78:
                // A null or empty parse shows the empty-state image and tip. Otherwise a new
                // adapter and layout manager replace any earlier ones, which is how a reload after
                // an exchange refreshes the list.
                List<CouponBeanInfo> couponBeanInfos = JSON.parseArray(result, CouponBeanInfo.class);
                if (couponBeanInfos != null && couponBeanInfos.size() > 0) {
                    CouponListAdapter couponlist_Adapter = new CouponListAdapter(couponBeanInfos, this, R.layout.coupon_item, "0", true);
                    LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
                    couponList.setLayoutManager(manager);
                    couponList.setItemAnimator(new DefaultItemAnimator());
                    couponList.setAdapter(couponlist_Adapter);
                    no_coupon_tips.setVisibility(View.GONE);
                    no_coupon_img.setVisibility(View.GONE);
                } else {
                    no_coupon_tips.setVisibility(View.VISIBLE);
                    no_coupon_img.setVisibility(View.VISIBLE);
                }
                break;
            case 76:
                // The dialog is closed here, on success. The list is then fetched again, and an
                // event tells the payment or wallet side to refresh, depending on the mode.
                exchange_dialog.cancel();
                showTipsDialog("兑换成功");
                getCouponList();
                if (mType)
                    EventBus.getDefault().post(new RefreshPayInfoEvent(1));
                else
                    EventBus.getDefault().post(new RefreshWalletEvent());
                break;
            case 145:
                try {
                    List<CouponBeanInfo> cList = JSON.parseArray(result, CouponBeanInfo.class);
                    // Selection mode always hides the share button. In browsing mode only an empty
                    // list hides it together with its row; a non-empty or null result shows the
                    // button.
                    if (mType) {
                        tv_share_coupon.setVisibility(View.GONE);
                    } else {
                        if (cList != null && cList.size() == 0) {
                            tv_share_coupon.setVisibility(View.GONE);
                            ll_share_coupon.setVisibility(View.GONE);
                        } else {
                            tv_share_coupon.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    public void onEventMainThread(LoginEvent loginState) {
        // A login runs the same requests as onCreate. A logout leaves the screen through
        // onBackKeyDown, including the jump to MainActivity when the screen was opened from a
        // push.
        if (loginState.isLogin) {
            getCouponList();
            if (mType)
                getCouponDesc();
            else
                getShareCouponList();
        } else {
            onBackKeyDown();
        }
    }

    public void onEventMainThread(CouponBeanInfo couponInfo) {
        // Picks are acted on only in selection mode; browsing mode ignores them. A coupon_type of
        // 0, or no network, shows the tip instead of returning.
        if (mType) {
            if (couponInfo.getCoupon_type() != 0 && isHasNet()) {
                // The id is stored as a string, so 42 becomes "42", and the whole coupon is also
                // returned as the Parcelable "Use_Conpon_Data" with RESULT_OK.
                AppConfig.getInstance().setmCouponId(couponInfo.getId() + "");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("Use_Conpon_Data", couponInfo);
                intent.putExtras(bundle);
                this.setResult(RESULT_OK, intent);
                finish();
            } else {
                showTipsDialog("此优惠券不满足使用条件");
            }
        }
    }

}

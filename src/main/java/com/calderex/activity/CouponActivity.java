/*
 * Shows the user's coupons and, when opened for payment, lets the user pick one to hand back to
 * the caller. onCreate reads the launch extras to choose between a selection mode (type USE,
 * selectable adapter, visible 'do not use' button) and a browsing mode that also fetches a
 * description text, then requests the coupon list. Network replies arrive on callbacks that update
 * the list, the empty-state views or the description, and a redeemed code triggers a fresh list
 * request. A chosen coupon's id goes both to the AppConfig singleton and into the result intent.
 * Leaving the screen reopens MainActivity when it was launched from a notification.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.calderex.Enum.WebPageType;
import com.calderex.adapter.CouponAdapter;
import com.calderex.data.AppConfig;
import com.calderex.modle.CouponBeanInfo;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.OrderListBean;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CouponExchangeDialog;
import com.calderex.view.ListViewWithNoScrollbar;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 优惠券界面
 */

public class CouponActivity extends BaseActivity {
    @Bind(R.id.ll_coupon_exchange)
    LinearLayout ll_coupon_exchange;

    //选择优惠券的主列表
    @Bind(R.id.activity_coupon_list)
    ListViewWithNoScrollbar activity_coupon_list;
    @Bind(R.id.no_coupon_img)
    ImageView no_coupon_img;
    @Bind(R.id.no_coupon_tips)
    TextView no_coupon_tips;
    @Bind(R.id.coupon_info_btn)
    TextView coupon_info_btn;

    //头部返回按钮
    @Bind(R.id.activity_coupon_back_btn)
    ImageView activity_coupon_back_btn;
    //头部标题
    @Bind(R.id.activity_coupon_title_text)
    TextView activity_coupon_title_text;
    //优惠券说明
    @Bind(R.id.tv_coupon_desc)
    TextView tv_coupon_desc;
    //不使用优惠卷按钮
    @Bind(R.id.tv_not_use_coupon)
    TextView tv_not_use_coupon;

    //优惠券列表数据集合
    private List<CouponBeanInfo> mListDataSet = null;
    //优惠券列表适配器
    private CouponAdapter mListAdapter = null;
    //优惠券使用类型
    private UseConponType mType;

    //是否是通知进来
    boolean isFromPush;
    private double mMoney = -1;
    /**
     * Order from the PayOrderItem extra; in selection mode its order id is sent as order_id with
     * the coupon list request.
     */
    private OrderListBean orderItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initActivity(this);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede the code below that sets the title and the 'not use' button.
        ButterKnife.bind(this);
        mListDataSet = new ArrayList<>();
        // The non-selectable adapter is the default and is replaced in selection mode before
        // setAdapter runs. With no extras at all, no title is set, no description is requested and
        // the 'not use' button keeps its layout state.
        mListAdapter = new CouponAdapter(this, mListDataSet, false);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            isFromPush = mBundle.getBoolean("Is_From_Push", false);
            mType = (UseConponType) mBundle.getSerializable("TYPE");
            orderItem = (OrderListBean) mBundle.getSerializable("PayOrderItem");//有这个值，表示优惠券只用于当前订单使用
            // Selection mode is entered only when TYPE is exactly USE; a missing or different type
            // falls through to browsing mode.
            if (mType != null && mType.equals(UseConponType.USE)) {
                activity_coupon_title_text.setText("选择优惠券");
                tv_not_use_coupon.setVisibility(View.VISIBLE);
                mListAdapter = new CouponAdapter(this, mListDataSet, true);
            } else {
                activity_coupon_title_text.setText("我的优惠券");
                //不显示不使用优惠券的按钮
                tv_not_use_coupon.setVisibility(View.GONE);
                getCouponDesc();
            }
        }
        //初始化页面上优惠券列表
        getCouponList();
        // The list request above is asynchronous and its UI update is posted to the main thread,
        // so the adapter is already attached when data arrives.
        activity_coupon_list.setAdapter(mListAdapter);
        activity_coupon_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps act only in selection mode; in browsing mode the items are display-only.
                if (mType != null && mType.equals(UseConponType.USE)) {
                    // mListDataSet is replaced by the same list the adapter shows, so position
                    // indexes the tapped coupon. An unusable coupon keeps the screen open and
                    // shows a tip instead.
                    if (mListDataSet.get(position).isUsable()) {
                        // The id is stored as a string (id 42 becomes "42"), and the whole coupon
                        // also goes back to the caller in the DATA extra.
                        AppConfig.getInstance().setmCouponId(mListDataSet.get(position).getId() + "");
                        Intent mIntent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("DATA", (Serializable) mListDataSet.get(position));
                        mIntent.putExtras(mBundle);
                        //设置回调使用的优惠券
                        setResult(RESULT_OK, mIntent);
                        finish();
                    } else {
                        showTipsDialog("此优惠券不满足使用条件");
                    }
                }
            }
        });
    }

    @OnClick(R.id.activity_coupon_back_btn)
    public void toFinishCouponSelf() {
        // From a notification, MainActivity is started with CLEAR_TOP, which closes the activities
        // above an existing MainActivity instead of stacking another copy; this screen finishes
        // either way.
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }


    //点击不使用优惠券
    @OnClick(R.id.tv_not_use_coupon)
    public void notUseCouponClick() {
        // Clears the coupon id held by AppConfig and returns RESULT_OK with IS_USE_COUPON false
        // and no DATA extra, so the caller can tell an explicit 'no coupon' choice from a screen
        // closed by back, which leaves the result cancelled.
        AppConfig.getInstance().setmCouponId("");
        Intent mIntent = new Intent();
        mIntent.putExtra("IS_USE_COUPON", false);
        //返回不使用优惠券的结果
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @OnClick(R.id.coupon_info_btn)
    public void showCouponTips() {
        Bundle mBundle = new Bundle();
        Intent intent = new Intent();
        // The web screen receives the COUPON_INFO page type as an int together with a couponinfo
        // flag.
        mBundle.putInt("TYPE", WebPageType.COUPON_INFO.getType());
        mBundle.putBoolean("couponinfo", true);
        intent.putExtras(mBundle);
        intent.setClass(this, WebviewActivity.class);
        startActivity(intent);
    }

    private CouponExchangeDialog exchange_dialog;

    private String mCard;

    @OnClick(R.id.ll_coupon_exchange)
    public void exchangeCoupon() {
        // A new dialog is built on each tap, and the field keeps only the latest one.
        exchange_dialog = new CouponExchangeDialog(CouponActivity.this, R.style.dialog,
                R.layout.coupon_exchange_dialog);
        exchange_dialog.show();
        exchange_dialog.setYourListener(new CouponExchangeDialog.ExchangeDialogButtonListener() {
            @Override
            public void setExchangeCoupon(String couponcode) {
                mCard = couponcode;
                // matches needs the whole code to be ASCII digits: "123456" proceeds, while "12a4"
                // or an empty entry gets the format tip. The code is kept in mCard because
                // getCouponBind reads it from there.
                if (mCard.matches("[0-9]+")) {
                    if (isHasNet()) {
                        getCouponBind();
                    } else {
                        showTipsDialog("网络异常,稍后重试");
                    }
                } else {
                    showTipsDialog("请输入正确优惠码");
                }

            }
        });
    }


    /**
     * 绑定优惠券
     */
    public void getCouponBind() {
        // The user id comes from shared preferences under User_Id, with an empty-string default
        // passed to getData.
        final HashMap<String, String> couponParams = new HashMap<>();
        couponParams.put("user_id", (String) SharedPreferencesUtil.getData(this, "User_Id", ""));
        couponParams.put("sncode", mCard);
        httpPost("http://api.example/client/v1/bind_coupon?", couponParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String getData = new String(responseBody);
                HttpCommonBean httpCommonBean = JSON.parseObject(getData, HttpCommonBean.class);
                // Success needs a parsable reply with ret true, and it then refreshes the list so
                // the redeemed coupon appears. A rejected reply with no error text shows nothing,
                // and the empty onFailure leaves transport errors silent.
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    showTipsDialog("兑换成功");
                    //绑定成功后刷新优惠券列表
                    getCouponList();
                } else {
                    if (httpCommonBean != null && null != httpCommonBean.getError()) {
                        showTipsDialog("兑换失败:" + httpCommonBean.getError());

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {

            }
        });

    }


    /**
     * 获取优惠券说明
     */
    public void getCouponDesc() {
        final HashMap<String, String> couponDescParams = new HashMap<>();
        couponDescParams.put("order_id", "-1");
        // Requested only in browsing mode; the reply's data field is itself a JSON string whose
        // text property fills tv_coupon_desc.
        httpGet("http://api.example/client/v4/get_order_available_coupons_count?", couponDescParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String getData = new String(responseBody);
                HttpCommonBean httpCommonBean = JSON.parseObject(getData, HttpCommonBean.class);
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    try {
                        // getData holds a nested JSON string, so it is parsed a second time. A
                        // missing text key makes getString throw, which the catch reduces to a
                        // stack trace, leaving the view unchanged.
                        JSONObject text = new JSONObject(httpCommonBean.getData());
                        String mDesc = text.getString("text");
                        //更新数据
                        if (mDesc != null && mDesc.length() > 0) {
                            tv_coupon_desc.setVisibility(View.VISIBLE);
                            tv_coupon_desc.setText(mDesc);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tv_coupon_desc.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {

            }
        });

    }

    public void getCouponList() {
        final HashMap<String, String> couponParams = new HashMap<>();
        couponParams.clear();
        // Selection mode sends the current order's id with the request; browsing mode sends no
        // parameters.
        if (mType != null && mType.equals(UseConponType.USE)) {
            couponParams.put("order_id", orderItem.getOrder_id());
        }
        okHttpGet("http://api.example/client/v4/get_coupons?", couponParams, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // onResponse runs off the main thread, so every view change below is posted
                // through runOnUiThread.
                try {
                    final String getString = response.body().string();
                    final HttpCommonBean httpCommonBean = JSON.parseObject(getString, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A data string of two characters or fewer, such as "[]",
                                    // counts as no coupons and shows the empty-state image and
                                    // tips without parsing.
                                    if (httpCommonBean.getData().length() > 2) {
                                        List<CouponBeanInfo> couponBeanList = JSON.parseArray(httpCommonBean.getData(), CouponBeanInfo.class);
                                        if (couponBeanList != null && couponBeanList.size() > 0) {
                                            // Activity and adapter both point at the new list,
                                            // which keeps the click handler's positions in step
                                            // with the rows shown. The adapter's field is assigned
                                            // directly before notifyDataSetChanged redraws.
                                            mListDataSet = couponBeanList;
                                            mListAdapter.mDataSet = couponBeanList;
                                            mListAdapter.notifyDataSetChanged();
                                            no_coupon_tips.setVisibility(View.GONE);
                                            no_coupon_img.setVisibility(View.GONE);
                                        } else {
                                            no_coupon_tips.setVisibility(View.VISIBLE);
                                            no_coupon_img.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        no_coupon_tips.setVisibility(View.VISIBLE);
                                        no_coupon_img.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Only a rejected reply whose error text contains 401 is acted on. It
                        // resets the login flag and the stored phone, id and token, posts a toast
                        // to the UI thread, opens LoginActivity with iscanback true and closes
                        // this screen.
                        if (httpCommonBean.getError().contains("401")) {
                            SharedPreferencesUtil.saveData(CouponActivity.this, "Is_Logined", false);
                            SharedPreferencesUtil.saveData(CouponActivity.this, "User_Phone_Num", "");
                            SharedPreferencesUtil.saveData(CouponActivity.this, "User_Id", "");
                            SharedPreferencesUtil.saveData(CouponActivity.this, "User_Access_Token", "");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CouponActivity.this, "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
                                }
                            });
                            Intent intent = new Intent(CouponActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("iscanback", true);
                            CouponActivity.this.startActivity(intent);
                            CouponActivity.this.finish();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The back key takes the same exit path as toFinishCouponSelf and returns true after
     * finishing.
     */
    @Override
    protected boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

}

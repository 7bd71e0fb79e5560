/*
 * Shows the user-centre screen with phone number, slogan, avatar, coupon count, balance, a
 * settings list and two customer-service buttons. onCreateView binds views, registers for EventBus
 * events and fills the phone text or a login prompt from the Is_Logined preference; onResume and
 * setUserVisibleHint then refresh coupons and balance over the network while logged in. okhttp
 * callbacks run off the main thread, so their view writes go through runOnUiThread, while the
 * AsyncHttpResponseHandler callbacks write views directly. Most click handlers check Is_Logined
 * first and send logged-out users to LoginActivity. Events posted elsewhere refresh the balance,
 * react to login changes and toggle the unread-message icon.
 */
package com.calderex.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.easemob.easeui.ui.OnlineChatActivity;
import com.calderex.Enum.UseConponType;
import com.calderex.Enum.WebPageType;
import com.calderex.R;
import com.calderex.activity.BalanceActivity;
import com.calderex.activity.CommonAddressActivity;
import com.calderex.activity.CouponActivity;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.FeedbackActivity;
import com.calderex.activity.IntegralShowActivity;
import com.calderex.activity.LoginActivity;
import com.calderex.activity.MoreActivity;
import com.calderex.activity.RechargeActivity;
import com.calderex.activity.RecommendActivity;
import com.calderex.activity.WebviewActivity;
import com.calderex.adapter.MineItemAdapter;
import com.calderex.eventbus.HideMsgEvent;
import com.calderex.eventbus.LoginEvent;
import com.calderex.eventbus.RefreshIcardEvent;
import com.calderex.eventbus.ShowMsgEvent;
import com.calderex.modle.CouponBeanInfo;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.Icard;
import com.calderex.modle.UserCenterInfo;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.ListViewWithNoScrollbar;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    /**
     * Avatar image, filled from the user-centre response only when it carries an avatar URL.
     */
    @Bind(R.id.iv_user_type)
    ImageView iv_user_type;  //图标
    /**
     * Header area: tapping it opens login while logged out, and its background is replaced once
     * user info loads.
     */
    @Bind(R.id.rl_mine_top)
    RelativeLayout rl_mine_top;  //顶部
    @Bind(R.id.tv_user_flag_text)
    TextView tv_user_flag_text;  //顶部文案
    @Bind(R.id.tv_user_tel_text)
    TextView tv_user_tel_text;  //电话
    @Bind(R.id.tv_user_coupon_count_text)
    TextView tv_user_coupon_count_text;  //优惠券
    @Bind(R.id.tv_user_balance_account_text)
    TextView tv_user_balance_account_text; //余额
    @Bind(R.id.rl_mine_coupon)
    RelativeLayout rl_mine_coupon;
    @Bind(R.id.rl_mine_balance)
    RelativeLayout rl_mine_balance;
    @Bind(R.id.fragment_mine_listview)
    ListViewWithNoScrollbar fragment_mine_listview; //列表
    @Bind(R.id.tv_mine_recharge)
    TextView tv_mine_recharge; //充值按钮
    @Bind(R.id.tv_mine_call_service)
    TextView tv_mine_call_service; //拨打客服按钮
    @Bind(R.id.tv_mine_call_onlinechat)
    TextView tv_mine_call_onlinechat; //在线客服按钮
    @Bind(R.id.mine_net_progressbar)
    ProgressBar mine_net_progressbar; //网络加载进度

    /**
     * Shared by getEaseChatUserInfo, getUserInfo and getIcard, each of which clears it first, so
     * every one of them sends an empty parameter map. It is created in onCreateView, so those
     * methods must not run before the view exists.
     */
    private HashMap<String, String> mineParams;
    /**
     * Null until getUserInfo succeeds; callServices falls back to its default number while it is
     * null.
     */
    private UserCenterInfo userCenterInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before any @Bind field is used; the adapter and text calls below would
        // otherwise hit null fields.
        ButterKnife.bind(this, view);
        initFragment(getActivity());
        // Created before getUserInfo below, which clears this map.
        mineParams = new HashMap<String, String>();
        // The guard matters because the view can be recreated while the fragment lives on, and
        // greenrobot EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        MineItemAdapter mineItemAdapter = new MineItemAdapter(getActivity());
        fragment_mine_listview.setAdapter(mineItemAdapter);

        // A logged-in user sees the stored phone number and gets a user-info fetch; otherwise the
        // text becomes a login prompt.
        if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            tv_user_tel_text.setText((String) SharedPreferencesUtil.getData(getActivity(), "User_Phone_Num", ""));
            getUserInfo();
        } else {
            tv_user_tel_text.setText("立即登录");

        }
        // Coupon text starts small and grey; getCouponList switches it to 16 and #FFB400 once the
        // server answers.
        tv_user_coupon_count_text.setTextSize(13);
        tv_user_coupon_count_text.setTextColor(Color.parseColor("#aaaaaa"));

        /**如果没有拉取id*/
        try {
            // Chat credentials are fetched only once per login; the flag becomes true after
            // getEaseChatUserInfo stores them, and onResume retries while it is still false.
            boolean isEasechatlogined = (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Easechat_Logined", false);
            if (!isEasechatlogined && (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                getEaseChatUserInfo();
            }

            // Is_Show_Msg_Tips chooses between the plain online icon and the icon pair with the
            // message marker on the right.
            boolean b = (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Show_Msg_Tips", false);
            if (b) {
                Drawable dLeft = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_online);
                // setCompoundDrawables draws with each drawable's own bounds, so without setBounds
                // the icon would have zero size.
                dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
                Drawable dRight = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_msg);
                dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
                tv_mine_call_onlinechat.setCompoundDrawables(dLeft, null, dRight, null);
            } else {
                Drawable dLeft = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_online);
                dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
                tv_mine_call_onlinechat.setCompoundDrawables(dLeft, null, null, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Taps while logged in do nothing.
     */
    @OnClick(R.id.rl_mine_top)
    public void mineToLogin() {
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_mine_recharge)
    public void mineToRecharge() {
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // The analytics event is recorded only on the logged-in path, so taps that are
            // redirected to login are not counted as recharge entries.
            TCAgent.onEvent(getActivity(), "我的_充值");
            getActivity().startActivity(new Intent(getActivity(), RechargeActivity.class));
        }
    }

    @OnClick(R.id.rl_mine_coupon)
    public void mineToCoupon() {
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Intent mIntent = new Intent(getActivity(), CouponActivity.class);
            Bundle mBundle = new Bundle();
            // CouponActivity receives UseConponType.CHECK as the serializable TYPE extra.
            mBundle.putSerializable("TYPE", UseConponType.CHECK);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            TCAgent.onEvent(getActivity(),"我的_优惠券");

        }
    }

    @OnClick(R.id.rl_mine_balance)
    public void mineToBalance() {
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            getActivity().startActivity(new Intent(getActivity(), BalanceActivity.class));
            TCAgent.onEvent(getActivity(),"我的_余额");
        }
    }

    /**
     * Positions follow the row order of MineItemAdapter; indices 0 to 2 require login, 3 to 5 do
     * not, and any other index is ignored.
     */
    @OnItemClick(R.id.fragment_mine_listview)
    void onSettingItemClick(int position) {
        switch (position) {
            case 0: //常用地址
                if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), CommonAddressActivity.class));
                }
                break;
            case 1: //推荐有奖
                if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), RecommendActivity.class));
                }
                // The tracking call runs whether or not the user was sent to login, and its try
                // block keeps a tracker failure from breaking navigation.
                try {
                    CalderexApplication application = (CalderexApplication) getActivity().getApplication();
                    application.getTracker().trackEvent("tuijian_entry", "click", "推荐有奖", 1F);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: //积分
                if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IntegralShowActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case 3:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                // The web page type is passed as its int code from getType, not as the enum
                // itself.
                mBundle.putInt("TYPE", WebPageType.RECRUIT_SMALLE.getType());
                intent.putExtras(mBundle);
                intent.setClass(getActivity(), WebviewActivity.class);
                startActivity(intent);
                break;
            case 4: //反馈建议
                jumpFeedback();
                break;
            case 5: //更多
                getActivity().startActivity(new Intent(getActivity(), MoreActivity.class));
                break;
        }
    }

    /**
     * The dialog text and the dialled number both come from userCenterInfo when it is loaded, and
     * from the built-in default otherwise.
     */
    @OnClick(R.id.tv_mine_call_service)
    public void callServices() {
        TCAgent.onEvent(getActivity(), "我的_客服电话");
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        if (userCenterInfo != null) {
            dialog.setMessage("拨打客服电话\n" + userCenterInfo.getService_tel() + "?");
        } else {
            dialog.setMessage("拨打客服电话\n" + "400-000-0000?");
        }
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // userCenterInfo is read again at confirm time; hyphens are stripped for the URI,
                // so "12-34-56" becomes "tel:123456". ACTION_DIAL only opens the dialer with the
                // number filled in.
                if (userCenterInfo != null) {
                    intent.setData(Uri.parse("tel:" + userCenterInfo.getService_tel().replace("-", "")));
                } else {
                    intent.setData(Uri.parse("tel:" + "4000000000"));
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null);
        dialog.show();
    }

    @OnClick(R.id.tv_mine_call_onlinechat)
    public void callOnlineChat() {
        // The unread marker is cleared before the login check, so the tap clears it even when the
        // user is sent to login. The posted HideMsgEvent also reaches this fragment's own handler,
        // which sets a bounded copy of the online icon.
        try {
            Drawable dLeft = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_online);
            tv_mine_call_onlinechat.setCompoundDrawables(dLeft, null, null, null);
            SharedPreferencesUtil.saveData(getActivity(), "Is_Show_Msg_Tips", false);
            EventBus.getDefault().post(new HideMsgEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Without a connection the chat screen is not opened and a tip is shown instead.
            if (isHasNet()) {
                Intent mIntent = new Intent(getActivity(), OnlineChatActivity.class);
                mIntent.putExtra("openType",false);
                getActivity().startActivity(mIntent);
            } else {
                showTipsDialog("网络异常,稍后重试");
            }
        }
    }


    /**
     * Runs when a pager shows or hides this page; becoming visible refreshes coupons and balance
     * but not the user-centre info.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (!isHasNet()) {
                showTipsDialog("网络异常,稍后重试");
            } else {
                if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                    getCouponList();
                    getIcard();  //得到充值信息
                }
            }
        }
    }

    /**
     * Refreshes the same data as setUserVisibleHint, so both can fire requests when the page is
     * resumed while visible. It also retries the chat credential fetch until it has succeeded
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
            getCouponList();
            getIcard();  //得到充值信息
            /**如果没有拉取id*/
            try {
                boolean isEasechatlogined = (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Easechat_Logined", false);
                if (!isEasechatlogined && (Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
                    getEaseChatUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a JSON object whose ret is true and whose data holds name and password. Both are
     * saved to preferences, and then the flag that stops further fetches is set. A malformed body
     * makes getBoolean or getString throw, and the catch resets the flag to false. An HTTP failure
     * changes nothing, so the flag stays as it was and onResume tries again.
     */
    private void getEaseChatUserInfo() {
        mineParams.clear();
        httpGet("https://open.washing.example/client/v4/get_user_huanxin_detail?", mineParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String userinfoString = new String(responseBody);
                    boolean userEasechatIdSucess = new JSONObject(userinfoString).getBoolean("ret");
                    if (userEasechatIdSucess) {
                        String dataString = new JSONObject(userinfoString).getString("data");
                        String nameString = new JSONObject(dataString).getString("name");
                        if (nameString != null) {
                            SharedPreferencesUtil.saveData(getActivity(), "Easechat_Logined_Name", nameString);
                        }
                        String passwordString = new JSONObject(dataString).getString("password");
                        if (passwordString != null) {
                            SharedPreferencesUtil.saveData(getActivity(), "Easechat_Logined_Password", passwordString);
                        }
                        SharedPreferencesUtil.saveData(getActivity(), "Is_Easechat_Logined", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SharedPreferencesUtil.saveData(getActivity(), "Is_Easechat_Logined", false);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * The body is parsed in two stages with fastjson: first into HttpCommonBean, then its data
     * string into UserCenterInfo. Only a non-null bean with ret true updates the screen: slogan,
     * header background, avatar and service button text. Every other outcome, including an HTTP
     * failure, leaves the views as they were.
     */
    private void getUserInfo() {
        mineParams.clear();
        httpGet("https://open.washing.example/client/v1/user_center_info?", mineParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String userinfoString = new String(responseBody);
                    HttpCommonBean mHttpCommonBean = JSON.parseObject(userinfoString, HttpCommonBean.class);
                    if (mHttpCommonBean != null && mHttpCommonBean.isRet()) {
                        userCenterInfo = JSON.parseObject(mHttpCommonBean.getData(), UserCenterInfo.class);
                        tv_user_flag_text.setText(userCenterInfo.getCenter_info_slogan());
                        // Skips the background load when the fragment is no longer attached,
                        // because the Target needs the activity's resources.
                        if (getActivity() != null) {
                            Picasso.with(getActivity()).load(R.mipmap.img_minetop_bg).into(new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    // setBackground exists only from API 16, so older devices use
                                    // setBackgroundDrawable.
                                    if (Build.VERSION.SDK_INT > 15) {
                                        rl_mine_top.setBackground(new BitmapDrawable(getActivity().getResources(), bitmap));
                                    } else {
                                        rl_mine_top.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), bitmap));
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Drawable errorDrawable) {
                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });
                        }

                        if (userCenterInfo.getCenter_info_avatar_img() != null) {
                            Picasso.with(getActivity()).load(userCenterInfo.getCenter_info_avatar_img()).into(iv_user_type);
                        }

                        // The button gets this fixed label once user info has loaded.
                        tv_mine_call_service.setText(" 客服电话");  //修改客服电话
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

    private void getIcard() {
        mineParams.clear();
        // okhttp delivers onResponse on a background thread, which is why the parsed result is
        // applied inside runOnUiThread. The getActivity check skips the update once the fragment
        // is detached.
        okHttpGet("https://open.washing.example/client/v1/get_icard?", mineParams, new com.avos.avoscloud.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String getString = response.body().string();
                    final HttpCommonBean httpCommonBean = JSON.parseObject(getString, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // coin is a string parsed as a double and shown with two
                                    // decimals: "12.5" becomes "12.50元", and "12.50" is stored
                                    // under User_Balance_Text.
                                    Icard icard = JSON.parseObject(httpCommonBean.getData(), Icard.class);
                                    if (icard != null && icard.getCoin() != null) {
                                        double d = Double.parseDouble(icard.getCoin());
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        tv_user_balance_account_text.setTextSize(16);
                                        tv_user_balance_account_text.setTextColor(Color.parseColor("#FFB400"));
                                        tv_user_balance_account_text.setText(df.format(d) + "元");
                                        SharedPreferencesUtil.saveData(getActivity(), "User_Balance_Text",
                                                "" + df.format(d));
                                    }
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Uses its own map, not mineParams, so a coupon request never shares parameters with the other
     * fetches. On failure the coupon text keeps its previous value.
     */
    public void getCouponList() {
        HashMap<String, String> couponParams = new HashMap<String, String>();
        couponParams.clear();
        okHttpGet("https://open.washing.example/client/v4/get_coupons?", couponParams, new com.avos.avoscloud.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String getString = response.body().string();
                    final HttpCommonBean httpCommonBean = JSON.parseObject(getString, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_user_coupon_count_text.setTextSize(16);
                                tv_user_coupon_count_text.setTextColor(Color.parseColor("#FFB400"));
                                // A data string of two characters or fewer, such as "[]", counts
                                // as no coupons without parsing. Longer data is parsed as a list,
                                // and its size is shown, for example 3 becomes "3 张".
                                if (httpCommonBean.getData().length() > 2) {
                                    List<CouponBeanInfo> couponBeanList = JSON.parseArray(httpCommonBean.getData(), CouponBeanInfo.class);
                                    if (couponBeanList != null && couponBeanList.size() > 0) {
                                        tv_user_coupon_count_text.setText(couponBeanList.size() + " 张");
                                    } else {
                                        tv_user_coupon_count_text.setText("0 张");
                                    }
                                } else {
                                    tv_user_coupon_count_text.setText("0 张");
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
     * Refreshes only the balance, through the same getIcard path as onResume.
     */
    public void onEventMainThread(RefreshIcardEvent event) {
        getIcard();
    }

    /**
     * Login updates the phone text and reloads user info. Logout only resets the phone text to the
     * login prompt; the other fields keep their values.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            tv_user_tel_text.setText((String) SharedPreferencesUtil.getData(getActivity(), "User_Phone_Num", ""));
            getUserInfo();
        } else {
            tv_user_tel_text.setText("立即登录");
        }
    }

    /**
     * Shows the message marker like the Is_Show_Msg_Tips branch in onCreateView, but does not
     * write that preference.
     */
    public void onEventMainThread(ShowMsgEvent event) {
        Drawable dLeft = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_online);
        dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
        Drawable dRight = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_msg);
        dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
        tv_mine_call_onlinechat.setCompoundDrawables(dLeft, null, dRight, null);
    }

    /**
     * Restores the plain online icon with bounds set; callOnlineChat reaches this handler through
     * the HideMsgEvent it posts.
     */
    public void onEventMainThread(HideMsgEvent event) {
        Drawable dLeft = getActivity().getResources().getDrawable(R.mipmap.ic_onlingservice_online);
        dLeft.setBounds(0, 0, dLeft.getMinimumWidth(), dLeft.getMinimumHeight());
        tv_mine_call_onlinechat.setCompoundDrawables(dLeft, null, null, null);
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so events stop arriving only
     * when the fragment itself is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Unlike most entries, feedback opens without a login check.
     */
    private void jumpFeedback() {
        Intent feedBackIntent = new Intent(getActivity(), FeedbackActivity.class);
        getActivity().startActivity(feedBackIntent);
    }
}

/*
 * Shows the user's account page. It inflates and binds the layout, fills a settings list, and
 * requests list-variant, profile, wallet and chat-login data through httpGet, tagging each request
 * with a numeric code (140, 13, 14, 12). onSucess receives each response by its code and updates
 * the matching views or saved preferences. EventBus events for login, recharge, coupon purchase
 * and chat messages trigger re-requests or redraw the chat tip dot, and becoming visible while
 * logged in refreshes wallet and profile. Taps on the bound views open other screens or a dial
 * dialog.
 */
package com.calderex.user.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.ccb.base.CcbBean;
import com.calderex.enums.UseConponType;
import com.calderex.net.BaseNetFragment;
import com.calderex.onlinechat.ui.OnlineChatActivity;
import com.calderex.pay.activity.BalanceActivity;
import com.calderex.pay.activity.CouponActivity;
import com.calderex.pay.activity.EcardActivity;
import com.calderex.pay.activity.RechargeActivity;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RefreshIcardEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.user.activity.IntegralActivity;
import com.calderex.user.activity.InvoiceOrderListActivity;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.activity.VipOpenActivity;
import com.calderex.user.adapter.MineItemAdapter;
import com.calderex.user.event.CouponBuyEvent;
import com.calderex.user.event.HideMsgEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.ShowMsgEvent;
import com.calderex.user.model.UserCenterInfo;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户信息
 */
public class MineFragment extends BaseNetFragment {
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Package-private so MineFragment$$ViewBinder can assign them; they stay null until
     * ButterKnife.bind runs in onCreateView.
     */
    TextView tv_mine_recharge;
    ImageView iv_user_type;
    RelativeLayout rl_mine_coupon;
    RelativeLayout rl_mine_balance;
    TextView tv_user_tel_text;
    TextView tv_user_coupon_count_text;
    TextView tv_user_balance_account_text;
    TextView tv_mine_call_service;
    RecyclerView fragment_mine_list;
    TextView tv_user_flag_text;
    RelativeLayout rl_mine_top;
    TextView tv_mine_call_onlinechat;
    TextView tv_user_integral_account_text;
    RelativeLayout rl_mine_integral;
    TextView tv_user_Ecard_account_text;
    Button open_vip_button;
    ImageView vip_log;

    /**
     * Eight icons matched by position with the eight labels in mineItemText; the two arrays are
     * passed together to MineItemAdapter for the default list.
     */
    private int[] mineItenIcons = {R.drawable.mine_item_address, R.drawable.mine_item_recommend, R.drawable.mine_item_integral_shop,
            R.drawable.icon_notification,R.drawable.mine_item_recruit,R.drawable.account_security, R.drawable.icon_feedback, R.drawable.mine_item_more};
    private String[] mineItemText = {"常用地址", "推荐有奖", "积分商城","消息通知设置", "取送小e招募", "账户与安全", "意见反馈", "更多"};

    /**
     * Used only when the response to request 140 reports isShow; it holds the same eight entries
     * in the same order as the default pair.
     */
    private int[] mineItenIcons1 = {R.drawable.mine_item_address, R.drawable.mine_item_recommend, R.drawable.mine_item_integral_shop,
            R.drawable.icon_notification,R.drawable.mine_item_recruit,R.drawable.account_security, R.drawable.icon_feedback, R.drawable.mine_item_more};
    private String[] mineItemText1 = {"常用地址", "推荐有奖", "积分商城","消息通知设置", "取送小e招募", "账户与安全", "意见反馈", "更多"};

    /**
     * Shared by getEaseChatUserInfo and getUserInfo; each clears it before sending, so neither
     * request carries parameters.
     */
    private HashMap<String, String> mineParams;
    /**
     * Filled by response 13; until then callServices uses its fixed fallback number.
     */
    private UserCenterInfo userCenterInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before anything below touches fragment_mine_list or the text views, which are
        // null until bound.
        ButterKnife.bind(this, v);
        mineParams = new HashMap<>();
        // onCreateView can run again on the same instance when its view is recreated, and EventBus
        // throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list starts with the default entries; a later response to request 140 may replace
        // this adapter.
        MineItemAdapter mineItemAdapter = new MineItemAdapter(getActivity(), mineItemText, mineItenIcons);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        fragment_mine_list.setLayoutManager(layoutManager);
        fragment_mine_list.setItemAnimator(new DefaultItemAnimator());
        fragment_mine_list.setAdapter(mineItemAdapter);
        // The list-variant (140) and profile (13) requests go out whether or not the user is
        // logged in; the wallet is fetched only from setUserVisibleHint and the event handlers.
        getCCB();
        getUserInfo();
        // The chat login request (12) is sent only for a logged-in user; otherwise the phone line
        // becomes a login prompt.
        if (isLogin()) {
            setUserTel();
            getEaseChatUserInfo();
        } else {
            tv_user_tel_text.setText("立即登录");
        }

        // Saved flag, cleared by callOnlineChat, that decides whether the chat entry starts with
        // the tip dot on its right side.
        boolean is_show_msg_tips = (boolean) SPUtil.getData(getActivity(), "Is_Show_Msg_Tips", false);
        Drawable msg_drawable = getActivity().getResources().getDrawable(R.drawable.mine_online_chat);
        // setCompoundDrawables draws each drawable with its own bounds, so without setBounds the
        // icon would have zero size; the minimum width and height give its natural size.
        msg_drawable.setBounds(0, 0, msg_drawable.getMinimumWidth(), msg_drawable.getMinimumHeight());
        if (is_show_msg_tips) {
            Drawable show_msg_tips = getActivity().getResources().getDrawable(R.drawable.onlinechat_tip_circle);
            show_msg_tips.setBounds(0, 0, show_msg_tips.getMinimumWidth(), show_msg_tips.getMinimumHeight());
            tv_mine_call_onlinechat.setCompoundDrawables(msg_drawable, null, show_msg_tips, null);
        } else {
            tv_mine_call_onlinechat.setCompoundDrawables(msg_drawable, null, null, null);
        }


        return v;
    }

    public void getCCB() {
        HashMap<String, String> params = new HashMap<>();
        // Request 140; the response is handled in onSucess case 140, which may swap the list
        // adapter.
        httpGet(140, Constants.GET_CCB_URL, params, false);
    }

    /**
     * Masks the middle of the stored phone number. It keeps characters 0-2 and everything from
     * index 7 on, so "12345678901" shows as "123****8901". A value shorter than seven characters
     * is shown as stored.
     */
    public void setUserTel() {
        String userTel = (String) SPUtil.getData(getActivity(), "User_Phone_Num", "");
        // 11 is only the initial capacity; longer stored values still fit.
        StringBuffer stringBuffer = new StringBuffer(11);
        if (userTel.length() >= 7) {
            stringBuffer.append(userTel.substring(0, 3)).append("****").append(userTel.substring(7, userTel.length()));
        } else {
            stringBuffer.append(userTel);
        }
        tv_user_tel_text.setText(stringBuffer.toString());
    }


    /**
     * When already logged in, tapping the header does nothing.
     */
    public void mineToLogin() {
        if (!isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    public void mineToRecharge() {
        startActivity(new Intent(getActivity(), RechargeActivity.class));
    }


    public void toInvoice() {
        startActivity(new Intent(getActivity(), InvoiceOrderListActivity.class));
    }

    //开通vip
    public void openVip(){
        startActivity(new Intent(getActivity(), VipOpenActivity.class));
    }
    public void mineToCoupon() {
        Intent intent = new Intent(getActivity(), CouponActivity.class);
        Bundle bundle = new Bundle();
        // The enum travels as a Serializable extra under "TYPE" for CouponActivity to read back.
        bundle.putSerializable("TYPE", UseConponType.CHECK);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void mineToBalance() {
        startActivity(new Intent(getActivity(), BalanceActivity.class));
    }

    public void mineToIntegral(){
        startActivity(new Intent(getActivity(), IntegralActivity.class));
    }
    public void mineToEcard() {
        // Opens the e-card screen with the Is_Use_Type extra set to false.
        startActivity(new Intent(getActivity(), EcardActivity.class).putExtra("Is_Use_Type",false));
    }

    public void callServices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both the message and the dialed number come from userCenterInfo once response 13 has
        // arrived, and otherwise from the same fixed fallback number.
        if (userCenterInfo != null) {
            builder.setMessage("拨打客服电话\n" + userCenterInfo.getService_tel() + "?");
        } else {
            builder.setMessage("拨打客服电话\n400-555-0100?");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                intent.setAction(Intent.ACTION_DIAL);
                if (userCenterInfo != null) {
                    // Dashes are stripped for the URI, so "400-555-0100" becomes "tel:4005550100".
                    intent.setData(Uri.parse("tel:" + userCenterInfo.getService_tel().replace("-", "")));
                } else {
                    intent.setData(Uri.parse("tel:" + "4005550100"));
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    showTipsDialog(getResources().getString(R.string.no_telactivity));
                }
            }
        }).setNegativeButton("取消", null);
        builder.show();
    }

    public void callOnlineChat() {
        // Clearing the tip writes false to the saved flag, so the next onCreateView starts without
        // the dot. HideMsgEvent also reaches this registered fragment, whose handler resets the
        // icon with bounds. Any failure here is printed and the chat screen still opens.
        try {
            Drawable msg_drawable = getActivity().getResources().getDrawable(R.drawable.mine_online_chat);
            tv_mine_call_onlinechat.setCompoundDrawables(msg_drawable, null, null, null);
            SPUtil.saveData(getActivity(), "Is_Show_Msg_Tips", false);
            EventBus.getDefault().post(new HideMsgEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(getActivity(), OnlineChatActivity.class);
        // openType false is handed to OnlineChatActivity as an extra.
        intent.putExtra("openType", false);
        getActivity().startActivity(intent);
    }

    private void getEaseChatUserInfo() {
        mineParams.clear();
        httpGet(12, Constants.GET_USER_EASECHAT_LOGIN, mineParams);
    }

    private void getUserInfo() {
        mineParams.clear();
        httpGet(13, Constants.GET_USER_CENTER_INFO, mineParams);
    }

    /**
     * Request 14, built on a fresh map each call rather than the shared mineParams; handled in
     * onSucess case 14.
     */
    public void getWallet() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        httpGet(14, Constants.GET_WALLET, params);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isLogin()) {
            getWallet();
            getUserInfo();
        }
    }

    /**
     * EventBus matches these handlers by the onEventMainThread name and runs them on the main
     * thread, so they can update views directly.
     */
    public void onEventMainThread(RefreshIcardEvent event) {
        getWallet();
    }

    public void onEventMainThread(RefreshWalletEvent event) {
        getWallet();
    }

    /**
     * On login it refreshes the phone text and sends requests 13, 14 and 12. On logout it resets
     * each figure to a zero placeholder, clears the saved balance text, and shows the non-VIP
     * state that case 13 uses.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            setUserTel();
            getUserInfo();
            getWallet();
            getEaseChatUserInfo();
        } else {
            tv_user_tel_text.setText("立即登录");
            tv_user_coupon_count_text.setText("0张");
            tv_user_balance_account_text.setText("¥ 0.00");
            SPUtil.saveData(getActivity(), "User_Balance_Text", "");
            tv_user_Ecard_account_text.setText("0张");
            tv_user_integral_account_text.setText("0");
            open_vip_button.setText("立即开通");
            vip_log.setVisibility(View.GONE);
        }

    }

    /**
     * A recharge changes both the profile and the wallet, so it re-requests both.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        getUserInfo();
        getWallet();
    }

    public void onEventMainThread(CouponBuyEvent event){
        getWallet();
    }

    /**
     * Puts the chat icon on the left and the tip dot on the right; both need bounds, as in
     * onCreateView.
     */
    public void onEventMainThread(ShowMsgEvent event) {
        Drawable msg_drawable = getActivity().getResources().getDrawable(R.drawable.mine_online_chat);
        msg_drawable.setBounds(0, 0, msg_drawable.getMinimumWidth(), msg_drawable.getMinimumHeight());
        Drawable show_msg_tips = getActivity().getResources().getDrawable(R.drawable.onlinechat_tip_circle);
        show_msg_tips.setBounds(0, 0, show_msg_tips.getMinimumWidth(), show_msg_tips.getMinimumHeight());
        tv_mine_call_onlinechat.setCompoundDrawables(msg_drawable, null, show_msg_tips, null);
    }

    public void onEventMainThread(HideMsgEvent event) {
        Drawable msg_drawable = getActivity().getResources().getDrawable(R.drawable.mine_online_chat);
        msg_drawable.setBounds(0, 0, msg_drawable.getMinimumWidth(), msg_drawable.getMinimumHeight());
        tv_mine_call_onlinechat.setCompoundDrawables(msg_drawable, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSucess(int type, String content, boolean hasNext) {
        super.onSucess(type, content, hasNext);
        switch (type) {
            case 14:
                // All four getString calls run before any view changes, so a missing key throws
                // JSONException and leaves every wallet view as it was.
                try {
                    String couponNum = new JSONObject(content).getString("coupon_num");
                    String Ecard_num = new JSONObject(content).getString("ecard_num");
                    String balance_account = new JSONObject(content).getString("icard_amount");
                    String integral_account = new JSONObject(content).getString("point");
                    tv_user_coupon_count_text.setText(couponNum+"张");

                    // For example "3" parses to 3.0 and formats as "3.00", shown as "¥ 3.00"; the
                    // same string goes to AppConfig and the saved User_Balance_Text. A non-numeric
                    // value throws NumberFormatException after the coupon count has already been
                    // set.
                    double  a=Double.parseDouble(balance_account);
                    DecimalFormat df = new DecimalFormat("0.00");
                    tv_user_balance_account_text.setText("¥ "+df.format(a));
                    AppConfig.getInstance().setMoney(df.format(a));

                    SPUtil.saveData(getActivity(), "User_Balance_Text", df.format(a)+"");
                    tv_user_Ecard_account_text.setText(Ecard_num + " 张");
                    tv_user_integral_account_text.setText(integral_account);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 13:
                // Replaces userCenterInfo, which callServices then uses for the service number.
                userCenterInfo = JSON.parseObject(content, UserCenterInfo.class);
                // Saved through the application context, so the VIP flag does not depend on this
                // fragment's activity.
                SPUtil.saveData(CalderexApplication.getAppContext(), KeepingData.IS_EVIP,userCenterInfo.getIs_evip()); //是否是e vip
                tv_user_flag_text.setText(userCenterInfo.getCenter_info_slogan());
                if(userCenterInfo.getIs_evip()){ //是否是e vip
                    open_vip_button.setText("查看权益");
                    vip_log.setVisibility(View.VISIBLE);
                }else {
                    open_vip_button.setText("立即开通");
                    vip_log.setVisibility(View.GONE);
                }
                if(getActivity()!=null){
                    // A custom Target is used instead of into(view) so the decoded bitmap becomes
                    // rl_mine_top's background rather than an ImageView's content.
                    Glide.with(getActivity()).load(R.drawable.mine_top_bg).asBitmap().into(new Target<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Glide delivers the bitmap later, when the fragment may already be
                            // detached; without this check getActivity().getResources() would
                            // throw.
                            if(getActivity()!=null){
                                try {
                                    // setBackground needs API level 16 or higher, so older
                                    // versions take setBackgroundDrawable.
                                    if(Build.VERSION.SDK_INT>15){
                                        rl_mine_top.setBackground(new BitmapDrawable(getActivity().getResources(), resource));
                                    }else {
                                        rl_mine_top.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), resource));
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onStop() {
                        }
                        @Override
                        public void onDestroy() {
                        }

                        @Override
                        public void onLoadStarted(Drawable drawable) {
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable drawable) {
                        }

                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }

                        @Override
                        public void getSize(SizeReadyCallback sizeReadyCallback) {
                            // Reports the original size at once, so Glide decodes the bitmap
                            // unscaled without waiting for a view to be measured.
                            sizeReadyCallback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        }

                        @Override
                        public void setRequest(Request request) {
                        }

                        @Override
                        public Request getRequest() {
                            return null;
                        }
                    });
                }
                // Skipped when there is no avatar URL. The placeholder shows while the image
                // loads, and setBackgroundColor(0) makes the view's background transparent.
                if (userCenterInfo.getCenter_info_avatar_img() != null && getActivity() != null) {
                    Glide.with(getActivity()).load(userCenterInfo.getCenter_info_avatar_img()).placeholder(R.drawable.user_type_icon_normal).into(iv_user_type);
                    iv_user_type.setBackgroundColor(0);
                }
                tv_mine_call_service.setText(" 拨打客服电话");
                break;
            case 12:
                // A missing "name" throws before anything is saved. A missing "password" leaves
                // the name saved but Is_Easechat_Logined unset, because that flag is written only
                // after both reads succeed.
                try {
                    String easeChatName = new JSONObject(content).getString("name");
                    if (easeChatName != null) {
                        SPUtil.saveData(getActivity(), "Easechat_Logined_Name", easeChatName);
                    }
                    String easeChatPassword = new JSONObject(content).getString("password");
                    if (easeChatPassword != null) {
                        SPUtil.saveData(getActivity(), "Easechat_Logined_Password", easeChatPassword);
                    }
                    SPUtil.saveData(getActivity(), "Is_Easechat_Logined", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 140:
                CcbBean ccb = JSON.parseObject(content, CcbBean.class);
                // When isShow is true, the adapter set in onCreateView is replaced with one built
                // from the alternate arrays; otherwise the default list stays.
                if(ccb.isShow()){
                    MineItemAdapter mineItemAdapter = new MineItemAdapter(getActivity(), mineItemText1, mineItenIcons1);
                    fragment_mine_list.setAdapter(mineItemAdapter);
                    mineItemAdapter.notifyDataSetChanged();
                }
                break;

        }
    }
}

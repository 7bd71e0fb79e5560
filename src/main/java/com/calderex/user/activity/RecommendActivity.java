/*
 * Runs the refer-a-friend screen, where a logged-in user sees a banner, mail image, invite text
 * and button label loaded from the server. The user can open a rules dialog or a share dialog.
 * onCreate sends two requests, invite info (code 60) and page content (code 101), whose replies
 * land in onSucess and fill inviteFriendsInfo, activeDesc and the views. A logged-out user is sent
 * to login, and the resulting LoginEvent either starts the same two requests or leaves the screen.
 * Both dialogs read state set by those replies, so tapping before the replies arrive shows an
 * empty rules text or a retry tip.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.dialog.ActiveRuleDialog;
import com.calderex.uikit.dialog.ShareMsgDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.InviteFriendsInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 推荐有礼
 *
 */
public class RecommendActivity extends BaseNetActivity {

    ImageView recommend_back_btn;
    TextView tv_recommend_tips;
    Button recommend_friends_btn;
    ImageView recommend_mail;
    ImageView iv_recommend_top;
    TextView tv_invite_text;
    /**
     * Null until the code 60 reply is parsed; recommendToShare checks it and refetches while it is
     * missing.
     */
    private InviteFriendsInfo inviteFriendsInfo;
    /**
     * Rules text from the code 101 reply; the rules dialog shows an empty string while it is null.
     */
    private String activeDesc;
    private boolean isFromPush;
    private String inviteText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);
        // When not logged in, nothing is requested here. The two requests start from
        // onEventMainThread once a LoginEvent reports success.
        if (isLogin()) {
            getInviteInfo();
            getRecommendInfo();
        } else {
            jumpLogin();
        }
    }

    /**
     * Same exit as onBackKeyDown, reached from the header back button.
     */
    public void recommendBack() {
        if (isFromPush) {
            Intent intent = new Intent(RecommendActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    public void showRecommendTips() {
        // Only paragraph tags are removed, by plain string replacement, so "<p>Rule one</p>"
        // becomes "Rule one" and any other tags pass through unchanged.
        ActiveRuleDialog activeRuleDialog = new ActiveRuleDialog(this, R.style.customdialog_style, activeDesc != null ? activeDesc.replace("<p>", "").replace("</p>", "") : "");
        Window window = activeRuleDialog.getWindow();
        // Clearing the decor padding and setting width to MATCH_PARENT lets the dialog span the
        // screen, with height fitted to its content. The changed attributes only apply once
        // written back with setAttributes.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        activeRuleDialog.show();
    }

    public void recommendToShare() {
        if (inviteFriendsInfo != null) {
            ShareMsgDialog shareMsgDialog;
            String label = "";
            // The share label depends on whether the invite URL contains this fixed token, and is
            // passed into the share dialog.
            if (inviteFriendsInfo.getUrl().contains("eab1625c98236b9c31423eb9c567abb5"))
                label = "扫码获得128元红包";
            else
                label = "扫码获得红包";
            shareMsgDialog = new ShareMsgDialog(this, this, R.style.customdialog_style, inviteFriendsInfo,label);

            shareMsgDialog.setCancelable(true);
            Window window = shareMsgDialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            shareMsgDialog.show();

        } else {
            // A null invite info means the code 60 reply has not been parsed yet. The tip is shown
            // and the request resent, so a later tap can open the dialog.
            showTipsDialog("网络异常,稍后重试");
            getInviteInfo();
        }

    }

    public void getInviteInfo() {
        HashMap<String, String> param = new HashMap<>();
        // 60: request code for the invite info
        httpGet(60, Constants.GET_INVITE_FRIENDS_INFO, param);
    }

    public void getRecommendInfo() {
        HashMap<String, String> param = new HashMap<>();
        // 101: request code for the recommend page content
        httpGet(101, Constants.GET_RECOMMEND_INFO, param);
    }

    /**
     * 返回
     */
    @Override
    public boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(RecommendActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    public void onSucess(int what, String result, boolean isSucess) {
        super.onSucess(what, result, isSucess);
        if (what == 60) {
            // Each reply replaces the previous value, including replies to the refetch sent from
            // recommendToShare.
            inviteFriendsInfo = JSON.parseObject(result, InviteFriendsInfo.class);
        }else if(what == 101) {
            try {
                JSONObject object = new JSONObject(result);
                // icard is read with getString and parsed again, which accepts it whether the
                // server sends it as a nested object or as a JSON string.
                JSONObject icard = new JSONObject(object.getString("icard"));
                String mailer_img = JsonUtil.getString(icard, "mailer_img");
                String banner_img = JsonUtil.getString(icard, "banner_img");
                String buttonText = JsonUtil.getString(icard, "button_text");
                inviteText = JsonUtil.getString(icard, "invite_text");
                activeDesc = JsonUtil.getString(icard, "active_desc");
                // Each value is applied only when non-null, so a null leaves the layout's default
                // text or image in place.
                if (inviteText != null) {
                    tv_invite_text.setText(inviteText);
                }
                if (mailer_img != null) {
                    Glide.with(this).load(mailer_img).into(recommend_mail);
                }
                if (banner_img != null) {
                    Glide.with(this).load(banner_img).into(iv_recommend_top);
                }
                if (buttonText != null)
                    recommend_friends_btn.setText(buttonText);

            } catch (Exception e) {
                // A missing icard or malformed reply ends up here. The views keep whatever was set
                // before the failure.
                e.printStackTrace();
            }
        }
    }

    /**
     * Called on the main thread after a login attempt. Success loads the invite info and page content;
     * failure or cancel leaves the page through the same path as back.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getInviteInfo();
            getRecommendInfo();
        } else {
            onBackKeyDown();
        }
    }
}

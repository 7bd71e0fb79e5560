/*
 * Invite-friends screen: it loads invite data from the server when it is created, and the share
 * button opens a share dialog filled with that data. A tap on the tips text opens a rules dialog.
 * When the screen was opened with the Is_From_Push extra set, both the back button and the back
 * key start MainActivity with FLAG_ACTIVITY_CLEAR_TOP before finishing. Screen views and share
 * clicks are reported to the application's tracker.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.InviteFriendsInfo;
import com.calderex.view.ActiveRuleDialog;
import com.calderex.view.ShareMsgDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;

public class RecommendActivity extends BaseActivity {
    @Bind(R.id.recommend_back_btn)
    ImageView recommend_back_btn;
    @Bind(R.id.tv_recommend_tips)
    TextView tv_recommend_tips;
    @Bind(R.id.recommend_friends_btn)
    Button recommend_friends_btn;
    /**
     * Null until getInviteInfo's reply is parsed; recommendToShare checks it before it builds the
     * share dialog.
     */
    private InviteFriendsInfo inviteFriendsInfo;
    /**
     * Set from the Is_From_Push extra; decides whether leaving the screen starts MainActivity.
     */
    boolean isFromPush = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968632);
        ButterKnife.bind(this);
        initActivity(this);
        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);
        getInviteInfo();
        // Tracking errors are caught and printed so that they cannot stop the screen from opening.
        try {
            ((CalderexApplication) getApplication()).getTracker().trackScreenView("/yaoqing_page", "邀请好友页面");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.recommend_back_btn)
    public void recommendBack() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
            // task, so the user returns to the main screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.tv_recommend_tips)
    public void showRecommendTips() {
        ActiveRuleDialog activeRuleDialog = new ActiveRuleDialog(this, 2131296641);
        Window win = activeRuleDialog.getWindow();
        // Removing the decor padding and setting MATCH_PARENT width makes the dialog span the full
        // screen width, while its height wraps the content.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        activeRuleDialog.show();
    }

    @OnClick(R.id.recommend_friends_btn)
    public void recommendToShare() {
        if (inviteFriendsInfo != null) {
            ShareMsgDialog shareMsgDialog = new ShareMsgDialog(this, this, 2131296641, inviteFriendsInfo, true);
            shareMsgDialog.setCancelable(true);
            Window win = shareMsgDialog.getWindow();
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            shareMsgDialog.show();
        } else {
            // Without invite data a tip is shown and the request is sent again, so a later tap can
            // succeed once that reply arrives.
            showTipsDialog("服务器异常,稍后重试");
            getInviteInfo();
        }
        // The tap is tracked whether or not the dialog opened.
        try {
            ((CalderexApplication) getApplication()).getTracker().trackEvent("yaoqing_button", "click", "邀请好友", 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getInviteInfo() {
        // The request carries no parameters.
        HashMap<String, String> recommendParams = new HashMap<>();
        httpGet("https://open.laundry.example/client/v1/get_invite_friends_url?", recommendParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String inviteData = new String(bytes);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(inviteData, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        // Only a reply with ret true replaces inviteFriendsInfo; parse errors are
                        // printed and leave it unchanged.
                        inviteFriendsInfo = JSON.parseObject(httpCommonBean.getData(), InviteFriendsInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves inviteFriendsInfo unchanged.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });

    }

    @Override
    protected boolean onBackKeyDown() {
        // Mirrors recommendBack so that the back key and the back button leave the screen the same
        // way.
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

}

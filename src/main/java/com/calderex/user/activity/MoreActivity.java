/*
 * Screen with notification-settings, About and logout rows, whose views and click methods are
 * attached by MoreActivity$$ViewBinder through ButterKnife.bind. Logging out asks for confirmation
 * and then posts the logout request through httpPost. When that request succeeds, onSucess clears
 * the stored login data, posts a logged-out LoginEvent on EventBus and closes the screen.
 */
package com.calderex.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.dialog.Dialog2Button;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * "More" from the Mine tab: notification settings, About and, while logged in, logging out.
 */
public class MoreActivity extends BaseNetActivity {
    /**
     * Package-private so the binder in the same package can assign it.
     */
    TextView titleView;
    TextView tv_more_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        setColor(this, "#00a0e9");
        // Must come after setContentView, because binding looks the ids up in the content view.
        ButterKnife.bind(this);
        titleView.setText("更多");
        // Log out is offered only to a logged-in user.
        tv_more_logout.setVisibility(isLogin() ? View.VISIBLE : View.GONE);
    }

    public void toFinishSelf() {
        // The header back button goes through onBackKeyDown rather than calling finish directly.
        onBackKeyDown();
    }

    public void toNotificationSetting() {
        startActivity(new Intent(this, NotificationSettingActivity.class));
    }

    public void toAboutUs() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    public void logout() {
        // The left button ("退出") logs out and the right one ("取消"), coloured new_theme_blue, only
        // closes the dialog.
        new Dialog2Button.Builder(this)
                .setTitleText("退出登录")
                .setContentText("确定退出当前账号？")
                .setRightTextColor(getResources().getColor(R.color.new_theme_blue))
                .setLeftText("退出").setRightText("取消")
                .setOnClickLisener(new Dialog2Button.onClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        // The logout request is sent with an empty parameter map.
                        HashMap<String, String> maps = new HashMap<>();
                        httpPost(Constants.GET_LOGOUT_INFO_FLAG, Constants.GET_LOGOUT, maps, true);
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    @Override
    public void onSucess(int requestCode, String result, boolean isFromCache) {
        // The base handling runs first. Only the logout request code is handled here; other codes
        // pass through untouched.
        super.onSucess(requestCode, result, isFromCache);
        if (requestCode == Constants.GET_LOGOUT_INFO_FLAG) {
            // Same clean-up as after cancelling the account, so every screen sees the logged-out
            // state.
            LoginHelper.removeLoginState(this);
            // Also resets the EVIP flag and blanks the chat login name and password, which are
            // stored under literal keys.
            SPUtil.saveData(this, KeepingData.IS_EVIP, false);
            SPUtil.saveData(this, "Easechat_Logined_Name", "");
            SPUtil.saveData(this, "Easechat_Logined_Password", "");
            EventBus.getDefault().post(new LoginEvent(false));
            finish();
        }
    }
}

/*
 * Handles deleting the signed-in account. onCreate shows the stored phone number masked and
 * requests the list of items to display under code 171. The cancel button opens a two-button
 * dialog whose confirm side posts the delete request under code 172. onSucess dispatches on those
 * codes: 171 renders the list as bullet lines, and 172 clears the saved login, the VIP flag and
 * the chat credentials, posts LoginEvent(false) and closes the screen.
 */
package com.calderex.user.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.calderex.activity.R;
import com.calderex.dialog.Dialog2Button;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class CancelAccountActivity extends BaseNetAutoSizeActivity {
    TextView titleView;
    TextView tvCurrentTel;
    TextView tvContent;
    /**
     * The raw stored phone number, kept in a field so the confirmation dialog title can show it
     * unmasked; it is an empty string when nothing is saved, since that is the default given to
     * SPUtil.getData.
     */
    private String telStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColor(this, "#00a0e9");
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
        titleView.setText("注销账号");
        telStr = (String) SPUtil.getData(this, "User_Phone_Num", "");
        // Keeps the first three characters and everything from index 7 on. For example,
        // 13812345678 becomes 138****5678. Values shorter than seven characters are shown as stored.
        StringBuffer stringBuffer = new StringBuffer(11);
        if (telStr.length() >= 7) {
            stringBuffer.append(telStr.substring(0, 3)).append("****")
                    .append(telStr.substring(7, telStr.length()));
        } else {
            stringBuffer.append(telStr);
        }
        tvCurrentTel.setText("您当前手机号为 " + stringBuffer.toString());
        // The request is sent only after binding, because its success branch writes into
        // tvContent.
        getDeleteAccountItems();
    }

    //获取注销账号项
    private void getDeleteAccountItems() {
        HashMap<String, String> maps = new HashMap<>();
        // Code 171 is the value onSucess switches on to recognise this reply.
        httpGet(171, Constants.DELETE_ACCOUNT_ITEMS, maps, true);
    }

    //注销账号
    private void deleteAccount() {
        HashMap<String, String> maps = new HashMap<>();
        // Code 172 routes the reply to the logout branch in onSucess; the parameter map is sent
        // empty.
        httpPost(172, Constants.DELETE_ACCOUNT, maps, true);
    }

    @Override
    public void onSucess(int method, String result, boolean showLoading) {
        super.onSucess(method, result, showLoading);
        switch (method) {
            case 171:
               // The reply is parsed as a JSON array; a null or empty array leaves tvContent with
               // whatever the layout gave it.
               JSONArray jsonArray=JSONArray.parseArray(result);
               if (jsonArray!=null&&jsonArray.size()>0){
                   String items="";
                   for (int i = 0; i <jsonArray.size() ; i++) {
                           // Each entry becomes a bullet line with a newline after every entry
                           // except the last, so ["a","b"] becomes "• a\n• b" with no trailing
                           // newline.
                           String temp=items+("• ")+jsonArray.getString(i)+ (i==jsonArray.size()-1?"":"\n");
                           items=temp;
                   }
                   tvContent.setText(items);
               }
                break;
            case 172:
                Toast.makeText(this,"注销成功",Toast.LENGTH_SHORT).show();
                // Local login data is cleared before LoginEvent is posted, so subscribers such as
                // AccountAndSecurityActivity react after the stored state is already logged out.
                LoginHelper.removeLoginState(this);
                SPUtil.saveData(this, KeepingData.IS_EVIP, false);
                SPUtil.saveData(this, "Easechat_Logined_Name", "");
                SPUtil.saveData(this, "Easechat_Logined_Password", "");
                EventBus.getDefault().post(new LoginEvent(false));
                finish();
                break;
        }
    }

    @Override
    public void onError(int method, String error_code, int status_code) {
        // No extra handling here; failures of 171 or 172 leave the screen as it is and rely on the
        // base class.
        super.onError(method, error_code, status_code);
    }

    @Override
    public void onFaild(int method, int status_code, Exception error) {
        super.onFaild(method, status_code, error);
    }

    public void toFinishTradingSelf() {
        finish();
    }

    public void cancelAccount() {
        showTipDialog();
    }

    private void showTipDialog() {
        new Dialog2Button.Builder(this)
                .setCancel(false)
                .setTitleText("注销当前账号"+telStr)
                .setContentText("注销账户后所有信息将被清空，无法找回")
                .setRightTextColor(getResources().getColor(R.color.new_theme_blue))
                .setLeftText("确认注销").setRightText("我再想想")
                .setOnClickLisener(new Dialog2Button.onClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                        deleteAccount();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build().show();
    }
}

/*
 * Changes the account's phone number with two requests. The verify-code button checks the entered
 * number, disables itself, starts a 60-second SMSCount countdown and posts the SMS request under
 * code 173. The change button checks both fields and posts the number with the code under code
 * 174. On 174 success, a one-button dialog reports the new number while the login state, VIP flag
 * and chat credentials are cleared and LoginEvent(false) is posted; pressing the dialog's button
 * finishes the activity.
 */
package com.calderex.user.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.dialog.DialogOneBtn;
import com.calderex.net.BaseNetAutoSizeActivity;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.calderex.utils.ToastUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangeTelActivity extends BaseNetAutoSizeActivity {
    TextView titleView;
    TextView tvCurrentTel;
    CleanEditText edit_tel;
    CleanEditText edit_verify_code;
    TextView tvBtnVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColor(this, "#00a0e9");
        setContentView(R.layout.activity_change_tel);
        ButterKnife.bind(this);
        titleView.setText("更换手机号");
        // The number is masked as in CancelAccountActivity, so 13812345678 shows as 138****5678,
        // and a value shorter than seven characters is shown unchanged.
        String telStr = (String) SPUtil.getData(this, "User_Phone_Num", "");
        StringBuffer stringBuffer = new StringBuffer(11);
        if (telStr.length() >= 7) {
            stringBuffer.append(telStr.substring(0, 3)).append("****")
                    .append(telStr.substring(7, telStr.length()));
        } else {
            stringBuffer.append(telStr);
        }
        tvCurrentTel.setText("您当前手机号为 " + stringBuffer.toString());
    }

    //发送验证码
    private void sendSms() {
        if (!judgeTelNum(edit_tel.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        // SMSCount.onFinish is the only place that re-enables the button, so it stays disabled for
        // the full countdown whatever the SMS request returns.
        tvBtnVerifyCode.setEnabled(false);
        tvBtnVerifyCode.setFocusable(false);
        // The countdown runs for 60000 ms with a tick every 1000 ms; each valid send replaces sm,
        // and the disabled button keeps a second timer from starting while one runs.
        sm = new SMSCount(60 * 1000, 1000);
        sm.start();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("phone", edit_tel.getText().toString());
        maps.put("pattern", "change_mobile");
        httpPost(173, Constants.CHANGE_MOBILE_SEND_SMS, maps, true);
    }

    /*判断当前是否为手机号码*/
    public boolean judgeTelNum(String telStr) {
        // Accepts exactly eleven digits starting with 1, so 13812345678 passes, while 23812345678,
        // 1381234567 and the empty string fail.
        Pattern pattern = Pattern.compile("^[1]\\d{10}$");
        Matcher matcher = pattern.matcher(telStr);
        return matcher.matches();
    }

    /**
     * The latest countdown, held so onDestroy can cancel it; it stays null until the first valid
     * send.
     */
    private SMSCount sm;

    //更换手机号码
    private void changeMobile() {
        if (!judgeTelNum(edit_tel.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        // Only checks that the code is one or more digits, not its length, so an empty code fails
        // and any all-digit code is sent.
        if (!judgeAuthNumber(edit_verify_code.getText().toString())) {
            ToastUtil.show("请输入正确的验证码");
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("phone", edit_tel.getText().toString());
        maps.put("code", edit_verify_code.getText().toString());
        httpPost(174, Constants.CHANGE_MOBILE, maps, true);
    }

    /**
     * 判断验证码是否是数字
     *
     * @param number 验证码
     * @return true是，false不是
     */
    public boolean judgeAuthNumber(String number) {
        boolean isNumber = number.matches("[0-9]+");
        return isNumber;
    }

    @Override
    public void onSucess(int method, String result, boolean showLoading) {
        super.onSucess(method, result, showLoading);
        switch (method) {
            case 173:
                ToastUtil.show("验证码已发送至手机，请注意查收");
                break;
            case 174:
                new DialogOneBtn.Builder(this)
                        .setContentText(String.format("您已经成功更换手机号，下次请使用%s登录", edit_tel.getText().toString()))
                        .setBtnText("好的")
                        .setOnClickLisener(new DialogOneBtn.onClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        }).build().show();
                // These steps run right after the dialog is shown, not from its button, so login
                // data is already cleared and LoginEvent posted while the dialog is still visible;
                // only finish waits for the button.
                LoginHelper.removeLoginState(this);
                SPUtil.saveData(this, KeepingData.IS_EVIP, false);
                SPUtil.saveData(this, "Easechat_Logined_Name", "");
                SPUtil.saveData(this, "Easechat_Logined_Password", "");
                EventBus.getDefault().post(new LoginEvent(false));
                break;
        }
    }

    @Override
    public void onError(int method, String error_code, int status_code) {
        super.onError(method, error_code, status_code);
    }

    public void toFinishTradingSelf() {
        finish();
    }

    public void change() {
        changeMobile();
    }

    public void getVerifyCode() {
        sendSms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from writing to tvBtnVerifyCode after the activity
        // is destroyed.
        if (sm != null) {
            sm.cancel();
        }
    }

    private class SMSCount extends CountDownTimer {
        public SMSCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, so 42500 ms remaining displays "42s".
            tvBtnVerifyCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled state, focus and label so another code can be
            // requested.
            tvBtnVerifyCode.setEnabled(true);
            tvBtnVerifyCode.setFocusable(true);
            tvBtnVerifyCode.setText("发送验证码");
        }
    }
}

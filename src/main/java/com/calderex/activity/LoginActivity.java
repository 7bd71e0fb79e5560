/*
 * Phone-number login screen: the user requests an SMS code, optionally a voice code, then submits
 * the number and code. SMS and login requests run on new threads through LoginPostUtil, while the
 * voice code uses an asynchronous httpPost. A 60-second SMSCount disables the code button and
 * reveals the voice entry at 40 seconds left; voiceRunning is shared with VoiceCount to block a
 * second voice request. On a "true" login result the flag and phone are saved, a LoginEvent is
 * posted on EventBus, and the screen either returns RESULT_OK or, when opened with a "from" extra,
 * opens MainActivity forwarding the extras.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.calderex.Enum.WebPageType;
import com.calderex.R;
import com.calderex.eventbus.LoginEvent;
import com.calderex.http.LoginPostUtil;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CleanEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 手机登陆
 *
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_tel_edit)
    CleanEditText login_tel_edit;
    @Bind(R.id.login_verify_code_edit)
    CleanEditText login_verify_code_edit;
    @Bind(R.id.login_verify_code_btn)
    TextView login_verify_code_btn;
    @Bind(R.id.login_btn)
    TextView login_btn;
    @Bind(R.id.voiceSmsView)
    TextView voiceSmsView;
    @Bind(R.id.voiceSmsLinkView)
    TextView voiceSmsLinkView;
    @Bind(R.id.login_bg)
    ImageView login_bg;
    /**
     * Set on every VoiceCount tick and cleared in its onFinish; clickVoice refuses a new voice
     * request while it is true.
     */
    private boolean voiceRunning = false;

    private LoginPostUtil loginPostUtil;
    /**
     * Stays null when the intent has no extras or no "from" key, which makes getLogin return
     * RESULT_OK instead of opening MainActivity.
     */
    private String from;
    private BannerListBean bannerBtnListBean;
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);
        initActivity(this);

        login_tel_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    login_tel_edit.hintCleanLogo();
                }
            }
        });
        // Touching the field shows its clear icon; returning false leaves the touch unconsumed so
        // normal focus and cursor handling still run.
        login_tel_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                login_tel_edit.showCleanLogo();
                return false;
            }
        });
        login_verify_code_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    login_verify_code_edit.hintCleanLogo();
                }
            }
        });
        login_verify_code_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                login_verify_code_edit.showCleanLogo();
                return false;
            }
        });

        loginPostUtil = new LoginPostUtil(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getString("from");
        }
        mCustomProgressDialog = new CustomProgressDialog(this);

        try {
            // Any existing chat session is logged out and its support conversation cleared before
            // a new login.
            if (EMChat.getInstance().isLoggedIn()) {//登录之前退出，清除环信的相关信息
                EMChatManager.getInstance().clearConversation("support_service");//清空客服的对话
                // 调用sdk的登出
                EMChatManager.getInstance().logout();
            }
            bannerBtnListBean = (BannerListBean) this.getIntent().getSerializableExtra("BannerListbean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.login_close_btn)
    public void finishLogin() {
        this.finish();
    }

    @OnClick(R.id.login_verify_code_btn)
    public void getVerifyCodeBtn() {
        if (!isHasNet()) {
            showTipsDialog("网络无连接,稍后重试");
            return;
        }
        // The request thread reads the field again when it runs. The countdown and button
        // disabling start at once, whatever the request returns; the button is re-enabled only in
        // SMSCount.onFinish.
        if (judgeTelNum(login_tel_edit.getText().toString())) {
            new Thread(new Runnable() {
                public void run() {
                    getVerifyCode(login_tel_edit.getText().toString());
                }
            }).start();
            SMSCount mc = new SMSCount(60000, 1000);
            mc.start();

            login_verify_code_btn.setEnabled(false);
            login_verify_code_btn.setFocusable(false);
        } else {
            showTipsDialog("请输入正确手机号");
        }
    }

    @OnClick(R.id.login_btn)
    public void getLoginBtn() {
        if (!isHasNet()) {
            showTipsDialog("网络无连接,稍后重试");
            return;
        }
        // Both checks must pass before the progress dialog shows and getLogin starts on its own
        // thread, which then dismisses the dialog.
        if (judgeTelNum(login_tel_edit.getText().toString())
                && judgeAuthNumber(login_verify_code_edit.getText().toString())) {
            mCustomProgressDialog.show("快洗");
            new Thread(new Runnable() {
                public void run() {
                    getLogin();
                }
            }).start();
        } else {
            showTipsDialog("请输入正确手机号或验证码");
        }
    }

    /**
     * Allowed prefixes are 13, 14, 15, 17 and 18, followed by exactly eight digits. For example
     * "13812345678" passes, while "16812345678" fails on its prefix and "1381234567" fails on its
     * length.
     */
    public boolean judgeTelNum(String telNumber) {
        String REGEX_MOBILE = "^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
        return telNumber.matches(REGEX_MOBILE) && telNumber.length() == 11;
    }

    /**
     * One or more digits of any length; an empty string fails, "0123" passes.
     */
    public boolean judgeAuthNumber(String inputNumber) {
        return inputNumber.matches("[0-9]+");
    }

    /**
     * LoginPostUtil.getsms returns the string "true" on success; any other text is shown after the
     * failure prefix.
     */
    public void getVerifyCode(String telNumber) {
        String smsResult = loginPostUtil.getsms(telNumber);
        if (!smsResult.equals("true")) {
            showTipsDialog("获取验证码失败," + smsResult);
        }
    }

    /**
     * Runs on the worker thread from getLoginBtn. Any result other than "true" is shown as the
     * error text itself.
     */
    public void getLogin() {
        String loginResult = loginPostUtil.getlogin(login_tel_edit.getText().toString(), login_verify_code_edit.getText().toString());
        mCustomProgressDialog.dismiss("快洗");
        if (loginResult.equals("true")) {
            SharedPreferencesUtil.saveData(this, "Is_Logined", true);
            SharedPreferencesUtil.saveData(this, "User_Phone_Num",
                    login_tel_edit.getText().toString().trim());
            EventBus.getDefault().post(new LoginEvent(true));
            if (from == null) {
                setResult(RESULT_OK);
                this.finish();
            } else {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come to the
                // top, with the login flow's extras forwarded to it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (from != null) {
                    intent.putExtra("from", from);
                    if (bannerBtnListBean != null) {//把bannerBtnListBean传递过去
                        intent.putExtra("BannerListbean", bannerBtnListBean);
                    }
                }
                if (getIntent().getStringExtra("categroyId") != null) {
                    intent.putExtra("categroyId", getIntent().getStringExtra("categroyId"));
                }
                startActivity(intent);
                this.finish();
            }
        } else {
            showTipsDialog(loginResult);
        }

    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    @OnClick(R.id.user_agreement)
    public void showProtocal() {
        Intent intent = new Intent();
        intent.putExtra("TYPE", WebPageType.USERPRTOCOL.getType());
        intent.setClass(getApplicationContext(), WebviewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.voiceSmsLinkView)
    public void clickVoice() {
        // Both a running voice countdown and a missing network lead to the same message and no
        // request.
        if (voiceRunning || !isHasNet()) {
            showTipsDialog("网络异常,稍后重试");
        } else {
            voiceSmsLinkView.setVisibility(View.GONE);
            VoiceCount vc = new VoiceCount(60000, 1000);
            vc.start();
            getVoiceCode();
        }
    }

    private String voiceTips;

    /**
     * Sends the phone number as "phone". On success the body is parsed into HttpCommonBean; when
     * ret is true its data is itself a JSON string whose "text" is shown with commas turned into
     * line breaks, otherwise the bean's error is shown. Parse exceptions are only printed.
     */
    private void getVoiceCode() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", login_tel_edit.getText().toString());
        String url = "http://api.laundry.example/client/v4/send_voice_sms?";
        httpPost(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                  Throwable arg3) {

            }

            @Override
            public void onSuccess(int code, Header[] headers, byte[] bytes) {
                try {
                    String arg2 = new String(bytes);
                    HttpCommonBean conmonBean = JSON.parseObject(arg2, HttpCommonBean.class);
                    if (conmonBean.isRet()) {
                        JSONObject object = null;
                        object = new JSONObject(conmonBean.getData());
                        voiceTips = object.getString("text");
                        if (voiceTips != null && voiceTips.length() > 1) {
                            showTipsDialog(voiceTips.replace(",", "\n").replace(",", "\n"));
                        }
                    } else {
                        showTipsDialog(conmonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class VoiceCount extends CountDownTimer {
        public VoiceCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick, not just the first, so the flag is true for the whole countdown.
            voiceRunning = true;
            // Integer division floors the remaining time, so 59400 ms reads as 59.
            String count = (millisUntilFinished / 1000) + "";
            voiceSmsView.setText(count + getApplicationContext().getResources().getString(R.string.voice_title01));
        }

        @Override
        public void onFinish() {
            voiceRunning = false;
            voiceSmsView.setText(getApplicationContext().getResources().getString(R.string.voice_title));
            voiceSmsLinkView.setVisibility(View.VISIBLE);
        }
    }

    //倒计时间
    private class SMSCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   {@link #onTick(long)} callbacks.
         */
        public SMSCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            login_verify_code_btn.setText(millisUntilFinished / 1000 + "s");
            //剩余40秒时显示语音验证码入口
            if (millisUntilFinished / 1000 == 40) {
                voiceSmsView.setVisibility(View.VISIBLE);
                voiceSmsLinkView.setVisibility(View.VISIBLE);
                if (!voiceRunning) {
                    voiceSmsView.setVisibility(View.VISIBLE);
                    voiceSmsLinkView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFinish() {
            // Restores the button disabled in getVerifyCodeBtn so another code can be requested.
            login_verify_code_btn.setEnabled(true);
            login_verify_code_btn.setFocusable(true);
            login_verify_code_btn.setText("发送验证码");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (login_bg != null) {
            // Drops the background image so the view no longer holds the drawable after the screen
            // is destroyed.
            login_bg.setImageDrawable(null);
        }
    }

}

/*
 * Runs a phone-number login using an SMS or voice verification code and an agreement checkbox.
 * onCreate binds the views and installs focus and touch listeners. Clicks validate input and send
 * HTTP posts tagged with request ids 87 (SMS code), 88 (login) and 58 (voice code), and onSucess
 * and onError branch on those ids. A successful login stores the user through LoginHelper, posts
 * LoginEvent(true) and finishes with RESULT_OK. Backing out clears the saved login state and posts
 * LoginEvent(false). Two countdown timers lock the SMS button and hide the voice link for sixty
 * seconds.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.event.CouponLoginEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;
import com.networkbench.agent.impl.NBSAppAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseNetActivity {
	/**
	 * Intent extra "from"; only the value couponDialog changes behaviour, adding a
	 * CouponLoginEvent after a successful login.
	 */
	private String from;

	@Bind(R.id.login_tel_edit)
	CleanEditText login_tel_edit;//登陆电话号码
	@Bind(R.id.login_verify_code_edit)
	CleanEditText login_verify_code_edit;//验证码填写
	@Bind(R.id.login_verify_code_btn)
	TextView login_verify_code_btn;//获取验证码
	@Bind(R.id.login_btn)
	TextView login_btn;//登陆按钮
	/**
	 * Latest SMS countdown, kept so onDestroy can cancel it; the voice countdown is not stored
	 * here.
	 */
	private SMSCount sm;

	@Bind(R.id.voice_txt)
	TextView voiceSmsView;
	@Bind(R.id.voice_txt_link)
	TextView voiceSmsLinkView;

	//协议勾选
	@Bind(R.id.protocol_sel_linear)
	LinearLayout protocolLinearLayout;
	@Bind(R.id.protocol_sel_img)
	ImageView protocolSelImgView;
	/**
	 * Agreement checkbox state; getLoginBtn refuses to log in while it is false, and it starts
	 * false on every creation of the activity.
	 */
	private boolean isAgree = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		setColor(this, "#00a0e9");
		// Must follow setContentView so the layout's views exist to be bound; every listener below
		// dereferences these fields.
		ButterKnife.bind(this);
		// Hides the clear icon when the field loses focus; touching the field shows it again.
		login_tel_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
		    public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus == false){
					  login_tel_edit.hintCleanLogo();
				  }
			}
		});

       from=getIntent().getStringExtra("from");
	   // Returning false leaves the touch unconsumed, so normal focus and cursor handling still
	   // happen.
	   login_tel_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				login_tel_edit.showCleanLogo();
		      return false;
		}
	});

		login_verify_code_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			   if (hasFocus == false){

				   login_verify_code_edit.hintCleanLogo();
			   	}

			}
		});

		// Flips isAgree and swaps the checkbox image on each touch event delivered to the row;
		// returning false lets the event continue to the row.
		protocolLinearLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if( isAgree){
					protocolSelImgView.setImageResource(R.drawable.protocol_no);
					isAgree  = false;
				}else{
					protocolSelImgView.setImageResource(R.drawable.protocol_sel);
					isAgree  = true;
				}
				return false;
			}
		});
		login_verify_code_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				login_verify_code_edit.showCleanLogo();
				return false;
			}
		});

	}

	@OnClick({R.id.activity_login_back_button})
	public void finishLogin(){
		// Going through onBackKeyDown means leaving by this button also clears the login state and
		// posts a failed LoginEvent.
		onBackKeyDown();
	}

	@OnClick(R.id.login_verify_code_btn)
	public void getVerifyCodeBtn() {
	  if(!isHasNet()){
		  showTipsDialog("网络无连接,稍后重试");
		  return;
	  }

		// The countdown and button lock begin as soon as the request is sent, not when a reply
		// arrives. The button shows whole seconds left, for example 45000 ms left shows 45s.
		if(judgeTelNum(login_tel_edit.getText().toString())){
			getVerifyCode(login_tel_edit.getText().toString());
			sm = new SMSCount(60000, 1000);
			sm.start();
			login_verify_code_btn.setEnabled(false);
			login_verify_code_btn.setFocusable(false);
		}else{
			showTipsDialog("请输入正确手机号");
		}

	}
	@OnClick(R.id.login_btn)
	public void getLoginBtn(){
		if(!isHasNet()){
			showTipsDialog("网络无连接,稍后重试");
			return;
		}

		// Input checks come before the agreement check, so bad input reports the input message
		// even when the box is unticked.
		if(judgeTelNum(login_tel_edit.getText().toString())&&judgeAuthNumber(login_verify_code_edit.getText().toString())){
			if(!isAgree){
				showTipsDialog("选择同意协议后继续");
				return;
			}

			getLogin();
		}else{
			showTipsDialog("请输入正确手机号或验证码");
		}
	}

	public boolean judgeTelNum(String num){
		// Matches exactly 11 digits starting with 1: 12345678901 matches, while 1234567890 (ten
		// digits) and 22345678901 do not.
		String telRegex = "^[1]\\d{10}$";
		Pattern p = Pattern.compile(telRegex);
		Matcher m = p.matcher(num);
		return m.matches();
	}

	public boolean judgeAuthNumber(String number){
		// Any non-empty run of digits with no length limit; an empty string fails because + needs
		// at least one digit.
		return number.matches("[0-9]+");
	}

	public void getVerifyCode(String phone){
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("phone", phone);
		// Id 87 routes failures to the SMS branch in onError; onSucess has no case for 87.
		httpPost(87,Constants.GET_VERIFY_CODE,map);
	}
	public void getLogin(){
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("phone", login_tel_edit.getText().toString());
		map.put("code", login_verify_code_edit.getText().toString());
		// push_token is always sent empty.
		map.put("push_token", "");
		// Id 88 selects the login branches in both onSucess and onError.
		httpPost(88,Constants.GET_LOGIN,map);
	}

	/**
	 *  跳转到用户协议
	 */
	@OnClick({R.id.user_protocol_link})
	public void showProtocal(){
		Intent intent = new Intent();
		intent.putExtra("url", WebPageType.USERPRTOCOL.getUrl());
		intent.putExtra("title",WebPageType.USERPRTOCOL.getTitle());
		intent.setClass(this, JsBrigeWebviewActivity.class);
		startActivity(intent);
	}

	/**
	 *  跳转到隐私条款
	 */
	@OnClick({R.id.user_yinsi_link})
	public void showYinsi(){
		Intent intent = new Intent();
		intent.putExtra("url", WebPageType.PRIVACY.getUrl());
		intent.putExtra("title",WebPageType.PRIVACY.getTitle());
		intent.setClass(this, JsBrigeWebviewActivity.class);
		startActivity(intent);

	}

	/**
	 * Set true in onTick, so it turns on only at the first tick, and reset in onFinish.
	 */
	private boolean voiceRunning = false;
	@OnClick(R.id.voice_txt_link)
	public void clickVoice(){
		// Either condition failing gives the same network message, including a click while a voice
		// countdown is running.
		if(!voiceRunning&&isHasNet()){
			voiceSmsLinkView.setVisibility(View.GONE);
			// This timer is held only locally; the sm field and onDestroy's cancel refer to the
			// SMS timer.
			VoiceCount sm = new VoiceCount(60000, 1000);
			sm.start();
			getVoiceCode();
		}else{
			showTipsDialog("网络异常,稍后重试");
		}
	}

	private void getVoiceCode(){
		HashMap<String,String> map=new HashMap<String, String>();
		// Sends the phone field as typed, without the judgeTelNum check used before SMS requests.
		map.put("phone", login_tel_edit.getText().toString());
		httpPost(58,Constants.GET_VOICE_CODE,map);
	}

    private String voiceTips;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// sm stays null until an SMS code has been requested, so the check is needed.
		if (null != sm) {
			sm.cancel();
		}
	}

	private class VoiceCount extends CountDownTimer
	{

		public VoiceCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			voiceRunning = true;
			// Whole seconds left, for example 42700 ms gives 42, is placed before the
			// voice_sms_again text.
			String ti = millisUntilFinished / 1000 + "";
			voiceSmsView.setText(ti+getApplicationContext().getResources().getString(R.string.voice_sms_again));
		}

		@Override
		public void onFinish() {
			voiceRunning = false;
			voiceSmsView.setText(getApplicationContext().getResources().getString(R.string.voice_sms));
			voiceSmsLinkView.setVisibility(View.VISIBLE);
		}
	}


	private class SMSCount extends CountDownTimer
	{

		public SMSCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			String ti = millisUntilFinished / 1000 + "";
			login_verify_code_btn.setText(ti+"s");
		}

		@Override
		public void onFinish() {
			// Restores the state that getVerifyCodeBtn disabled, so another code can be requested.
			login_verify_code_btn.setEnabled(true);
			login_verify_code_btn.setFocusable(true);
			login_verify_code_btn.setText("发送验证码");
		}
	}


	@Override
	public void onSucess(int requestid, String reslut,boolean isCache) {
		super.onSucess(requestid, reslut, isCache);
		// For a voice reply, the text field is shown when it is longer than one character, with
		// commas turned into line breaks. Parse errors are printed and otherwise ignored.
		if(requestid==58){
			try
			{
				JSONObject obj = new JSONObject(reslut);
				voiceTips = obj.getString("text");
				if (null != voiceTips && voiceTips.length() > 1) {
					showTipsDialog(voiceTips.replace(",", "\n").replace(",", "\n"));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}else if(requestid == 88){
			UserBean user= JSON.parseObject(reslut, UserBean.class);
			// The phone stored with the user comes from the trimmed input field, not from the
			// reply.
			user.setTel(login_tel_edit.getText().toString().trim());
			LoginHelper.saveLoginState(this, user);
			NBSAppAgent.setUserCrashMessage( "phone", user.getTel()) ;
			EventBus.getDefault().post(new LoginEvent(true));
			if(from!=null&&from.equals("couponDialog")){
				EventBus.getDefault().post(new CouponLoginEvent());
			}
			// Lets a caller that started this screen for a result learn that login succeeded.
			setResult(RESULT_OK);
			finish();
		}
	}


	@Override
	public boolean onBackKeyDown() {
		// Saved state is cleared and the failure event posted before the base handling runs.
		LoginHelper.removeLoginState(this);
		EventBus.getDefault().post(new LoginEvent(false));
		return super.onBackKeyDown();
	}

	@Override
	public void onError(int requestid, String errorMsg,int errorCode) {
		super.onError(requestid, errorMsg, errorCode);
		if(requestid==87){
			showTipsDialog("获取验证码失败");
		}else if(requestid==88){
			// Only a login error whose message contains 401 clears the saved state and is shown;
			// other login errors get no dialog from this method.
			if (errorMsg.contains("401")) {
				LoginHelper.removeLoginState(LoginActivity.this);
				showTipsDialog(errorMsg);
			}
		}
	}
}

/*
 * Points screen that shows the user's point balance and a list of point actions, and opens either
 * the points rules or the points shop in a web view. When the user is logged in, onCreate sends
 * task 55 for the balance and details and task 56 for the shop URL, and onSucess handles each
 * reply by its task id. Without a login it calls jumpLogin, and a later LoginEvent either repeats
 * both requests or closes the screen.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.adapter.IntegralDetailAdapter;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.IntegralDetailBean;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class IntegralActivity extends BaseNetActivity {
	@Bind(R.id.activity_integral_back_btn)
	ImageView activity_integral_back_btn;
	@Bind(R.id.tv_show_integral)
	TextView  tv_show_integral;
	@Bind(R.id.tv_integral_shop_btn)
	TextView  tv_integral_shop_btn;
	@Bind(R.id.tv_integral_tips)
	TextView  tv_integral_tips;
	@Bind(R.id.integral_show_elistview)
	ExpandableListView integral_show_elistview;
	/**
	 * Shared by both requests and cleared before each one, so neither request carries parameters.
	 */
	private HashMap<String, String> integralParams;
	/**
	 * Null until task 56 succeeds; toIntegralShopBtn checks it before opening the shop.
	 */
	private String integralShopUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		setColor(this, "#00a0e9");
		ButterKnife.bind(this);
		integralParams =new HashMap<String,String>();
		// Passing null removes the expand and collapse arrow from group rows.
		integral_show_elistview.setGroupIndicator(null);
		
		if(isLogin()){
			getUserIntegral();
			getIntegralShop();
		}else{
			jumpLogin();
		}
	}

	@OnClick(R.id.activity_integral_back_btn)
	public void finishIntegral(){
		onBackKeyDown();
	}
	@OnClick(R.id.tv_integral_tips)
	public void showIntegralTips(){
		Intent intent=new Intent();
		intent.putExtra("title", "如何获得积分");
		intent.putExtra("url", Constants.POINT_RULE);
		intent.setClass(IntegralActivity.this, JsBrigeWebviewActivity.class);
		startActivity(intent);
	}
	@OnClick(R.id.tv_integral_shop_btn)
	public void toIntegralShopBtn(){
		// A null URL means the shop reply has not arrived or failed to parse, so a toast is shown
		// instead.
		if(integralShopUrl!=null){
			Intent intent=new Intent();
			intent.putExtra("title", "积分商城");
			intent.putExtra("url", integralShopUrl);
			intent.setClass(IntegralActivity.this, JsBrigeWebviewActivity.class);
			startActivity(intent);
		}else{
			Toast.makeText(IntegralActivity.this, "网络异常,稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
	public void getUserIntegral(){
		integralParams.clear();
		httpGet(55, Constants.GET_USER_INTEGRAL_DETAIL, integralParams);
	}
		public void getIntegralShop(){
		integralParams.clear();
		httpGet(56, Constants.GET_USER_INTEGRAL_SHOP, integralParams);
	}
	@Override
	public void onSucess(int task_Id, String result, boolean showErrorPage) {
		super.onSucess(task_Id, result, showErrorPage);
		if(task_Id==55){
			try {
				JSONObject object=new JSONObject(result);
					int extcredits1=object.getInt("extcredits1");
					String show_integral="积分\n"+extcredits1;
					// The label and the newline take indexes 0 to 3, and the number follows. For
					// 120 points the text is six characters long and the second span covers 3 to
					// 6.
					SpannableString spannableString=new SpannableString(show_integral);
					TextAppearanceSpan titleyTextSpan=new TextAppearanceSpan(this, R.style.balance_text_1);
					spannableString.setSpan(titleyTextSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					TextAppearanceSpan tipTextSpan=new TextAppearanceSpan(this, R.style.balance_text_2);
					spannableString.setSpan(tipTextSpan, 3,(""+extcredits1).length()+3 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					tv_show_integral.setText(spannableString, TextView.BufferType.SPANNABLE);
					JSONObject jsonObject = new JSONObject(result);
					// actions holds a JSON array string that is turned into beans; an empty list
					// leaves the list view's current adapter in place.
					String actions=jsonObject.getString("actions");
					List<IntegralDetailBean> integralDetailBeans=JSON.parseArray(actions, IntegralDetailBean.class);
					if (integralDetailBeans.size()>0) {
						IntegralDetailAdapter detailAdapter=new IntegralDetailAdapter(integralDetailBeans, this);
						integral_show_elistview.setAdapter(detailAdapter);
					}

				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if(task_Id==56){
			try {
				JSONObject object=new JSONObject(result);
				// Stored only for the shop button; nothing is opened here.
				integralShopUrl=object.getString("url");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void onEventMainThread(LoginEvent event) {
		// A false isLogin closes the screen, and a true one fetches the same data that onCreate
		// does.
		if(event.isLogin){
			getUserIntegral();
			getIntegralShop();
		}else{
			finish();
		}
	}
}

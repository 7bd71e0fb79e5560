/*
 * Lists the user's orders that can be invoiced, tracks how many are checked and their total fee,
 * and opens invoice creation for the checked ones. Two GET requests, told apart by the codes 97
 * and 98, fill the order list and the page info that holds the rule text. Their replies come back
 * through onSucess and onError. Per-item check events update the count and money fields, and
 * changeNumAndMoneyText then redraws the bottom bar and keeps the create button and the check-all
 * box in step with the adapter.
 */
package com.calderex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.adapter.InvoiceOrderListAdapter;
import com.calderex.user.event.ItemCheckChanged;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.InvoiceOrderBean;
import com.calderex.user.model.InvoicePageInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceOrderListActivity extends BaseNetActivity {
	/**
	 * Request code that marks the result coming back from InvoiceCreateActivity in
	 * onActivityResult.
	 */
	private static final int REQUEST_FOR_CREATE=1;
	@Bind(R.id.header_title)
	TextView tv_title;
	@Bind(R.id.invoice_list)
	ListView lv_invoice;
	@Bind(R.id.invoice_check_num)
	TextView tv_check_num;
	@Bind(R.id.invoice_money)
	TextView tv_invoice_money;
	@Bind(R.id.invoice_empty)
	TextView empty;
	@Bind(R.id.ll_invocie_bottom)
	RelativeLayout ll_invoice_bottom;
	@Bind(R.id.invoice_check_all)
	CheckBox checkAll;
	@Bind(R.id.invoice_title)
	RelativeLayout invocie_parent;
	@Bind(R.id.invoice_create)
	TextView tv_create;


	InvoiceOrderListAdapter mAdapter;
	/**
	 * Running count and fee sum of the checked orders, changed by checkAll and by ItemCheckChanged
	 * events.
	 */
	private int selectNum = 0;
	private float selectMoney;

	/**
	 * Stays null until request 98 succeeds; showRule then falls back to a fixed message, and
	 * createInvoice passes null on.
	 */
	private InvoicePageInfo pageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invocie_orderlist);
		setColor(this,"#00a0e9");
		ButterKnife.bind(this);
		tv_title.setText(getResources().getString(R.string.invoice_order_list_title));
		// The empty view is shown while the list has no adapter or an empty one, which covers both
		// the time before the reply and a failed request.
		lv_invoice.setEmptyView(empty);
		tv_check_num.setText(selectNum+getResources().getString(R.string.invoice_order_num));
		// When the user is not logged in, the list is not loaded here; a later LoginEvent with
		// isLogin set makes both requests.
		if(isLogin()){
			getInVoiceOrderList();
			getPageDate();
		}else {
			jumpLogin();
		}

	}

	private void getPageDate(){
		HashMap<String,String> params = new HashMap<>();
		httpGet(98, Constants.GET_INVOICE_PAGE, params);
	}
	private void getInVoiceOrderList() {
		HashMap<String, String> params = new HashMap<>();
		httpGet(97, Constants.GET_INVOICE_DETAILS, params);
	}


	public void onBack() {
		onBackKeyDown();
	}

	public void showRule() {
		final PopupWindow popupWindow = new PopupWindow(this);
		View view = View.inflate(this, R.layout.invoice_rule_pop, null);
		popupWindow.setContentView(view);
		// A background drawable has to be set for the focusable popup to react to back presses and
		// touches outside it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());


		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		final RelativeLayout rule_root = (RelativeLayout)view.findViewById(R.id.rule_root);
		try {
			// Posting defers the screenshot and blur until after the current message, once the
			// popup content can be laid out.
			rule_root.post(new Runnable(){
				public void run(){
					Bitmap bitmap = getScreenShot();
					if(bitmap!=null){
						blur(bitmap,rule_root);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView ruleContent = (TextView) view.findViewById(R.id.rule_content);
		if(pageInfo!=null){
			ruleContent.setText(pageInfo.getInvoice_description());
		}else {
			ruleContent.setText("未获取到发票规则");
		}

		//点击关闭pop
		ImageView iv_invoice_rule_close = (ImageView) view.findViewById(R.id.invoice_rule_close);
		iv_invoice_rule_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();

			}
		});

		popupWindow.showAsDropDown(invocie_parent, 0, 0);
	}

	public void toHistory() {
		startActivity(new Intent(this,InvoiceHistoryActivity.class));
	}

	public void createInvoice() {
		Intent intent =new Intent(this,InvoiceCreateActivity.class);
		// Rounds the float sum half up to two places before it is sent on; for example 0.1f + 0.2f
		// gives 0.3 once rounded.
		selectMoney=new BigDecimal(selectMoney).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		intent.putExtra("invoice_fee",selectMoney);
		// The checked items are sent as the string from the toString of what getSelectItems
		// returns.
		intent.putExtra("select_orders",mAdapter.getSelectItems().toString());
		intent.putExtra("invoice_page",pageInfo);
		startActivityForResult(intent,REQUEST_FOR_CREATE);
	}

	public void checkAll() {
		// By the time this click handler runs the box has already toggled, so isChecked gives the
		// new state.
		if(checkAll.isChecked()){
			if(mAdapter!=null){
				mAdapter.selectAll();
				selectNum = mAdapter.getCount();
				selectMoney = mAdapter.getAllMoney();
				changeNumAndMoneyText();
			}
		}else {
			if(mAdapter!=null){
				mAdapter.cancleAll();
				selectMoney = 0;
				selectNum = 0;
				changeNumAndMoneyText();
			}
		}
	}


	private void changeNumAndMoneyText() {
		tv_check_num.setText(selectNum + getResources().getString(R.string.invoice_order_num));
		String money = new BigDecimal(selectMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		// Reads the digits after the point as a number; for 12.00 that is 0, but for 12.50 it is
		// 50.
		float xiaoshu = Float.parseFloat(money.substring(money.indexOf(".") + 1, money.length()));
		// A zero fraction is cut off, so 12.00 shows as 共￥12 while 12.50 stays 共￥12.50.
		if (xiaoshu == 0)
			money = money.substring(0, money.indexOf("."));
		String money_str =  "共￥" + money;
		SpannableString msp = new SpannableString(money_str);
		// The span starts at index 1, so it colours the currency sign and the amount but not the
		// first character.
		msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_theme_blue)), 1, msp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_invoice_money.setText(msp);
		// Creating an invoice is only possible while at least one order is checked.
		if(selectNum>0){
			tv_create.setEnabled(true);
		}else {
			tv_create.setEnabled(false);
		}

		// The getCount check stops an empty list from showing as all checked, since 0 checked of 0
		// would otherwise match.
		if(mAdapter.getCount()>0&&mAdapter.getSelectCount()==mAdapter.getCount()){
			checkAll.setChecked(true);
		}else {
			checkAll.setChecked(false);
		}
	}

	@Override
	public void onSucess(int code, String result, boolean isParsed) {
		super.onSucess(code, result, isParsed);
		// Replies are routed by the code passed to httpGet: 98 is the page info and 97 is the
		// order list.
		if(code==98){
			pageInfo = JSON.parseObject(result, InvoicePageInfo.class);
		}else if(code==97){
			List<InvoiceOrderBean> datas = JSON.parseArray(result, InvoiceOrderBean.class);
			// The adapter and the bottom bar exist only when at least one order came back; an
			// empty reply hides the bar and leaves the empty view showing.
			if(!ListUtils.isListEmpty(datas)){
				mAdapter = new InvoiceOrderListAdapter(this,datas);
				lv_invoice.setAdapter(mAdapter);
				ll_invoice_bottom.setVisibility(View.VISIBLE);
			}else {
				ll_invoice_bottom.setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When creation succeeds, the history screen is opened and this list is closed, so the
		// orders just invoiced are not offered again.
		if(requestCode==REQUEST_FOR_CREATE){
			if(resultCode== Activity.RESULT_OK){
				startActivity(new Intent(this,InvoiceHistoryActivity.class));
				finish();
			}
		}
	}

	@Override
	public void onError(int code, String result, int httpCode) {
		super.onError(code, result, httpCode);
		// A failed page info request 98 keeps the loaded list. Any other failed request resets
		// the list and hides the bottom bar.
		if(code==98){
			return;
		}
		mAdapter = new InvoiceOrderListAdapter(this,null);
		lv_invoice.setAdapter(mAdapter);
		ll_invoice_bottom.setVisibility(View.GONE);
	}

	/**
	 * 处理选中的订单数 和价格
	 * @param event
	 */
	public void onEventMainThread(ItemCheckChanged event){
		// The fee arrives as a string and is parsed for each event, so a fee that is not a number
		// throws here. Checking an order worth 5.5 takes 2 orders worth 10 to 3 orders worth 15.5.
		if(event.isCheck){
			selectNum++;
			selectMoney=selectMoney+Float.parseFloat(event.fee);
		}else {
			selectNum--;
			selectMoney=selectMoney-Float.parseFloat(event.fee);
		}
		changeNumAndMoneyText();
	}

	/**
	 * 用户登录登出 处理
	 * @param event
     */
	public void onEventMainThread(LoginEvent event){
		// Both requests are sent again, so a login that finishes after a jump to the login screen
		// fills this list.
		if(event.isLogin){
			getInVoiceOrderList();
			getPageDate();
		}else {//登出
			finish();
		}
	}
}

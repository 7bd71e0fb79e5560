/*
 * Shows the e-cards passed as a JSON array in the "list" intent extra, either as rows in a
 * RecyclerView through EcardAdapter or, when there are none, as an empty-state image and text.
 * onCreate binds the views, parses the extra, hides the exchange bar, then calls resetData and
 * hides the divider. resetData first derives ecardIds from the selected cards with getDefaultId,
 * then builds the adapter. Nothing shown changes useType, couponIds, orderAmount or
 * orderAmountCoupon, so the adapter always receives false, false, 0.0 and 0.0.
 */
package com.calderex.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.EcardAdapter;
import com.calderex.pay.model.EcardBean;
import com.calderex.uikit.dialog.CouponExchangeDialog;

import java.util.List;

public class InvalidEcardActivity extends BaseNetActivity {
	/**
	 * resetData treats a null list and an empty list the same way: it shows the empty view.
	 */
	private List<EcardBean> ecardBeanList;
	boolean useType = false;
	/**
	 * @Fields ecardAdapter : Ecard适配器
	 */
	EcardAdapter ecardAdapter;
	/**
	 * @Fields no_ecard_img : e卡为空的图片
	 */
	ImageView no_ecard_img;
	/**
	 * @Fields no_ecard_text : e卡为空的文字
	 */
	TextView no_ecard_text;
	/**
	 * @Fields exchange_dialog : 优惠券兑换提示Dialog
	 */
	private CouponExchangeDialog exchange_dialog;
	/**
	 * @Fields tv_ecard_desc : 文字描述
	 */
	LinearLayout tv_ecard_desc;
	/**
	 * @Fields activity_ecard_list :RecycleView
	 */
	RecyclerView activity_ecard_list;

	/**
	 * @Fields tv_ecard_btn :RecycleView底部按钮
	 */
	TextView tv_ecard_btn;

	/**
	 * @Fields ll_ecard_btn :RecycleView容器
	 */
	LinearLayout ll_ecard_btn;

	/**
	 * This value only feeds the adapter flag couponIds.length() > 2. With the initial "" that flag
	 * is false.
	 */
	private String orderIds="";//存储orderIds
	private String couponIds="";//存储couponIds

	private double orderAmount;
	/**
	 * getDefaultId writes this field only when at least one card is selected; otherwise it keeps
	 * "".
	 */
	private String ecardIds="";
	private double orderAmountCoupon;



	View line;
	LinearLayout top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ecard);
		setColor(this, "#00a0e9");
		// ButterKnife.bind has to run after setContentView, so the ids can be resolved, and before
		// top and line are used below.
		ButterKnife.bind(this);

		String ecardBeans=getIntent().getStringExtra("list");
		ecardBeanList= JSON.parseArray(ecardBeans,EcardBean.class);
		top.setVisibility(View.GONE);
		resetData();
		line.setVisibility(View.GONE);


	}

	/*
	 * 使列表刷新
	 */
	public void resetData() {
			if (ecardBeanList != null) getDefaultId(ecardBeanList);
		if (ecardBeanList!= null && ecardBeanList.size() > 0) {
			no_ecard_img.setVisibility(View.GONE);
			no_ecard_text.setVisibility(View.GONE);
			ecardAdapter = new EcardAdapter(InvalidEcardActivity.this, ecardBeanList,
					useType,couponIds != null && couponIds.length()>2,orderAmount,orderAmountCoupon);
			LinearLayoutManager layoutManager = new LinearLayoutManager(
					getApplicationContext());
			activity_ecard_list.setLayoutManager(layoutManager);
			activity_ecard_list.setItemAnimator(new DefaultItemAnimator());
			activity_ecard_list.setAdapter(ecardAdapter);
		} else {
			// 显示空view
			no_ecard_img.setVisibility(View.VISIBLE);
			no_ecard_text.setVisibility(View.VISIBLE);
			no_ecard_text.setText("没有过期e卡");
		}
	}
	/**
	 * Builds a string such as "[7,3]" from the ids of the selected cards, in ascending order of
	 * their selectIndex from 1 up to the list size. For example, card 3 with index 2 and card 7
	 * with index 1 give "[7,3]". A card whose index falls outside 1..size is left out, and cards
	 * that share an index are added in list order.
	 */
	public void getDefaultId(List<EcardBean> list) {
		StringBuffer ids = new StringBuffer();
		ids.append("[");
		int size = 0;
		for (int i = 0; i < list.size(); i++) {
			size++;
		}
		for (int i = 1; i < size + 1; i++) {
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).isSelect()==true&&list.get(j).getSelectIndex()==i) {
					ids.append(list.get(j).getId());
					ids.append(",");
				}
			}
		}
		int length=ids.toString().length();
		// This drops the trailing comma. When nothing was appended, it drops the "[" instead and
		// leaves "", which fails the length check below, so ecardIds is left unchanged.
		String succ=ids.toString().substring(0, length-1);
		if(succ.length()>1){
			ecardIds = succ+"]";
		}
	}

	/**
	 * The binder calls this method when the header back button is tapped.
	 */
	public void finishEcardPage() {
		this.finish();
	}
}

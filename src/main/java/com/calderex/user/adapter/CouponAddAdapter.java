/*
 * Binds ActivityBean coupon packs in a RecyclerView. Each row shows a styled "¥price x count张"
 * label, a new price, a struck-through original price and a buy button. When the adapter was built
 * with isOpenVip true, tapping buy posts an AddCouponEvent carrying the row's bean on EventBus.
 * Otherwise both prices and the button are hidden, and the three-argument constructor leaves
 * isOpenVip false.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.event.AddCouponEvent;
import com.calderex.user.model.ActivityBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CouponAddAdapter extends BaseRecyclerViewAdapter{
	/**
	 * Set only by a constructor, so every row of one adapter takes the same branch in convert.
	 */
	private boolean isOpenVip;

	public  CouponAddAdapter(List lists, Context context,int layoutId,boolean isOpenVip){
		super(lists, context, layoutId);
		this.isOpenVip=isOpenVip;
	}


	public  CouponAddAdapter(List lists, Context context,int layoutId){
		super(lists, context, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, Object value, int position) {
		TextView numberTV = (TextView) holder.itemView.findViewById(R.id.number);
		final ActivityBean activityBean = (ActivityBean) value;
		// The digit counts of price and number give the span boundaries in the label built below.
		final int price_lenght = (activityBean.getCoupon_price() + "").length();
		final int number_lenght = (activityBean.getNumber() + "").length();
		final TextView new_price = (TextView) holder.itemView.findViewById(R.id.new_price);
		final TextView old_price = (TextView) holder.itemView.findViewById(R.id.old_price);
		new_price.setText("¥" + activityBean.getNew_price());
		old_price.setText("¥"+activityBean.getOrigin_price());
		// OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps any paint flags already set.
		old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		TextView buyTV = (TextView) holder.itemView.findViewById(R.id.buy);
		// For price 20 and number 3 the label is "¥20x3张", with price_lenght 2 and number_lenght
		// 1. "¥" at 0 to 1, "x" at 3 to 4 and "张" at 5 to 6 get the size-15 ColorSizeSpan. "20" at
		// 1 to 3 and "3" at 4 to 5 get font_18_bold.
		SpannableString sp = new SpannableString("¥" + activityBean.getCoupon_price() + "x" + activityBean.getNumber()+"张");
		sp.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"),15,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new TextAppearanceSpan(mContext,R.style.font_18_bold),1,price_lenght+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"),15,true),price_lenght+1,price_lenght+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new TextAppearanceSpan(mContext,R.style.font_18_bold),price_lenght+2,price_lenght+2+number_lenght,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"),15,true),sp.length()-1,sp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		numberTV.setText(sp);
		if (isOpenVip){
			buyTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AddCouponEvent addCouponEvent = new AddCouponEvent();
					addCouponEvent.setActivityBean(activityBean);
					EventBus.getDefault().post(addCouponEvent);

				}
			});
		}else{
			new_price.setVisibility(View.GONE);
			old_price.setVisibility(View.GONE);
			buyTV.setVisibility(View.GONE);

		}
		
		
	}
	
	
	

}

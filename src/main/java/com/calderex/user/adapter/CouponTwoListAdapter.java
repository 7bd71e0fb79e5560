/*
 * Binds CouponBeanInfo rows that show a price, a limit text and an action label, drawing used
 * coupons in the fixed color #CCCCCC. The layout's own text colors are captured from the first
 * bound row. They are reapplied to unused coupons, which clears the fixed color a recycled view
 * may carry from a used one. Tapping an unused coupon's action posts MainPageEvent on EventBus.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.event.MainPageEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CouponTwoListAdapter extends BaseRecyclerViewAdapter{
	/**
	 * The layout's original colors stay null until the first convert call fills them.
	 */
	private ColorStateList toUseColor, priceColor, limitColor;
	public CouponTwoListAdapter(List lists, Context context,int layoutId){
		super(lists, context, layoutId);

	}


	@Override
	public void convert(ViewHolder holder, Object value, int position) {
		TextView priceTV = (TextView) holder.getViewAtId(R.id.price);
		TextView limitTV = (TextView) holder.getViewAtId(R.id.limit);
		TextView toUseTV = (TextView) holder.getViewAtId(R.id.to_use);
		// Checking only toUseColor is enough because all three colors are assigned together.
		if (toUseColor == null) {
			toUseColor = toUseTV.getTextColors();
			priceColor = priceTV.getTextColors();
			limitColor = limitTV.getTextColors();
		}
		CouponBeanInfo couponBeanInfo = (CouponBeanInfo) value;
		SpannableString sp = new SpannableString("¥" + couponBeanInfo.getCoupon_price());
		sp.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"),12,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceTV.setText(sp);
		limitTV.setText(couponBeanInfo.getPrice_limit());
		toUseTV.setText("去使用 >");
		// A used value of 0 means unused; any other value takes the used branch.
		if (couponBeanInfo.getUsed()==0){
			toUseTV.setTextColor(toUseColor);
			priceTV.setTextColor(priceColor);
			limitTV.setTextColor(limitColor);
			holder.getViewAtId(R.id.to_use).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EventBus.getDefault().post(new MainPageEvent());
				}
			});

		}else{
			toUseTV.setText("已使用");
			toUseTV.setTextColor(Color.parseColor("#CCCCCC"));
			priceTV.setTextColor(Color.parseColor("#CCCCCC"));
			limitTV.setTextColor(Color.parseColor("#CCCCCC"));
			// The price is rebuilt so that its currency-sign span also uses the fixed color
			// instead of the span color set above.
			SpannableString sp2 = new SpannableString("¥" + couponBeanInfo.getCoupon_price());
			sp2.setSpan(new ColorSizeSpan(Color.parseColor("#CCCCCC"),12,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceTV.setText(sp2);
		}
	}
}

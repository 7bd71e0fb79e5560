/*
 * Binds coupon rows from maps of two shapes: a map with key "coupon1" holds one CouponBeanInfo,
 * and any other map is read for a "coupon2" list whose first two entries are used. For each coupon
 * it builds SpannableStrings that size the count and its "张" suffix and the price and its leading
 * "¥" separately. It styles them with ColorSizeSpan and TextAppearanceSpan and hands them to the
 * holder by view id.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.utils.ColorSizeSpan;

import java.util.HashMap;
import java.util.List;

/**
 * 优惠券分页主页展示
 *
 */
public class Coupon3Adapter extends BaseRecyclerViewAdapter<HashMap<String,Object>>{


	public  Coupon3Adapter(List lists, Context context, int layoutId){
		super(lists,context,layoutId);
	}

	@Override
	public void convert(ViewHolder holder, HashMap<String,Object> value,int position) {
		// The key alone picks the branch: any map without "coupon1" goes down the two-coupon path.
		if (value.containsKey("coupon1")){
			CouponBeanInfo couponBeanInfo = (CouponBeanInfo) value.get("coupon1");
			SpannableString sp = new SpannableString(couponBeanInfo.getNumber()+"张");
			// For count 3 the text is "3张". The size-15 span covers only the suffix at index 1 to
			// 2, while the size-30 span and coupon_big_size cover the digits from 0 to 1. With
			// SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end takes that span's style.
			sp.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),15,true),sp.length()-1,sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),30,true),0,sp.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big_size),0,sp.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.number, sp);
			// The currency sign at index 0 gets the size-15 span and everything from index 1 gets
			// coupon_big_size, so "¥20" styles "¥" and "20" separately.
			SpannableString sp2 = new SpannableString("¥" + couponBeanInfo.getCoupon_price());
			sp2.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"), 15, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp2.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big_size), 1, sp2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.price, sp2);

		}else{
			List<CouponBeanInfo> couponBeanInfos = (List<CouponBeanInfo>) value.get("coupon2");
			// These four plain texts are replaced further down by spanned versions for the same
			// view ids.
			holder.setText(R.id.coupon1_text, "¥" +couponBeanInfos.get(0).getCoupon_price());
			holder.setText(R.id.coupon2_text, "¥" + couponBeanInfos.get(1).getCoupon_price());
			holder.setText(R.id.coupon1_text_two, couponBeanInfos.get(0).getNumber() + "张");
			holder.setText(R.id.coupon2_text_two, couponBeanInfos.get(1).getNumber() + "张");

			// Same split as the single coupon at smaller sizes: both suffixes use size 13, and the
			// digits use 20 for the first coupon and 25 for the second.
			SpannableString sp3 = new SpannableString(couponBeanInfos.get(0).getNumber()+"张");
			sp3.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),13,true),sp3.length()-1,sp3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp3.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),20,true),0,sp3.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp3.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big2_size),0,sp3.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.coupon1_text_two, sp3);


			SpannableString sp4 = new SpannableString(couponBeanInfos.get(1).getNumber()+"张");
			sp4.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),13,true),sp4.length()-1,sp4.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp4.setSpan(new ColorSizeSpan(Color.parseColor("#FFFFFF"),25,true),0,sp4.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp4.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big2_size),0,sp4.length()-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.coupon2_text_two, sp4);



			// Prices follow the single-coupon pattern with a size-13 currency sign and
			// coupon_big2_size for the amount.
			SpannableString sp = new SpannableString("¥" + couponBeanInfos.get(0).getCoupon_price());
			sp.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"), 13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big2_size), 1, sp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.coupon1_text, sp);

			SpannableString sp2 = new SpannableString("¥" + couponBeanInfos.get(1).getCoupon_price());
			sp2.setSpan(new ColorSizeSpan(Color.parseColor("#00a0e9"), 13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			sp2.setSpan(new TextAppearanceSpan(mContext, R.style.coupon_big2_size), 1, sp2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.setText(R.id.coupon2_text, sp2);

		}
	}
}

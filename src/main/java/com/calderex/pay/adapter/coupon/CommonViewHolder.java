/*
 * Fills one coupon row completely while the holder is being built. The base class first wires the
 * row click and the highlight background. This constructor then writes the price, category, title,
 * price-limit text and validity date, adds one line per usage limit, and sets up the share button.
 * setLimitTextView builds each limit line, either as plain text or as a line that expands in place
 * when tapped.
 */
package com.calderex.pay.adapter.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.CouponLimit;
import com.calderex.user.activity.GiftCouponActivity;

/**
 * Holder for the coupon layout that has a share button, so it also keeps the Context needed to
 * open the gift screen.
 */
public class CommonViewHolder extends CouponViewHolder {
    public TextView couponMoney;
    public TextView couponCategory;
    public TextView couponName;
    public TextView couponLimitPrice;
    public TextView couponTime;
    public LinearLayout couponRoot;
    public Button share;
    /**
     * Same object as the constructor's context parameter, kept so the share click can start the
     * activity.
     */
    private Context mContext;

    public CommonViewHolder(View itemView, final CouponBeanInfo couponBeanInfo, final Context context) {
        super(itemView, couponBeanInfo);
        mContext = context;
        couponMoney = (TextView) itemView.findViewById(R.id.tv_coupon_money);
        couponCategory = (TextView) itemView.findViewById(R.id.tv_coupon_category);
        couponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        couponLimitPrice = (TextView) itemView.findViewById(R.id.tv_coupon_limit_price);
        couponTime = (TextView) itemView.findViewById(R.id.tv_coupon_time);
        couponRoot = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
        share = (Button) itemView.findViewById(R.id.share_coupon);

        // For discount_type "1" a currency sign goes in front and only the digits are drawn at
        // double size: price "20" gives "￥20" with the span over indexes 1 to 3. Any other type
        // appends a suffix character and enlarges indexes 0 to the price length, so "8.5" spans 0
        // to 3 and the suffix stays normal size.
        if ("1".equals(couponBeanInfo.getDiscount_type())) {//价格券
            SpannableString spStr = new SpannableString("￥" + couponBeanInfo.getCoupon_price());
            spStr.setSpan(new RelativeSizeSpan(2f), 1, couponBeanInfo.getCoupon_price().length() + 1, 0);
            couponMoney.setText(spStr);
        } else {
            SpannableString spStr = new SpannableString(couponBeanInfo.getCoupon_price() + "折");
            spStr.setSpan(new RelativeSizeSpan(2f), 0, couponBeanInfo.getCoupon_price().length(), 0);
            couponMoney.setText(spStr);
        }
        couponCategory.setText(couponBeanInfo.getCategory_display());
        couponName.setText(couponBeanInfo.getCoupon_title());
        // The price-limit line shows only when its text has at least two characters; a null, empty
        // or one-character value sets it to GONE so it takes no space.
        if (couponBeanInfo.getCoupon_price_limit() != null && couponBeanInfo.getCoupon_price_limit().length() > 1) {
            couponLimitPrice.setVisibility(View.VISIBLE);
            couponLimitPrice.setText(couponBeanInfo.getCoupon_price_limit());
        } else {
            couponLimitPrice.setVisibility(View.GONE);
        }
        // Coupons flagged as about to expire get red validity text, and all others get dark gray.
        if (couponBeanInfo.isCoupon_will_expire()) {
            couponTime.setTextColor(Color.parseColor("#ff0000"));
        } else {
            couponTime.setTextColor(Color.parseColor("#3b3b3b"));
        }
        couponTime.setText(couponBeanInfo.getCoupon_validity_time());
        // Adds one TextView for each limit whose partial content is not the empty string, appended
        // after the existing children of ll_coupon in list order. setMargins takes pixels, so the
        // 5 top gap is not scaled for density, while setTextSize(12) is in sp.
        for (int i = 0; i < couponBeanInfo.getCoupon_limit().size(); i++) {
            if (!"".equals(couponBeanInfo.getCoupon_limit().get(i).getPartial_content())) {
                TextView textView = new TextView(CalderexApplication.getAppContext());
                textView.setTextColor(Color.parseColor("#8c8c8c"));
                textView.setTextSize(12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 5, 0, 0);
                textView.setLayoutParams(params);
                setLimitTextView(textView, couponBeanInfo.getCoupon_limit().get(i));
                couponRoot.addView(textView);
            }
        }
        // Share is hidden only when is_share_present is exactly 0; any other value shows it.
        if (couponBeanInfo.getIs_share_present() == 0) {
            share.setVisibility(View.GONE);
        } else {
            share.setVisibility(View.VISIBLE);
        }
        // The listener captures the constructor's coupon, so couponId and couponPrice always
        // describe the coupon this holder was built with.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GiftCouponActivity.class);
                intent.putExtra("couponId", couponBeanInfo.getId());
                intent.putExtra("couponPrice", couponBeanInfo.getCoupon_price());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The text is a bullet and space, the partial content, then a six-character prompt. For
     * partial "abc" the string has 11 characters: the color span covers 5 to 11, which is the
     * prompt, and the click span covers 0 to 9.
     */
    public void setLimitTextView(final TextView textView, final CouponLimit couponLimit) {
        if (couponLimit.isHas_fold()) {
            SpannableString spStr = new SpannableString("· " + couponLimit.getPartial_content() + "点击查看详情");
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#05aec2")), couponLimit.getPartial_content().length() + 2, couponLimit.getPartial_content().length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches to the ClickableSpan; without it, tapping the line
            // does nothing.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            spStr.setSpan(new MyClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The click replaces the text with a plain string ending in the fold content.
                    // This drops both spans, so the prompt vanishes and the line stays expanded.
                    textView.setText("· " + couponLimit.getPartial_content() + couponLimit.getFold_content());

                }
            }, 0, couponLimit.getPartial_content().length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spStr);
        } else {
            // Limits without a fold become plain, non-clickable text.
            textView.setText("· " + couponLimit.getPartial_content());
        }
    }
}

/*
 * Builds the row that the adapter uses for coupon_type 2, filling every view while it is being
 * built, after the base class sets the click handler and background. It takes the same steps as
 * the common row but has no share button, and it draws the prompt of folded limit lines in its own
 * color. setLimitTextView turns each usage limit into a bullet line, which can be tapped to show
 * its fold content when has_fold is set.
 */
package com.calderex.pay.adapter.coupon;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.pay.model.CouponLimit;

public class HeightViewHolder extends CouponViewHolder {
    public TextView couponMoney;
    public TextView couponCategory;
    public TextView couponName;
    public TextView couponLimitPrice;
    public TextView couponTime;
    public LinearLayout couponRoot;

    public HeightViewHolder(View itemView, CouponBeanInfo couponBeanInfo) {
        super(itemView, couponBeanInfo);
        couponMoney = (TextView) itemView.findViewById(R.id.tv_coupon_money);
        couponCategory = (TextView) itemView.findViewById(R.id.tv_coupon_category);
        couponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        couponLimitPrice = (TextView) itemView.findViewById(R.id.tv_coupon_limit_price);
        couponTime = (TextView) itemView.findViewById(R.id.tv_coupon_time);
        couponRoot = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
        // With discount_type "1", price "50" becomes "￥50" with indexes 1 to 3 doubled. Otherwise
        // the number before the suffix character is doubled and the suffix is not.
        if ("1".equals(couponBeanInfo.getDiscount_type())) {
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
        // Hidden when the text is null or shorter than two characters, so an empty value leaves no
        // gap.
        if (couponBeanInfo.getCoupon_price_limit() != null && couponBeanInfo.getCoupon_price_limit().length() > 1) {
            couponLimitPrice.setVisibility(View.VISIBLE);
            couponLimitPrice.setText(couponBeanInfo.getCoupon_price_limit());
        } else {
            couponLimitPrice.setVisibility(View.GONE);
        }
        // Expiring coupons get red validity text; all others get dark gray.
        if (couponBeanInfo.isCoupon_will_expire()) {
            couponTime.setTextColor(Color.parseColor("#ff0000"));
        } else {
            couponTime.setTextColor(Color.parseColor("#3b3b3b"));
        }
        couponTime.setText(couponBeanInfo.getCoupon_validity_time());
        // Adds one 12sp line for each limit whose partial content is not the empty string, each
        // with a 5-pixel top margin, to ll_coupon in list order.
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

    }

    /**
     * With partial content of length 4 the text has 12 characters: indexes 6 to 12 hold the prompt
     * and take the color, and indexes 0 to 10 respond to taps.
     */
    public void setLimitTextView(final TextView textView, final CouponLimit couponLimit) {
        if (couponLimit.isHas_fold()) {
            SpannableString spStr = new SpannableString("· " + couponLimit.getPartial_content() + "点击查看详情");
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#a36a51")), couponLimit.getPartial_content().length() + 2, couponLimit.getPartial_content().length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the ClickableSpan would receive no touches.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            spStr.setSpan(new MyClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Swaps in plain text that ends with the fold content. This removes the prompt
                    // and both spans, so the line cannot be collapsed again.
                    textView.setText("· " + couponLimit.getPartial_content() + couponLimit.getFold_content());

                }
            }, 0, couponLimit.getPartial_content().length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spStr);
        } else {
            // A limit without a fold is a plain, non-clickable line.
            textView.setText("· " + couponLimit.getPartial_content());
        }
    }
}

/*
 * Builds the row for coupons shown as unusable: coupon_type 0, or, when the adapter's flag is set,
 * any coupon that is not usable. It fills the same views as the other rows but applies no expiry
 * color, and the limit lines and their prompt share one light gray. Taps on the row still reach
 * the base listener, which posts only usable coupons, so these rows post nothing unless the coupon
 * reports itself usable.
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

public class UnUseableViewHolder extends CouponViewHolder {
    public TextView couponMoney;
    public TextView couponCategory;
    public TextView couponName;
    public TextView couponLimitPrice;
    public TextView couponTime;
    public LinearLayout couponRoot;

    public UnUseableViewHolder(View itemView, CouponBeanInfo couponBeanInfo) {
        super(itemView, couponBeanInfo);
        couponMoney = (TextView) itemView.findViewById(R.id.tv_coupon_money);
        couponCategory = (TextView) itemView.findViewById(R.id.tv_coupon_category);
        couponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
        couponLimitPrice = (TextView) itemView.findViewById(R.id.tv_coupon_limit_price);
        couponTime = (TextView) itemView.findViewById(R.id.tv_coupon_time);
        couponRoot = (LinearLayout) itemView.findViewById(R.id.ll_coupon);
        // For discount_type "1", price "30" becomes "￥30" with indexes 1 to 3 doubled. Otherwise
        // the digits before the suffix character are doubled and the suffix keeps the normal size.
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
        // Shown only for text of two or more characters; null, empty or one-character values
        // collapse the view with GONE.
        if (couponBeanInfo.getCoupon_price_limit() != null && couponBeanInfo.getCoupon_price_limit().length() > 1) {
            couponLimitPrice.setVisibility(View.VISIBLE);
            couponLimitPrice.setText(couponBeanInfo.getCoupon_price_limit());
        } else {
            couponLimitPrice.setVisibility(View.GONE);
        }
        // Unlike the other rows, the validity text keeps the layout's color whether or not the
        // coupon is about to expire.
        couponTime.setText(couponBeanInfo.getCoupon_validity_time());
        // Adds one line for each limit whose partial content is not the empty string, in list
        // order, each with a 5-pixel top margin.
        for (int i = 0; i < couponBeanInfo.getCoupon_limit().size(); i++) {
            if (!"".equals(couponBeanInfo.getCoupon_limit().get(i).getPartial_content())) {
                TextView textView = new TextView(CalderexApplication.getAppContext());
                // The same gray is used for the prompt span below, so the prompt is not set apart
                // by color in this row.
                textView.setTextColor(Color.parseColor("#cecece"));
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
     * For partial "abc" the text "· abc" plus the six-character prompt has 11 characters: indexes
     * 5 to 11 are colored and indexes 0 to 9 react to taps.
     */
    public void setLimitTextView(final TextView textView, final CouponLimit couponLimit) {
        if (couponLimit.isHas_fold()) {
            SpannableString spStr = new SpannableString("· " + couponLimit.getPartial_content() + "点击查看详情");
            spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#cecece")), couponLimit.getPartial_content().length() + 2, couponLimit.getPartial_content().length() + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Touches reach the ClickableSpan only through LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            spStr.setSpan(new MyClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Replaces the text with an unstyled string ending in the fold content, so the
                    // line stays expanded with no prompt.
                    textView.setText("· " + couponLimit.getPartial_content() + couponLimit.getFold_content());

                }
            }, 0, couponLimit.getPartial_content().length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spStr);
        } else {
            // A limit without a fold is plain text that ignores taps.
            textView.setText("· " + couponLimit.getPartial_content());
        }
    }
}

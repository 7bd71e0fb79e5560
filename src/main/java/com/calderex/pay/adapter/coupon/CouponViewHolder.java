/*
 * Base holder for all three coupon rows. It keeps the coupon and, when the fl_root view is tapped,
 * posts that coupon on the default EventBus if the coupon is usable. It also paints the root
 * background to mark the coupon whose id matches the one stored in AppConfig.
 */
package com.calderex.pay.adapter.coupon;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.utils.AppConfig;

import de.greenrobot.event.EventBus;

public class CouponViewHolder extends RecyclerView.ViewHolder {

    public CouponBeanInfo couponBeanInfo;

    public CouponViewHolder(View itemView, final CouponBeanInfo couponBeanInfo) {
        super(itemView);
        this.couponBeanInfo = couponBeanInfo;
        FrameLayout couponRoot = (FrameLayout) itemView.findViewById(R.id.fl_root);
        couponRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponBeanInfo.isUsable()) {
                    EventBus.getDefault().post(couponBeanInfo);
                }
            }
        });
        // The id is compared as text. A match gets the blue background, or the coffee one when
        // coupon_type is 2, and every other row gets the white one.
        if (AppConfig.getInstance().getmCouponId() != null && AppConfig.getInstance().getmCouponId().equals(couponBeanInfo.getId()+"")) {
            if (couponBeanInfo.getCoupon_type() != 2) {
                couponRoot.setBackgroundResource(R.drawable.coupon_blue_bg);
            } else {
                couponRoot.setBackgroundResource(R.drawable.coupon_coffee_bg);
            }
        } else {
            couponRoot.setBackgroundResource(R.drawable.coupon_white_bg);
        }


    }
    /**
     * The empty updateDrawState stops ClickableSpan from applying its default link color and
     * underline, so a ForegroundColorSpan's color shows through.
     */
    class MyClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint paint) {
        }

        @Override
        public void onClick(View widget) {
        }
    }

}

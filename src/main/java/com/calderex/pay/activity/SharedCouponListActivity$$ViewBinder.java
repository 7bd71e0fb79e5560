/*
 * Finds the coupon list, the empty-state image and tip, and the title text in the source, and
 * casts each into the activity field of the same name. It also routes clicks on the back button to
 * toFinishCouponSelf.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class SharedCouponListActivity$$ViewBinder<T extends com.calderex.pay.activity.SharedCouponListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_coupon_list, "field 'couponList'");
        target.couponList = finder.castView(view, R.id.activity_coupon_list, "field 'couponList'");
        view = finder.findRequiredView(source, R.id.no_coupon_img, "field 'no_coupon_img'");
        target.no_coupon_img = finder.castView(view, R.id.no_coupon_img, "field 'no_coupon_img'");
        view = finder.findRequiredView(source, R.id.no_coupon_tips, "field 'no_coupon_tips'");
        target.no_coupon_tips = finder.castView(view, R.id.no_coupon_tips, "field 'no_coupon_tips'");
        view = finder.findRequiredView(source, R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'");
        target.activity_coupon_title_text = finder.castView(view, R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'");
        // The back button is looked up only to attach its listener and is not stored in a field,
        // so unbind has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.activity_coupon_back_btn, "method 'toFinishCouponSelf'");
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not call toFinishCouponSelf twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFinishCouponSelf();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the four stored view references; the listener on the back button is not removed.
        target.couponList = null;
        target.no_coupon_img = null;
        target.no_coupon_tips = null;
        target.activity_coupon_title_text = null;
    }
}

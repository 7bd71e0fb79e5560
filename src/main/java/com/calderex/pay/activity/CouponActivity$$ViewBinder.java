/*
 * Finds the coupon screen's eleven views inside the given source and stores them in
 * CouponActivity's fields. It attaches debounced click listeners to five of them, which call
 * exchangeCoupon, showCouponTips, toFinishCouponSelf, notUseCouponClick and shareCouponlist. Every
 * lookup is required, so bind fails with a message naming the field if the layout lacks an id.
 * unbind nulls the same eleven fields.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class CouponActivity$$ViewBinder<T extends com.calderex.pay.activity.CouponActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The same local holds each clickable view in turn and is reassigned before each listener
        // is attached, so every listener lands on the view just stored.
        View view;
        // The whole exchange row receives the click that opens the exchange dialog, not a single
        // child of it.
        view = finder.findRequiredView(source, R.id.ll_coupon_exchange, "field 'll_coupon_exchange' and method 'exchangeCoupon'");
        target.ll_coupon_exchange = finder.castView(view, R.id.ll_coupon_exchange, "field 'll_coupon_exchange'");
        // A repeat click that arrives before the current one has been handled is ignored, so a
        // double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.exchangeCoupon();
            }
        });
        // The list and both empty-state views have no listener, so lookup and cast are done in one
        // call. The field couponList is bound from the id activity_coupon_list, whose name differs
        // from the field's.
        target.couponList = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.activity_coupon_list, "field 'couponList'"), R.id.activity_coupon_list, "field 'couponList'");
        target.no_coupon_img = finder.castView(finder.<ImageView>findRequiredView(source, R.id.no_coupon_img, "field 'no_coupon_img'"), R.id.no_coupon_img, "field 'no_coupon_img'");
        target.no_coupon_tips = finder.castView(finder.<TextView>findRequiredView(source, R.id.no_coupon_tips, "field 'no_coupon_tips'"), R.id.no_coupon_tips, "field 'no_coupon_tips'");
        view = finder.findRequiredView(source, R.id.coupon_info_btn, "field 'coupon_info_btn' and method 'showCouponTips'");
        target.coupon_info_btn = finder.castView(view, R.id.coupon_info_btn, "field 'coupon_info_btn'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showCouponTips();
            }
        });
        view = finder.findRequiredView(source, R.id.activity_coupon_back_btn, "field 'activity_coupon_back_btn' and method 'toFinishCouponSelf'");
        target.activity_coupon_back_btn = finder.castView(view, R.id.activity_coupon_back_btn, "field 'activity_coupon_back_btn'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.toFinishCouponSelf();
            }
        });
        target.activity_coupon_title_text = finder.castView(finder.<TextView>findRequiredView(source, R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'"), R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'");
        target.tv_coupon_desc = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'"), R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
        // The activity hides this view outside selection mode, but it is still bound and wired
        // here in every mode.
        view = finder.findRequiredView(source, R.id.tv_not_use_coupon, "field 'tv_not_use_coupon' and method 'notUseCouponClick'");
        target.tv_not_use_coupon = finder.castView(view, R.id.tv_not_use_coupon, "field 'tv_not_use_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.notUseCouponClick();
            }
        });
        // The share button opens the shared-coupon list. ll_share_coupon below gets no listener,
        // and the activity hides it when that list comes back empty.
        view = finder.findRequiredView(source, R.id.tv_share_coupon, "field 'tv_share_coupon' and method 'shareCouponlist'");
        target.tv_share_coupon = finder.castView(view, R.id.tv_share_coupon, "field 'tv_share_coupon'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.shareCouponlist();
            }
        });
        target.ll_share_coupon = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.ll_share_coupon, "field 'll_share_coupon'"), R.id.ll_share_coupon, "field 'll_share_coupon'");
    }

    /**
     * Sets all eleven fields back to null; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target)
    {
        target.ll_coupon_exchange = null;
        target.couponList = null;
        target.no_coupon_img = null;
        target.no_coupon_tips = null;
        target.coupon_info_btn = null;
        target.activity_coupon_back_btn = null;
        target.activity_coupon_title_text = null;
        target.tv_coupon_desc = null;
        target.tv_not_use_coupon = null;
        target.tv_share_coupon = null;
        target.ll_share_coupon = null;
    }
}

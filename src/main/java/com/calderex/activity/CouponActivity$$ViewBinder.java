/*
 * Binds CouponActivity's view fields and click handlers to its inflated layout for ButterKnife.
 * bind looks up each view by its numeric id through the finder and casts it into the matching
 * field of the target. Four of those views also get a debouncing click listener that forwards to a
 * handler method on the target. unbind clears the same nine fields, and bind must have run before
 * the target reads any of them.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.ListViewWithNoScrollbar;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when the view is absent, and the description
   * string names the field and method so the failure points at the broken binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493082, "field 'll_coupon_exchange' and method 'exchangeCoupon'");
    target.ll_coupon_exchange = finder.castView(view, 2131493082, "field 'll_coupon_exchange'");
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap on
    // this row calls exchangeCoupon once rather than opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exchangeCoupon();
      }
    });
    // Fields with no handler only receive the cast view; no listener is attached to them.
    view = finder.findRequiredView(source, 2131493087, "field 'activity_coupon_list'");
    target.activity_coupon_list = finder.castView(view, 2131493087, "field 'activity_coupon_list'");
    view = finder.findRequiredView(source, 2131493088, "field 'no_coupon_img'");
    target.no_coupon_img = finder.castView(view, 2131493088, "field 'no_coupon_img'");
    view = finder.findRequiredView(source, 2131493089, "field 'no_coupon_tips'");
    target.no_coupon_tips = finder.castView(view, 2131493089, "field 'no_coupon_tips'");
    view = finder.findRequiredView(source, 2131493079, "field 'coupon_info_btn' and method 'showCouponTips'");
    target.coupon_info_btn = finder.castView(view, 2131493079, "field 'coupon_info_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCouponTips();
      }
    });
    view = finder.findRequiredView(source, 2131493077, "field 'activity_coupon_back_btn' and method 'toFinishCouponSelf'");
    target.activity_coupon_back_btn = finder.castView(view, 2131493077, "field 'activity_coupon_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishCouponSelf();
      }
    });
    view = finder.findRequiredView(source, 2131493078, "field 'activity_coupon_title_text'");
    target.activity_coupon_title_text = finder.castView(view, 2131493078, "field 'activity_coupon_title_text'");
    view = finder.findRequiredView(source, 2131493086, "field 'tv_coupon_desc'");
    target.tv_coupon_desc = finder.castView(view, 2131493086, "field 'tv_coupon_desc'");
    view = finder.findRequiredView(source, 2131493080, "field 'tv_not_use_coupon' and method 'notUseCouponClick'");
    target.tv_not_use_coupon = finder.castView(view, 2131493080, "field 'tv_not_use_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.notUseCouponClick();
      }
    });
  }

  /**
   * Only the nine field references are cleared here, so the target stops holding the views; the
   * listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_coupon_exchange = null;
    target.activity_coupon_list = null;
    target.no_coupon_img = null;
    target.no_coupon_tips = null;
    target.coupon_info_btn = null;
    target.activity_coupon_back_btn = null;
    target.activity_coupon_title_text = null;
    target.tv_coupon_desc = null;
    target.tv_not_use_coupon = null;
  }
}

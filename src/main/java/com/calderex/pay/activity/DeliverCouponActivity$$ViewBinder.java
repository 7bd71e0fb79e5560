/*
 * Wires DeliverCouponActivity to its layout. bind finds nine required views by id in source, casts
 * each one to its field's type and assigns it. Four of these views also get a debounced click
 * listener that calls exchangeCoupon, showCouponTips, toFinishCouponSelf or notUseCouponClick on
 * the target. unbind nulls all nine fields but leaves the listeners on the views. The binder
 * writes the fields directly, so they must stay visible within the package.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverCouponActivity$$ViewBinder<T extends com.calderex.pay.activity.DeliverCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that is both a field and a click target is looked up once. The same reference is cast
    // for the field and then given the listener.
    view = finder.findRequiredView(source, R.id.ll_coupon_exchange, "field 'll_coupon_exchange' and method 'exchangeCoupon'");
    target.ll_coupon_exchange = finder.castView(view, R.id.ll_coupon_exchange, "field 'll_coupon_exchange'");
    // The debounced listener ignores clicks that arrive before the main thread runs the re-enable
    // step posted by the first click. So a quick double tap calls exchangeCoupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeCoupon();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_coupon_list, "field 'couponList'");
    target.couponList = finder.castView(view, R.id.activity_coupon_list, "field 'couponList'");
    view = finder.findRequiredView(source, R.id.no_coupon_img, "field 'no_coupon_img'");
    target.no_coupon_img = finder.castView(view, R.id.no_coupon_img, "field 'no_coupon_img'");
    view = finder.findRequiredView(source, R.id.no_coupon_tips, "field 'no_coupon_tips'");
    target.no_coupon_tips = finder.castView(view, R.id.no_coupon_tips, "field 'no_coupon_tips'");
    view = finder.findRequiredView(source, R.id.coupon_info_btn, "field 'coupon_info_btn' and method 'showCouponTips'");
    target.coupon_info_btn = finder.castView(view, R.id.coupon_info_btn, "field 'coupon_info_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponTips();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_coupon_back_btn, "field 'activity_coupon_back_btn' and method 'toFinishCouponSelf'");
    target.activity_coupon_back_btn = finder.castView(view, R.id.activity_coupon_back_btn, "field 'activity_coupon_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinishCouponSelf();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'");
    target.activity_coupon_title_text = finder.castView(view, R.id.activity_coupon_title_text, "field 'activity_coupon_title_text'");
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
    target.tv_coupon_desc = finder.castView(view, R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
    view = finder.findRequiredView(source, R.id.tv_not_use_coupon, "field 'tv_not_use_coupon' and method 'notUseCouponClick'");
    target.tv_not_use_coupon = finder.castView(view, R.id.tv_not_use_coupon, "field 'tv_not_use_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notUseCouponClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind every field reads null, so code that runs later must not touch these views.
    target.ll_coupon_exchange = null;
    target.couponList = null;
    target.no_coupon_img = null;
    target.no_coupon_tips = null;
    target.coupon_info_btn = null;
    target.activity_coupon_back_btn = null;
    target.activity_coupon_title_text = null;
    target.tv_coupon_desc = null;
    target.tv_not_use_coupon = null;
  }
}

/*
 * Wires CouponTabActivity to its layout. bind looks up five required views by id in source, casts
 * each one to the type of its field and assigns it. It then adds debounced click listeners that
 * call toFinishCouponSelf and showCouponTips on the target. unbind clears only the five view
 * fields, and the listeners stay on the views. The binder writes the fields directly, so they must
 * stay visible within the package.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class CouponTabActivity$$ViewBinder<T extends com.calderex.pay.activity.CouponTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tab_titles, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_titles, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.test, "field 'll'");
    target.ll = finder.castView(view, R.id.test, "field 'll'");
    view = finder.findRequiredView(source, R.id.activity_coupon_title_text, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.activity_coupon_title_text, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
    target.tv_coupon_desc = finder.castView(view, R.id.tv_coupon_desc, "field 'tv_coupon_desc'");
    view = finder.findRequiredView(source, R.id.coupons, "field 'pager'");
    target.pager = finder.castView(view, R.id.coupons, "field 'pager'");
    // The back button is looked up only to take a click, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_coupon_back_btn, "method 'toFinishCouponSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinishCouponSelf();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_info_btn, "method 'showCouponTips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCouponTips();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.ll = null;
    target.header_title = null;
    target.tv_coupon_desc = null;
    target.pager = null;
  }
}

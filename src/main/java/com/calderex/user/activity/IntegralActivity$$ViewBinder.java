/*
 * Wires IntegralActivity to its layout. bind finds each view by id and stores it in the matching
 * field. For the back button, the shop button and the tips text it also installs a click listener
 * that calls the named method. The points text and the expandable list are fields only, and unbind
 * nulls all five fields.
 */
package com.calderex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.activity_integral_back_btn, "field 'activity_integral_back_btn' and method 'finishIntegral'");
    target.activity_integral_back_btn = finder.castView(view, R.id.activity_integral_back_btn, "field 'activity_integral_back_btn'");
    // DebouncingOnClickListener ignores a click that comes too soon after one it handled, so a
    // quick double tap triggers finishIntegral once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishIntegral();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_integral, "field 'tv_show_integral'");
    target.tv_show_integral = finder.castView(view, R.id.tv_show_integral, "field 'tv_show_integral'");
    view = finder.findRequiredView(source, R.id.tv_integral_shop_btn, "field 'tv_integral_shop_btn' and method 'toIntegralShopBtn'");
    target.tv_integral_shop_btn = finder.castView(view, R.id.tv_integral_shop_btn, "field 'tv_integral_shop_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toIntegralShopBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_tips, "field 'tv_integral_tips' and method 'showIntegralTips'");
    target.tv_integral_tips = finder.castView(view, R.id.tv_integral_tips, "field 'tv_integral_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showIntegralTips();
      }
    });
    view = finder.findRequiredView(source, R.id.integral_show_elistview, "field 'integral_show_elistview'");
    target.integral_show_elistview = finder.castView(view, R.id.integral_show_elistview, "field 'integral_show_elistview'");
  }

  /**
   * Releases the view references; the listeners installed by bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.activity_integral_back_btn = null;
    target.tv_show_integral = null;
    target.tv_integral_shop_btn = null;
    target.tv_integral_tips = null;
    target.integral_show_elistview = null;
  }
}

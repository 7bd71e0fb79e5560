/*
 * Wires an IntegralActivity's five view fields. bind looks up each required view in source through
 * the finder and casts it into the matching field of target. Three of these views also get a
 * debouncing click listener that calls back into the activity. unbind nulls the same five fields,
 * so it undoes bind and should only follow it.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntegralActivity$$ViewBinder<T extends IntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is missing. The description string names both the field
    // and the click method, so the failure message says which binding needed it.
    view = finder.findRequiredView(source, 2131493139, "field 'activity_integral_back_btn' and method 'finishIntegral'");
    target.activity_integral_back_btn = finder.castView(view, 2131493139, "field 'activity_integral_back_btn'");
    // A DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so a quick double tap calls finishIntegral only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishIntegral();
      }
    });
    view = finder.findRequiredView(source, 2131493141, "field 'tv_show_integral'");
    target.tv_show_integral = finder.castView(view, 2131493141, "field 'tv_show_integral'");
    view = finder.findRequiredView(source, 2131493142, "field 'tv_integral_shop_btn' and method 'toIntegralShopBtn'");
    target.tv_integral_shop_btn = finder.castView(view, 2131493142, "field 'tv_integral_shop_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toIntegralShopBtn();
      }
    });
    view = finder.findRequiredView(source, 2131493143, "field 'tv_integral_tips' and method 'showIntegralTips'");
    target.tv_integral_tips = finder.castView(view, 2131493143, "field 'tv_integral_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showIntegralTips();
      }
    });
    view = finder.findRequiredView(source, 2131493146, "field 'integral_show_elistview'");
    target.integral_show_elistview = finder.castView(view, 2131493146, "field 'integral_show_elistview'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.activity_integral_back_btn = null;
    target.tv_show_integral = null;
    target.tv_integral_shop_btn = null;
    target.tv_integral_tips = null;
    target.integral_show_elistview = null;
  }
}

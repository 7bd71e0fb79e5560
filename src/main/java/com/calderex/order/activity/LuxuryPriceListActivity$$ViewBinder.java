/*
 * Wires the views of LuxuryPriceListActivity to its fields and clears them again. bind looks up
 * each required view by resource id in source, casts it where the field type needs it, and stores
 * it on the target. It also gives the header back button a debouncing click listener that calls
 * target.back(). unbind nulls the same seven fields so the target no longer holds them, but leaves
 * the back button's listener on its view.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class LuxuryPriceListActivity$$ViewBinder<T extends LuxuryPriceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error if this id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.activity_luxury_content, "field 'content'");
    target.content = (View) view;
    view = finder.findRequiredView(source, R.id.activity_luxury_tab, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.activity_luxury_tab, "field 'tabIndicator'");
    view = finder.findRequiredView(source, R.id.activity_luxury_tabline, "field 'tabLine'");
    target.tabLine = finder.castView(view, R.id.activity_luxury_tabline, "field 'tabLine'");
    view = finder.findRequiredView(source, R.id.activity_luxury_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_luxury_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.luxury_title, "field 'titlebar'");
    target.titlebar = (View) view;
    view = finder.findRequiredView(source, R.id.btn_order_luxury, "field 'orderLuxury'");
    target.orderLuxury = finder.castView(view, R.id.btn_order_luxury, "field 'orderLuxury'");
    // The back button has no field; only its click is bound, and debouncing collapses rapid taps
    // into one call to back().
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.tabIndicator = null;
    target.tabLine = null;
    target.viewPager = null;
    target.title = null;
    target.titlebar = null;
    target.orderLuxury = null;
  }
}

/*
 * Binds HoHomeWashActivity's tab bar, pager, header and title into its fields and attaches
 * debounced click listeners. Tapping the header calls back, and tapping the goOrder view calls
 * goOrder. unbind nulls the four stored fields.
 */
package com.calderex.order.activity;

import android.view.View;

import com.calderex.activity.R;

public class HoHomeWashActivity$$ViewBinder<T extends HoHomeWashActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goHomeTabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.goHomeTabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.goHomeViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.goHomeViewPager, "field 'viewPager'");
    // The header is both stored and clickable, so a tap anywhere on it closes the screen through
    // back.
    view = finder.findRequiredView(source, R.id.header_ll, "field 'header' and method 'back'");
    target.header = finder.castView(view, R.id.header_ll, "field 'header'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    // The goOrder view is never kept in a field; it only gets its listener.
    view = finder.findRequiredView(source, R.id.goOrder, "method 'goOrder'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.goOrder();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.header = null;
    target.titleView = null;
  }
}

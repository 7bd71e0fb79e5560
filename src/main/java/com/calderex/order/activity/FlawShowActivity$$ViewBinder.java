/*
 * Wires FlawShowActivity's flaw name text, flaw grid and header title, and routes clicks on the
 * header back button to goBack. unbind nulls the three fields. Every lookup is required, so bind
 * fails on a layout that lacks any of these ids.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class FlawShowActivity$$ViewBinder<T extends FlawShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_flaw_name, "field 'tv_flaw_name'");
    target.tv_flaw_name = finder.castView(view, R.id.tv_flaw_name, "field 'tv_flaw_name'");
    view = finder.findRequiredView(source, R.id.gv_flaw_show, "field 'gv_flaw_show'");
    target.gv_flaw_show = finder.castView(view, R.id.gv_flaw_show, "field 'gv_flaw_show'");
    // The shared header_title view is stored in the field tv_create_order_title, so here the field
    // name and the id differ.
    view = finder.findRequiredView(source, R.id.header_title, "field 'tv_create_order_title'");
    target.tv_create_order_title = finder.castView(view, R.id.header_title, "field 'tv_create_order_title'");
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'goBack'");
    // Clicks are debounced, so a burst of rapid taps calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_flaw_name = null;
    target.gv_flaw_show = null;
    target.tv_create_order_title = null;
  }
}

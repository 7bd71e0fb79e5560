/*
 * Connects DatePickActivity's views and click handlers to the activity. bind looks up each view by
 * resource id in the given source, casts it and stores it in the target's fields, and attaches
 * debounced click listeners that call onDoneClick and finishPage. unbind clears the stored view
 * fields.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DatePickActivity$$ViewBinder<T extends com.calderex.activity.DatePickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131493092, "field 'tv_create_order_title'");
    target.tv_create_order_title = (TextView) finder.castView(view, 2131493092, "field 'tv_create_order_title'");
    // One lookup serves both the tv_date_select_btn field and its click listener, so the
    // description names both uses.
    view = (View) finder.findRequiredView(source, 2131493096, "field 'tv_date_select_btn' and method 'onDoneClick'");
    target.tv_date_select_btn = (TextView) finder.castView(view, 2131493096, "field 'tv_date_select_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131493090, "field 'date_header_layout'");
    target.date_header_layout = (RelativeLayout) finder.castView(view, 2131493090, "field 'date_header_layout'");
    // This view only gets a listener and no field keeps it, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, 2131493091, "method 'finishPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishPage();
      }
    });
  }

  /**
   * Only the field references are dropped here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tv_create_order_title = null;
    target.tv_date_select_btn = null;
    target.date_header_layout = null;
  }
}

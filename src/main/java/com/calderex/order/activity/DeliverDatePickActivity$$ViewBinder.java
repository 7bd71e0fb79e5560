/*
 * Binds the service-time picker's views to DeliverDatePickActivity. The title, confirm button and
 * header layout go into target fields, and the confirm and back buttons get debounced click
 * listeners that call onDoneClick and finishPage. unbind clears only the three stored fields.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverDatePickActivity$$ViewBinder<T extends DeliverDatePickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'tv_create_order_title'");
    target.tv_create_order_title = finder.castView(view, R.id.header_title, "field 'tv_create_order_title'");
    view = finder.findRequiredView(source, R.id.tv_date_select_btn, "field 'tv_date_select_btn' and method 'onDoneClick'");
    target.tv_date_select_btn = finder.castView(view, R.id.tv_date_select_btn, "field 'tv_date_select_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDoneClick();
        }
      });
    view = finder.findRequiredView(source, R.id.header_layout, "field 'date_header_layout'");
    target.date_header_layout = finder.castView(view, R.id.header_layout, "field 'date_header_layout'");
    // The back button is looked up only to attach its click listener; no field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'finishPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.finishPage();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_create_order_title = null;
    target.tv_date_select_btn = null;
    target.date_header_layout = null;
  }
}

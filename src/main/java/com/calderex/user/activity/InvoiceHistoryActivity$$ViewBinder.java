/*
 * Binds the invoice history layout into InvoiceHistoryActivity. bind finds and casts the header
 * title, list, empty view and refresh layout into the activity's fields, and routes back-button
 * clicks to onBack through a debounced listener; unbind nulls those four fields. Every lookup is
 * required, so a missing or retyped view fails at bind time.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class InvoiceHistoryActivity$$ViewBinder<T extends com.calderex.user.activity.InvoiceHistoryActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.invoice_history_list, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.invoice_history_list, "field 'lv_history'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // The refresh field holds the view with id refresh_header, which must be a SwipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.refresh_header, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh_header, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lv_history = null;
    target.empty = null;
    target.refresh = null;
  }
}

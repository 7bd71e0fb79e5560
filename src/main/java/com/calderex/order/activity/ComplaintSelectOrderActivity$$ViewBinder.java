/*
 * Wires ComplaintSelectOrderActivity's views: bind stores the order list and header title in the
 * target's fields and sends debounced clicks on the header back button to back(). unbind clears
 * both fields but leaves that listener attached.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ComplaintSelectOrderActivity$$ViewBinder<T extends ComplaintSelectOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compaint_order_list, "field 'orderlist'");
    target.orderlist = finder.castView(view, R.id.compaint_order_list, "field 'orderlist'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The back button has only a click handler and no field, so the view is looked up but never
    // cast or stored.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.orderlist = null;
    target.title = null;
  }
}

/*
 * Binds ComplaintSelectOrderActivity's order list and title fields by id. It also attaches a
 * debounced click listener that calls back() to a third view, which has no field of its own.
 * unbind nulls only the two fields and leaves the listener in place.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ComplaintSelectOrderActivity$$ViewBinder<T extends ComplaintSelectOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493421, "field 'orderlist'");
    target.orderlist = finder.castView(view, 2131493421, "field 'orderlist'");
    view = finder.findRequiredView(source, 2131494081, "field 'title'");
    target.title = finder.castView(view, 2131494081, "field 'title'");
    // This view is looked up only for its click handler, so no field is assigned.
    view = finder.findRequiredView(source, 2131494080, "method 'back'");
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

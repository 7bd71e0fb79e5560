/*
 * Binds ComplaintActivity's fragment container from the layout into fragContainer when
 * ButterKnife.bind runs, and clears that field on unbind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class ComplaintActivity$$ViewBinder<T extends com.calderex.order.activity.ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks complaint_fragment_container.
    view = finder.findRequiredView(source, R.id.complaint_fragment_container, "field 'fragContainer'");
    target.fragContainer = view;
  }

  @Override public void unbind(T target) {
    target.fragContainer = null;
  }
}

/*
 * Looks up the required fragment container view for the complaint activity, stores it in
 * fragContainer, and clears that field on unbind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class DeliverOrderComplaintActivity$$ViewBinder<T extends DeliverOrderComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complaint_fragment_container, "field 'fragContainer'");
    target.fragContainer = view;
  }

  @Override
  public void unbind(T target) {
    target.fragContainer = null;
  }
}

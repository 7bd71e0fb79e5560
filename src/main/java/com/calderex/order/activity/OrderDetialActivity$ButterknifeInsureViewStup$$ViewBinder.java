/*
 * Binds the single list_insure view to the listInsure field of a ButterknifeInsureViewStup holder
 * and clears it on unbind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class OrderDetialActivity$ButterknifeInsureViewStup$$ViewBinder<T extends com.calderex.order.activity.OrderDetialActivity.ButterknifeInsureViewStup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and field names differ here, and the description uses the field name, so any error
    // points at listInsure.
    view = finder.findRequiredView(source, R.id.list_insure, "field 'listInsure'");
    target.listInsure = finder.castView(view, R.id.list_insure, "field 'listInsure'");
  }

  @Override
  public void unbind(T target) {
    target.listInsure= null;
  }
}

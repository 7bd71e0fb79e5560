/*
 * ButterKnife binder for PriceCenterFragment. bind finds the required R.id.lv_price_center in the
 * source and casts it into lv_price_center, and fails if the view is absent. unbind clears that
 * field to null.
 */
package com.calderex.user.fragment;

import android.view.View;

import com.calderex.activity.R;

public class PriceCenterFragment$$ViewBinder<T extends com.calderex.user.fragment.PriceCenterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_price_center, "field 'lv_price_center'");
    target.lv_price_center = finder.castView(view, R.id.lv_price_center, "field 'lv_price_center'");
  }

  @Override public void unbind(T target) {
    target.lv_price_center = null;
  }
}

/*
 * Connects a PriceCenterFragment to its list view. bind looks the view up by its numeric id and
 * assigns it to lv_price_center, failing if it is missing; unbind clears that reference.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class PriceCenterFragment$$ViewBinder<T extends PriceCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493885, "field 'lv_price_center'");
    target.lv_price_center = finder.castView(view, 2131493885, "field 'lv_price_center'");
  }

  @Override public void unbind(T target) {
    target.lv_price_center = null;
  }
}

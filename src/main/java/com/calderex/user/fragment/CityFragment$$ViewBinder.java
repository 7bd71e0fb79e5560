/*
 * ButterKnife binder for CityFragment. bind finds the required R.id.open_city_listview in the
 * source and casts it to the open_city_listview field, and fails if the view is missing. unbind
 * nulls the field again.
 */
package com.calderex.user.fragment;

import android.view.View;

import com.calderex.activity.R;

public class CityFragment$$ViewBinder<T extends com.calderex.user.fragment.CityFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.open_city_listview, "field 'open_city_listview'");
    target.open_city_listview = finder.castView(view, R.id.open_city_listview, "field 'open_city_listview'");
  }

  @Override public void unbind(T target) {
    target.open_city_listview = null;
  }
}

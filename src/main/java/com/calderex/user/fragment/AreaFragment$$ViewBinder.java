/*
 * ButterKnife binder for AreaFragment. bind finds the required view R.id.area_list in the source
 * and casts it into area_listview, and fails if that view is absent. unbind sets the field back to
 * null.
 */
package com.calderex.user.fragment;

import android.view.View;

import com.calderex.activity.R;

public class AreaFragment$$ViewBinder<T extends com.calderex.user.fragment.AreaFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area_list, "field 'area_listview'");
    target.area_listview = finder.castView(view, R.id.area_list, "field 'area_listview'");
  }

  @Override public void unbind(T target) {
    target.area_listview = null;
  }
}

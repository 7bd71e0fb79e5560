/*
 * Connects a DateTimeFragment to its layout: bind finds the required view by numeric id and casts
 * it into gridView, and unbind sets that field back to null.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class DateTimeFragment$$ViewBinder<T extends DateTimeFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493452, "field 'gridView'");
    target.gridView = finder.castView(view, 2131493452, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.gridView = null;
  }
}

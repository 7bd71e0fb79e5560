/*
 * Binds ComplaintActivity's fragment container: bind looks up the required view by id and stores
 * it as a plain View with no cast, and unbind sets that field back to null.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493075, "field 'fragContainer'");
    target.fragContainer = view;
  }

  @Override public void unbind(T target) {
    target.fragContainer = null;
  }
}

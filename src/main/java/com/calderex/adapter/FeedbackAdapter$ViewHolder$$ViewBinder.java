/*
 * Attaches the views of a FeedbackAdapter row to its ViewHolder. bind finds the two required views
 * by numeric id and casts them into title and layout, and unbind sets both fields back to null.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class FeedbackAdapter$ViewHolder$$ViewBinder<T extends FeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493809, "field 'title'");
    target.title = finder.castView(view, 2131493809, "field 'title'");
    view = finder.findRequiredView(source, 2131493808, "field 'layout'");
    target.layout = finder.castView(view, 2131493808, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.layout = null;
  }
}

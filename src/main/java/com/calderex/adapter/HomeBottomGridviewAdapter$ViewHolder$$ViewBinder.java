/*
 * Attaches the text view of a HomeBottomGridviewAdapter cell to its ViewHolder. bind finds the
 * required view by numeric id and casts it into home_bottom_tv_item_text, and unbind sets that
 * field back to null.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HomeBottomGridviewAdapter$ViewHolder$$ViewBinder<T extends HomeBottomGridviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493888, "field 'home_bottom_tv_item_text'");
    target.home_bottom_tv_item_text = finder.castView(view, 2131493888, "field 'home_bottom_tv_item_text'");
  }

  @Override public void unbind(T target) {
    target.home_bottom_tv_item_text = null;
  }
}

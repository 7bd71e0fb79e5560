/*
 * ButterKnife view binder for MainGridviewAdapter.ViewHolder. bind finds the tab icon and tab name
 * views by id in the source and assigns them to the holder, failing if either is missing. unbind
 * sets both fields back to null.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calderex.R;

public class MainGridviewAdapter$ViewHolder$$ViewBinder<T extends MainGridviewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_tab_icon, "field 'iv_main_tab_icon'");
    target.iv_main_tab_icon = finder.castView(view, R.id.iv_main_tab_icon, "field 'iv_main_tab_icon'");
    view = finder.findRequiredView(source, R.id.tv_main_tab_name, "field 'tv_main_tab_name'");
    target.tv_main_tab_name = finder.castView(view, R.id.tv_main_tab_name, "field 'tv_main_tab_name'");
  }

  @Override public void unbind(T target) {
    target.iv_main_tab_icon = null;
    target.tv_main_tab_name = null;
  }
}

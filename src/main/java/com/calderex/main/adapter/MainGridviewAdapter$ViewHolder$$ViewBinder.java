/*
 * Connects the tab icon and tab name views of a MainGridviewAdapter.ViewHolder to its fields by
 * resource id, and nulls them on unbind. findRequiredView fails, naming the quoted field, when the
 * bound view lacks either id.
 */
package com.calderex.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class MainGridviewAdapter$ViewHolder$$ViewBinder<T extends MainGridviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_tab_icon, "field 'iv_main_tab_icon'");
    target.iv_main_tab_icon = finder.castView(view, R.id.iv_main_tab_icon, "field 'iv_main_tab_icon'");
    view = finder.findRequiredView(source, R.id.tv_main_tab_name, "field 'tv_main_tab_name'");
    target.tv_main_tab_name = finder.castView(view, R.id.tv_main_tab_name, "field 'tv_main_tab_name'");
  }

  @Override
  public void unbind(T target) {
    target.iv_main_tab_icon = null;
    target.tv_main_tab_name = null;
  }
}

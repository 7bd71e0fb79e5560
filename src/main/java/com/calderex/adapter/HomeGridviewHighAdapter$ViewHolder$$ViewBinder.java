/*
 * Binds and unbinds the five child views held by HomeGridviewHighAdapter.ViewHolder. bind looks up
 * each required view in source by numeric id and casts it into the matching holder field, and
 * unbind sets those fields back to null so the holder stops referencing the views.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeGridviewHighAdapter$ViewHolder$$ViewBinder<T extends HomeGridviewHighAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that carries
   * the quoted field name instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493889, "field 'home_gv_item_icon'");
    target.home_gv_item_icon = finder.castView(view, 2131493889, "field 'home_gv_item_icon'");
    view = finder.findRequiredView(source, 2131493894, "field 'home_tv_item_tips'");
    target.home_tv_item_tips = finder.castView(view, 2131493894, "field 'home_tv_item_tips'");
    view = finder.findRequiredView(source, 2131493892, "field 'home_tv_item_content'");
    target.home_tv_item_content = finder.castView(view, 2131493892, "field 'home_tv_item_content'");
    view = finder.findRequiredView(source, 2131493891, "field 'home_tv_item_title'");
    target.home_tv_item_title = finder.castView(view, 2131493891, "field 'home_tv_item_title'");
    view = finder.findRequiredView(source, 2131493893, "field 'home_iv_item_tips'");
    target.home_iv_item_tips = finder.castView(view, 2131493893, "field 'home_iv_item_tips'");
  }

  @Override public void unbind(T target) {
    target.home_gv_item_icon = null;
    target.home_tv_item_tips = null;
    target.home_tv_item_content = null;
    target.home_tv_item_title = null;
    target.home_iv_item_tips = null;
  }
}

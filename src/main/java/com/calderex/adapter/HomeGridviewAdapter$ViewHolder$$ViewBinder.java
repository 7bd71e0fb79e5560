/*
 * Attaches the six views of a HomeGridviewAdapter cell to its ViewHolder. bind finds each required
 * view by numeric id, casts it to the type of the holder field and stores it; the text passed with
 * each lookup names that field. unbind sets all six fields back to null, so the holder no longer
 * refers to the views.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class HomeGridviewAdapter$ViewHolder$$ViewBinder<T extends HomeGridviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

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
    // This last view is cast to the holder field's RotateTextView type.
    view = finder.findRequiredView(source, 2131493895, "field 'rotatetv_show_integral_tips'");
    target.rotatetv_show_integral_tips = finder.castView(view, 2131493895, "field 'rotatetv_show_integral_tips'");
  }

  /**
   * Clears the same six fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.home_gv_item_icon = null;
    target.home_tv_item_tips = null;
    target.home_tv_item_content = null;
    target.home_tv_item_title = null;
    target.home_iv_item_tips = null;
    target.rotatetv_show_integral_tips = null;
  }
}

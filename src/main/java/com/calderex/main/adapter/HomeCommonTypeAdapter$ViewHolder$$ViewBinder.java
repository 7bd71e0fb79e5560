/*
 * Wires the four views of HomeCommonTypeAdapter.ViewHolder, and ButterKnife.bind in that holder's
 * constructor runs it. bind looks up each id in the source view, casts it to the field's declared
 * type and stores it. unbind sets the same four fields back to null.
 */
package com.calderex.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.uikit.view.RotateTextView;

public class HomeCommonTypeAdapter$ViewHolder$$ViewBinder<T extends HomeCommonTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // home_common_type_item layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.fr_common_root, "field 'fr_common_root'");
    target.fr_common_root = finder.castView(view, R.id.fr_common_root, "field 'fr_common_root'");
    view = finder.findRequiredView(source, R.id.home_gv_item_icon, "field 'home_gv_item_icon'");
    target.home_gv_item_icon = finder.castView(view, R.id.home_gv_item_icon, "field 'home_gv_item_icon'");
    view = finder.findRequiredView(source, R.id.home_tv_item_title, "field 'home_tv_item_title'");
    target.home_tv_item_title = finder.castView(view, R.id.home_tv_item_title, "field 'home_tv_item_title'");
    view = finder.findRequiredView(source, R.id.rotatetv_show_integral_tips, "field 'rotatetv_show_integral_tips'");
    target.rotatetv_show_integral_tips = finder.castView(view, R.id.rotatetv_show_integral_tips, "field 'rotatetv_show_integral_tips'");
  }

  @Override
  public void unbind(T target) {
    target.fr_common_root = null;
    target.home_gv_item_icon = null;
    target.home_tv_item_title = null;
    target.rotatetv_show_integral_tips = null;
  }
}

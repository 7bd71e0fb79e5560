/*
 * ButterKnife view binder for MineItemAdapter.ViewHolder. bind looks up the icon, the item text,
 * the integral text and two separator views by id in the source, failing when any is absent. The
 * ImageView and TextViews go through castView, while the separators are assigned as plain Views.
 * unbind sets all five fields back to null.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calderex.R;

public class MineItemAdapter$ViewHolder$$ViewBinder<T extends MineItemAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mine_item_icon, "field 'iv_mine_item_icon'");
    target.iv_mine_item_icon = finder.castView(view, R.id.iv_mine_item_icon, "field 'iv_mine_item_icon'");
    view = finder.findRequiredView(source, R.id.tv_mine_item_text, "field 'tv_mine_item_text'");
    target.tv_mine_item_text = finder.castView(view, R.id.tv_mine_item_text, "field 'tv_mine_item_text'");
    view = finder.findRequiredView(source, R.id.tv_mine_item_integral, "field 'tv_mine_item_integral'");
    target.tv_mine_item_integral = finder.castView(view, R.id.tv_mine_item_integral, "field 'tv_mine_item_integral'");
    view = finder.findRequiredView(source, R.id.view_mine_item_line, "field 'view_mine_item_line'");
    target.view_mine_item_line = view;
    view = finder.findRequiredView(source, R.id.view_mine_item_devide, "field 'view_mine_item_devide'");
    target.view_mine_item_devide = view;
  }

  @Override public void unbind(T target) {
    target.iv_mine_item_icon = null;
    target.tv_mine_item_text = null;
    target.tv_mine_item_integral = null;
    target.view_mine_item_line = null;
    target.view_mine_item_devide = null;
  }
}

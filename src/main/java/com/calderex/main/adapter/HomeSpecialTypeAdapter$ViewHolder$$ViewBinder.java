/*
 * Connects the icon, title and hot-label views of a HomeSpecialTypeAdapter.ViewHolder to its
 * fields by resource id, and sets them back to null on unbind. findRequiredView fails, naming the
 * quoted field, if the bound view lacks one of the three ids. castView converts each found view to
 * its field's type.
 */
package com.calderex.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class HomeSpecialTypeAdapter$ViewHolder$$ViewBinder<T extends HomeSpecialTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_special_item_icon, "field 'home_special_item_icon'");
    target.home_special_item_icon = finder.castView(view, R.id.home_special_item_icon, "field 'home_special_item_icon'");
    view = finder.findRequiredView(source, R.id.home_special_item_title, "field 'home_special_item_title'");
    target.home_special_item_title = finder.castView(view, R.id.home_special_item_title, "field 'home_special_item_title'");
    view = finder.findRequiredView(source, R.id.home_special_item_hot, "field 'home_special_item_hot'");
    target.home_special_item_hot = finder.castView(view, R.id.home_special_item_hot, "field 'home_special_item_hot'");
  }

  @Override
  public void unbind(T target) {
    target.home_special_item_icon = null;
    target.home_special_item_title = null;
    target.home_special_item_hot = null;
  }
}

/*
 * Connects the image, name, description and tip views of a HomeOtherTypeAdapter.ViewHolder to its
 * fields by resource id, and clears them on unbind. Each findRequiredView call fails, naming the
 * quoted field, if the bound view lacks that id. castView then converts the found view to the
 * field's declared type. unbind sets the same four fields to null.
 */
package com.calderex.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class HomeOtherTypeAdapter$ViewHolder$$ViewBinder<T extends HomeOtherTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_other_img, "field 'home_other_img'");
    target.home_other_img = finder.castView(view, R.id.home_other_img, "field 'home_other_img'");
    view = finder.findRequiredView(source, R.id.home_other_name, "field 'home_other_name'");
    target.home_other_name = finder.castView(view, R.id.home_other_name, "field 'home_other_name'");
    view = finder.findRequiredView(source, R.id.home_other_desc, "field 'home_other_desc'");
    target.home_other_desc = finder.castView(view, R.id.home_other_desc, "field 'home_other_desc'");
    view = finder.findRequiredView(source, R.id.home_other_tips, "field 'home_other_tips'");
    target.home_other_tips = finder.castView(view, R.id.home_other_tips, "field 'home_other_tips'");
  }

  @Override
  public void unbind(T target) {
    target.home_other_img = null;
    target.home_other_name = null;
    target.home_other_desc = null;
    target.home_other_tips = null;
  }
}

/*
 * Connects the four views of a HomeLuxuryTypeAdapter.MyViewHolder to its fields by resource id,
 * and clears them again. bind looks up each id under source and casts the view to the field's
 * type. findRequiredView fails, naming the quoted field, if the id is absent, so any layout bound
 * this way must contain all four ids. unbind nulls the same fields so the holder stops referring
 * to the views.
 */
package com.calderex.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class HomeLuxuryTypeAdapter$MyViewHolder$$ViewBinder<T extends HomeLuxuryTypeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_luxury_img, "field 'luxuryImg'");
    target.luxuryImg = finder.castView(view, R.id.home_luxury_img, "field 'luxuryImg'");
    view = finder.findRequiredView(source, R.id.home_luxury_name, "field 'luxuryTvName'");
    target.luxuryTvName = finder.castView(view, R.id.home_luxury_name, "field 'luxuryTvName'");
    view = finder.findRequiredView(source, R.id.home_luxury_desc, "field 'luxuryTvDespt'");
    target.luxuryTvDespt = finder.castView(view, R.id.home_luxury_desc, "field 'luxuryTvDespt'");
    view = finder.findRequiredView(source, R.id.home_luxury_tips, "field 'homeLuxuryTips'");
    target.homeLuxuryTips = finder.castView(view, R.id.home_luxury_tips, "field 'homeLuxuryTips'");
  }

  @Override
  public void unbind(T target) {
    target.luxuryImg = null;
    target.luxuryTvName = null;
    target.luxuryTvDespt = null;
    target.homeLuxuryTips = null;
  }
}

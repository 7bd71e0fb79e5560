/*
 * ButterKnife view binder for LuxuryListAdapter.MyViewHolder. bind looks up the image, name and
 * description views by id in the source and assigns them to the holder, failing when a required
 * view is absent. unbind clears the same three fields.
 */
package com.calderex.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.calderex.R;

public class LuxuryListAdapter$MyViewHolder$$ViewBinder<T extends LuxuryListAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.luxury_img, "field 'luxuryImg'");
    target.luxuryImg = finder.castView(view, R.id.luxury_img, "field 'luxuryImg'");
    view = finder.findRequiredView(source, R.id.luxury_tv_name, "field 'luxuryTvName'");
    target.luxuryTvName = finder.castView(view, R.id.luxury_tv_name, "field 'luxuryTvName'");
    view = finder.findRequiredView(source, R.id.luxury_tv_despt, "field 'luxuryTvDespt'");
    target.luxuryTvDespt = finder.castView(view, R.id.luxury_tv_despt, "field 'luxuryTvDespt'");
  }

  @Override public void unbind(T target) {
    target.luxuryImg = null;
    target.luxuryTvName = null;
    target.luxuryTvDespt = null;
  }
}

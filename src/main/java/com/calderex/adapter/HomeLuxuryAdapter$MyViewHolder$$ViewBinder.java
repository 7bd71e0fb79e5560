/*
 * Connects HomeLuxuryAdapter.MyViewHolder to its row layout. bind finds the image, name and
 * description views by numeric id, stops with an error naming the field if one is absent, and
 * casts each into the holder; unbind sets all three fields to null.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HomeLuxuryAdapter$MyViewHolder$$ViewBinder<T extends HomeLuxuryAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493896, "field 'luxuryImg'");
    target.luxuryImg = finder.castView(view, 2131493896, "field 'luxuryImg'");
    view = finder.findRequiredView(source, 2131493897, "field 'luxuryTvName'");
    target.luxuryTvName = finder.castView(view, 2131493897, "field 'luxuryTvName'");
    view = finder.findRequiredView(source, 2131493898, "field 'luxuryTvDespt'");
    target.luxuryTvDespt = finder.castView(view, 2131493898, "field 'luxuryTvDespt'");
  }

  @Override public void unbind(T target) {
    target.luxuryImg = null;
    target.luxuryTvName = null;
    target.luxuryTvDespt = null;
  }
}

/*
 * Fills a FlawShowAdapter.ViewHolder with the image view and name text of one grid cell, found by
 * id in the source and cast to ImageView and TextView. unbind sets both fields back to null.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FlawShowActivity$FlawShowAdapter$ViewHolder$$ViewBinder<T extends FlawShowActivity.FlawShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493926, "field 'iv_flaw_pic_show'");
    target.iv_flaw_pic_show = (ImageView) finder.castView(view, 2131493926, "field 'iv_flaw_pic_show'");
    view = finder.findRequiredView(source, 2131493927, "field 'tv_flaw_pic_name'");
    target.tv_flaw_pic_name = (TextView) finder.castView(view, 2131493927, "field 'tv_flaw_pic_name'");
  }

  @Override public void unbind(T target) {
    target.iv_flaw_pic_show = null;
    target.tv_flaw_pic_name = null;
  }
}

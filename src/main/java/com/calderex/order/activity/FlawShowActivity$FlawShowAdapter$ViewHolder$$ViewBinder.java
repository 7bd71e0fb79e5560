/*
 * Fills a grid cell's holder: bind finds the flaw image and flaw name views by id inside the cell
 * view passed as source and casts them into the holder's fields, failing if either is missing.
 * unbind nulls both fields. The holder's constructor calls bind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class FlawShowActivity$FlawShowAdapter$ViewHolder$$ViewBinder<T extends FlawShowActivity.FlawShowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_flaw_pic_show, "field 'iv_flaw_pic_show'");
    target.iv_flaw_pic_show = finder.castView(view, R.id.iv_flaw_pic_show, "field 'iv_flaw_pic_show'");
    view = finder.findRequiredView(source, R.id.tv_flaw_pic_name, "field 'tv_flaw_pic_name'");
    target.tv_flaw_pic_name = finder.castView(view, R.id.tv_flaw_pic_name, "field 'tv_flaw_pic_name'");
  }

  @Override public void unbind(T target) {
    target.iv_flaw_pic_show = null;
    target.tv_flaw_pic_name = null;
  }
}

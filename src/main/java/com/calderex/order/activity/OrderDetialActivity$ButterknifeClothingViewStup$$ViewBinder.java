/*
 * Binds the clothing section views to a ButterknifeClothingViewStup holder, the same way the
 * activity binder works: each view is found in source, cast to its field's type and stored on
 * target, and unbind nulls those fields. The show-more layout, text and image each get their own
 * listener forwarding to showMoreClothing, so tapping any of the three has the same effect.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class OrderDetialActivity$ButterknifeClothingViewStup$$ViewBinder<T extends com.calderex.order.activity.OrderDetialActivity.ButterknifeClothingViewStup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
    target.order_detail_clothing_count = finder.castView(view, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
    view = finder.findRequiredView(source, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
    target.lv_order_detail_show_clothing = finder.castView(view, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
    // The description mentions both the field and showMoreClothing, so a missing id reports the
    // lost handler as well.
    view = finder.findRequiredView(source, R.id.ll_show_more_clothing, "field 'll_show_more_clothing' and method 'showMoreClothing'");
    target.ll_show_more_clothing = finder.castView(view, R.id.ll_show_more_clothing, "field 'll_show_more_clothing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.showMoreClothing();
      }
    });
    // A second view wired to the same handler. showMoreClothing receives nothing telling which of
    // the three was tapped.
    view = finder.findRequiredView(source, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing' and method 'showMoreClothing'");
    target.tv_show_more_clothing = finder.castView(view, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.showMoreClothing();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
    target.tv_clothing_pic = finder.castView(view, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
    view = finder.findRequiredView(source, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing' and method 'showMoreClothing'");
    target.iv_show_more_clothing = finder.castView(view, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.showMoreClothing();
      }
    });
    // iv_10 is stored as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.iv_10, "field 'iv_10'");
    target.iv_10 = finder.castView(view, R.id.iv_10, "field 'iv_10'");
  }

  /**
   * Nulls all seven fields that bind stored. The three showMoreClothing listeners stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
    target.order_detail_clothing_count= null;
    target.lv_order_detail_show_clothing= null;
    target.ll_show_more_clothing= null;
    target.tv_show_more_clothing= null;
    target.tv_clothing_pic= null;
    target.iv_show_more_clothing= null;
    target.iv_10=null;
  }
}

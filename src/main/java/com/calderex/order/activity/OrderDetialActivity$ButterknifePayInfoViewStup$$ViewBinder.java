/*
 * Binds the payment info section to a ButterknifePayInfoViewStup holder. Four views are found in
 * source, cast to their field types and stored. The really_money text view also forwards clicks to
 * showClothesPayTips. unbind nulls the four fields.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class OrderDetialActivity$ButterknifePayInfoViewStup$$ViewBinder<T extends com.calderex.order.activity.OrderDetialActivity.ButterknifePayInfoViewStup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.el_list_pay_info, "field 'el_list_pay_info'");
    target.el_list_pay_info = finder.castView(view, R.id.el_list_pay_info, "field 'el_list_pay_info'");
    // This view is both stored and clickable. Its listener is set on view before the next lookup
    // reassigns that local.
    view = finder.findRequiredView(source, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money' and method 'showClothesPayTips'");
    target.tv_order_detail_really_money = finder.castView(view, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.showClothesPayTips();
      }
    });
    // The pay info container and clothing detail list are display-only fields.
    view = finder.findRequiredView(source, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
    target.rl_order_pay_info = finder.castView(view, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
    view = finder.findRequiredView(source, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
    target.lv_pay_order_clothing_detail = finder.castView(view, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
  }

  /**
   * Clears the four fields. The showClothesPayTips listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.el_list_pay_info= null;
    target.tv_order_detail_really_money= null;
    target.rl_order_pay_info= null;
    target.lv_pay_order_clothing_detail= null;
  }
}

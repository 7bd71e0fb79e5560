/*
 * Binds the delivery section views to a ButterknifeDeliveryViewStup holder. Six views are found in
 * source, cast and stored on target's fields, and the rl_order_status view also gets a click
 * listener that calls toDeliveryInfo. unbind nulls those six fields after bind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class OrderDetialActivity$ButterknifeDeliveryViewStup$$ViewBinder<T extends com.calderex.order.activity.OrderDetialActivity.ButterknifeDeliveryViewStup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order and stop at the first missing id, throwing an exception that names
    // the field.
    view = finder.findRequiredView(source, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
    target.tv_order_detail_washing_duration = finder.castView(view, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
    view = finder.findRequiredView(source, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
    target.tv_show_delivery_branch_time = finder.castView(view, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
    view = finder.findRequiredView(source, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
    target.tv_show_delivery_time = finder.castView(view, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
    view = finder.findRequiredView(source, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
    target.tv_show_delivery_new = finder.castView(view, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
    view = finder.findRequiredView(source, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
    target.tv_show_delivery_branch = finder.castView(view, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
    view = finder.findRequiredView(source, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
    target.iv_delivery_branch = finder.castView(view, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
    // rl_order_status is needed only for its listener and is not kept in a field, so unbind clears
    // nothing for it. The lookup still makes the id required.
    view = finder.findRequiredView(source, R.id.rl_order_status, "method 'toDeliveryInfo'");
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.toDeliveryInfo();
          }
        });
  }

  /**
   * Clears the six fields set in bind. The toDeliveryInfo listener remains on its view.
   */
  @Override
  public void unbind(T target) {
    target.tv_order_detail_washing_duration= null;
    target.tv_show_delivery_branch_time= null;
    target.tv_show_delivery_time= null;
    target.tv_show_delivery_new= null;
    target.tv_show_delivery_branch= null;
    target.iv_delivery_branch= null;
  }
}

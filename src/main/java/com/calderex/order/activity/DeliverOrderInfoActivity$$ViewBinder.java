/*
 * Wires DeliverOrderInfoActivity's views: bind looks up each required view by id in source, casts
 * it into the matching field on target, and hooks the back button to finishDeliveryActivity.
 * unbind clears the three view fields so the activity no longer holds them. bind must run after
 * the layout is set, because each lookup fails when its id is absent.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverOrderInfoActivity$$ViewBinder<T extends DeliverOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delivery_ordersn_text, "field 'tv_delivery_ordersn_text'");
    target.tv_delivery_ordersn_text = finder.castView(view, R.id.tv_delivery_ordersn_text, "field 'tv_delivery_ordersn_text'");
    view = finder.findRequiredView(source, R.id.tv_delivery_orderstatus_text, "field 'tv_delivery_orderstatus_text'");
    target.tv_delivery_orderstatus_text = finder.castView(view, R.id.tv_delivery_orderstatus_text, "field 'tv_delivery_orderstatus_text'");
    view = finder.findRequiredView(source, R.id.lv_show_order_delivery, "field 'lv_show_order_delivery'");
    target.lv_show_order_delivery = finder.castView(view, R.id.lv_show_order_delivery, "field 'lv_show_order_delivery'");
    view = finder.findRequiredView(source, R.id.activity_orderdetail_back_btn, "method 'finishDeliveryActivity'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a rapid double tap
    // on back does not call finishDeliveryActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishDeliveryActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_delivery_ordersn_text = null;
    target.tv_delivery_orderstatus_text = null;
    target.lv_show_order_delivery = null;
  }
}

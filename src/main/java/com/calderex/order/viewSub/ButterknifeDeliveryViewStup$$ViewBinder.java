/*
 * Wires a ButterknifeDeliveryViewStup to its views. bind looks up six views by resource id, casts
 * each one to TextView or ImageView and writes it straight into the target's public field. It then
 * attaches a debounced click listener on rl_order_status that calls toDeliveryInfo. unbind clears
 * the six view fields but leaves that click listener on its view. Every lookup goes through
 * findRequiredView, so a missing id stops binding with an error that quotes the field or method
 * description.
 */
package com.calderex.order.viewSub;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ButterknifeDeliveryViewStup$$ViewBinder<T extends ButterknifeDeliveryViewStup>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields must stay visible to this class, because the assignments below write them
   * directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
    finder.castView(view, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
    target.tv_order_detail_washing_duration = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
    finder.castView(view, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
    target.tv_show_delivery_branch_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
    finder.castView(view, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
    target.tv_show_delivery_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
    finder.castView(view, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
    target.tv_show_delivery_new = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
    finder.castView(view, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
    target.tv_show_delivery_branch = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
    finder.castView(view, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
    target.iv_delivery_branch = (ImageView) view;
    // This view is looked up only for its click handler, so no field is assigned; the debouncing
    // listener drops taps that arrive together, so one burst cannot start DeliveryInfoActivity
    // twice.
    view = finder.findRequiredView(source, R.id.rl_order_status, "method 'toDeliveryInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toDeliveryInfo();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_order_detail_washing_duration = null;
    target.tv_show_delivery_branch_time = null;
    target.tv_show_delivery_time = null;
    target.tv_show_delivery_new = null;
    target.tv_show_delivery_branch = null;
    target.iv_delivery_branch = null;
  }
}

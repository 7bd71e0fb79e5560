/*
 * Wires three views of the notification-settings screen to their activity: two toggle images are
 * stored into fields on the target and also get click handlers, while the back button only gets a
 * click handler. Each handler is a ButterKnife DebouncingOnClickListener, which drops rapid repeat
 * clicks before forwarding the clicked view to the matching activity method. unbind clears only
 * the two stored fields, since the back button is never kept in one.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class NotificationSettingActivity$$ViewBinder<T extends com.calderex.user.activity.NotificationSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so a renamed
    // view breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_btn_order_setting, "field 'iv_btn_order_setting' and method 'setOrderNotification'");
    target.iv_btn_order_setting = finder.castView(view, R.id.iv_btn_order_setting, "field 'iv_btn_order_setting'");
    // The listener goes on the same view that was stored, so setOrderNotification receives that
    // ImageView as p0.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setOrderNotification(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_btn_discount_activities_setting, "field 'iv_btn_discount_activities_setting' and method 'setDiscountActivitiesNotification'");
    target.iv_btn_discount_activities_setting = finder.castView(view, R.id.iv_btn_discount_activities_setting, "field 'iv_btn_discount_activities_setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.setDiscountActivitiesNotification(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_back_button, "method 'close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.iv_btn_order_setting = null;
    target.iv_btn_discount_activities_setting = null;
  }
}

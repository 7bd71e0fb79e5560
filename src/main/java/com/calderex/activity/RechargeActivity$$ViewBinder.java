/*
 * Wires the views of a RechargeActivity when bind runs and lets them go when unbind runs. Each
 * required view is looked up by id through the ButterKnife Finder, cast to the type of its target
 * field and stored on the target. Four of those views also get a debouncing click listener that
 * calls back into an activity method. unbind nulls the same eleven fields, and bind must run
 * before any of those fields or click handlers are used.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when a view is missing, so after bind every
   * field below holds a view; the description string names the field and method for that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493263, "field 'recharge_back_btn' and method 'ToFinishRechargeSelf'");
    target.recharge_back_btn = finder.castView(view, 2131493263, "field 'recharge_back_btn'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks, so a
    // fast double tap does not call ToFinishRechargeSelf twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ToFinishRechargeSelf();
      }
    });
    view = finder.findRequiredView(source, 2131493264, "field 'recharge_online_btn' and method 'onlineRechargeListener'");
    target.recharge_online_btn = finder.castView(view, 2131493264, "field 'recharge_online_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onlineRechargeListener();
      }
    });
    view = finder.findRequiredView(source, 2131493266, "field 'recharge_code_btn' and method 'codeRechargeListener'");
    target.recharge_code_btn = finder.castView(view, 2131493266, "field 'recharge_code_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.codeRechargeListener();
      }
    });
    view = finder.findRequiredView(source, 2131493269, "field 'recharge_tv_user_tel'");
    target.recharge_tv_user_tel = finder.castView(view, 2131493269, "field 'recharge_tv_user_tel'");
    view = finder.findRequiredView(source, 2131493270, "field 'recharge_tv_user_money'");
    target.recharge_tv_user_money = finder.castView(view, 2131493270, "field 'recharge_tv_user_money'");
    view = finder.findRequiredView(source, 2131493272, "field 'recharge_gridview'");
    target.recharge_gridview = finder.castView(view, 2131493272, "field 'recharge_gridview'");
    view = finder.findRequiredView(source, 2131493273, "field 'recharge_edittext'");
    target.recharge_edittext = finder.castView(view, 2131493273, "field 'recharge_edittext'");
    view = finder.findRequiredView(source, 2131493274, "field 'recharge_btn' and method 'toRechargePay'");
    target.recharge_btn = finder.castView(view, 2131493274, "field 'recharge_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toRechargePay();
      }
    });
    // The two underline views are stored as plain View, so no castView step is needed here.
    view = finder.findRequiredView(source, 2131493267, "field 'recharge_code_btn_line'");
    target.recharge_code_btn_line = view;
    view = finder.findRequiredView(source, 2131493265, "field 'recharge_online_btn_line'");
    target.recharge_online_btn_line = view;
    view = finder.findRequiredView(source, 2131493275, "field 'tv_show_bind_icard'");
    target.tv_show_bind_icard = finder.castView(view, 2131493275, "field 'tv_show_bind_icard'");
  }

  /**
   * Clears exactly the fields bind filled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.recharge_back_btn = null;
    target.recharge_online_btn = null;
    target.recharge_code_btn = null;
    target.recharge_tv_user_tel = null;
    target.recharge_tv_user_money = null;
    target.recharge_gridview = null;
    target.recharge_edittext = null;
    target.recharge_btn = null;
    target.recharge_code_btn_line = null;
    target.recharge_online_btn_line = null;
    target.tv_show_bind_icard = null;
  }
}

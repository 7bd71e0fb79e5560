/*
 * Connects BalanceActivity's views through ButterKnife. bind looks up four fields and three click
 * targets, casts each found view into its target field, and wraps clicks in
 * DebouncingOnClickListener before calling the target's handler. The back view and the recharge
 * view serve as both field and click target, the balance text and the list are fields only, and
 * the balance-mall view is a click target only.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.XListView;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup feeds both the field and the listener, so the stored view is the same object
    // that receives clicks.
    view = finder.findRequiredView(source, 2131493050, "field 'activity_balance_back_btn' and method 'toFinishSelf'");
    target.activity_balance_back_btn = finder.castView(view, 2131493050, "field 'activity_balance_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toFinishSelf();
      }
    });
    view = finder.findRequiredView(source, 2131493052, "field 'tv_show_balance'");
    target.tv_show_balance = finder.castView(view, 2131493052, "field 'tv_show_balance'");
    view = finder.findRequiredView(source, 2131493053, "field 'tv_recharge_btn' and method 'toRechargeCall'");
    target.tv_recharge_btn = finder.castView(view, 2131493053, "field 'tv_recharge_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toRechargeCall();
      }
    });
    view = finder.findRequiredView(source, 2131493056, "field 'activity_balance_recyclerview'");
    target.activity_balance_recyclerview = finder.castView(view, 2131493056, "field 'activity_balance_recyclerview'");
    // This view is looked up only to attach toBalanceMall and is not stored on the target.
    view = finder.findRequiredView(source, 2131493051, "method 'toBalanceMall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toBalanceMall();
      }
    });
  }

  /**
   * Nulls the four fields bound above; the three listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.activity_balance_back_btn = null;
    target.tv_show_balance = null;
    target.tv_recharge_btn = null;
    target.activity_balance_recyclerview = null;
  }
}

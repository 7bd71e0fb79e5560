/*
 * Connects the combined-order screen's layout to its fields and handlers. bind looks up each view
 * by id and casts it into the target's field, then attaches debounced click listeners that call
 * pay and back. unbind clears the four view fields. ButterKnife.bind in the activity's onCreate
 * runs bind, so the fields can be used only after that call.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class LuxuryCombineTraingActivity$$ViewBinder<T extends LuxuryCombineTraingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.luxury_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.luxury_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.prepay_btn, "field 'create_order_btn' and method 'pay'");
    target.create_order_btn = finder.castView(view, R.id.prepay_btn, "field 'create_order_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.pay();
      }
    });
    view = finder.findRequiredView(source, R.id.prepay_total_money, "field 'prepay_total_money'");
    target.prepay_total_money = finder.castView(view, R.id.prepay_total_money, "field 'prepay_total_money'");
    view = finder.findRequiredView(source, R.id.fee_info, "field 'fre'");
    target.fre = finder.castView(view, R.id.fee_info, "field 'fre'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.create_order_btn = null;
    target.prepay_total_money = null;
    target.fre = null;
  }
}

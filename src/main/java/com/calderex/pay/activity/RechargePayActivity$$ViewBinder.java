/*
 * Binds RechargePayActivity's layout views into its fields and wires two debounced click handlers:
 * the pay button calls rechargeBtnClick and the header back button calls toFinishTradingSelf. bind
 * must run after the layout is inflated and before the activity touches those fields; unbind only
 * nulls the six view fields and leaves the listeners attached.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class RechargePayActivity$$ViewBinder<T extends RechargePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the id is missing from the layout.
   * DebouncingOnClickListener drops a repeated tap that lands immediately after the first one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_recharge_money_text = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_money_text, "field 'tv_recharge_money_text'"), R.id.tv_recharge_money_text, "field 'tv_recharge_money_text'");
    target.tv_recharge_back_money_text = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_back_money_text, "field 'tv_recharge_back_money_text'"), R.id.tv_recharge_back_money_text, "field 'tv_recharge_back_money_text'");
    // The pay button is looked up once, and that same view is both stored in a field and given the
    // click handler.
    view = finder.findRequiredView(source, R.id.recharge_pay_btn, "field 'recharge_pay_btn' and method 'rechargeBtnClick'");
    target.recharge_pay_btn = finder.castView(view, R.id.recharge_pay_btn, "field 'recharge_pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rechargeBtnClick();
      }
    });
    target.tv_recharge_back_money_title = finder.castView(finder.findRequiredView(source, R.id.tv_recharge_back_money_title, "field 'tv_recharge_back_money_title'"), R.id.tv_recharge_back_money_title, "field 'tv_recharge_back_money_title'");
    target.ll_recharge_pay_type_view = finder.castView(finder.findRequiredView(source, R.id.ll_recharge_pay_type_view, "field 'll_recharge_pay_type_view'"), R.id.ll_recharge_pay_type_view, "field 'll_recharge_pay_type_view'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
    // The back button is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishTradingSelf();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_recharge_money_text = null;
    target.tv_recharge_back_money_text = null;
    target.recharge_pay_btn = null;
    target.tv_recharge_back_money_title = null;
    target.ll_recharge_pay_type_view = null;
    target.titleView = null;
  }
}

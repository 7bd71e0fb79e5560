/*
 * Attaches ExtraPayActivity's eighteen view fields and three click handlers to its inflated
 * layout. bind finds each view by id in the source, casts it to the field's declared type and
 * stores it on the target. Three views also get debounced listeners, which call goToRecharge,
 * canclePay and toFinishPaySelf. unbind nulls the same eighteen fields, so any later use of them
 * sees null. findRequiredView raises an error when an id is absent, so the layout must be set
 * before bind runs.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ExtraPayActivity$$ViewBinder<T extends ExtraPayActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and resource ids do not always match. coutDown comes from count_timer and,
    // further down, bt_pay_btn comes from tv_pay_btn.
    target.coutDown = finder.castView(finder.findRequiredView(source, R.id.count_timer, "field 'coutDown'"), R.id.count_timer, "field 'coutDown'");
    target.titleView = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
    target.ll_pay_order_price = finder.castView(finder.findRequiredView(source, R.id.ll_pay_order_price, "field 'll_pay_order_price'"), R.id.ll_pay_order_price, "field 'll_pay_order_price'");
    target.tv_pay_order_price_logic = finder.castView(finder.findRequiredView(source, R.id.tv_pay_order_price_logic, "field 'tv_pay_order_price_logic'"), R.id.tv_pay_order_price_logic, "field 'tv_pay_order_price_logic'");
    target.tv_pay_order_value = finder.castView(finder.findRequiredView(source, R.id.tv_pay_order_value, "field 'tv_pay_order_value'"), R.id.tv_pay_order_value, "field 'tv_pay_order_value'");
    target.view_pay_type_recharge = finder.castView(finder.findRequiredView(source, R.id.view_pay_type_recharge, "field 'view_pay_type_recharge'"), R.id.view_pay_type_recharge, "field 'view_pay_type_recharge'");
    target.view_pay_type_coupon = finder.castView(finder.findRequiredView(source, R.id.view_pay_type_coupon, "field 'view_pay_type_coupon'"), R.id.view_pay_type_coupon, "field 'view_pay_type_coupon'");
    target.view_pay_type_ecard = finder.castView(finder.findRequiredView(source, R.id.view_pay_type_ecard, "field 'view_pay_type_ecard'"), R.id.view_pay_type_ecard, "field 'view_pay_type_ecard'");
    target.bt_pay_btn = finder.castView(finder.findRequiredView(source, R.id.tv_pay_btn, "field 'bt_pay_btn'"), R.id.tv_pay_btn, "field 'bt_pay_btn'");
    // One lookup serves both the tv_pay_order_recharge field and its goToRecharge listener. The
    // description names both uses for the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.tv_pay_order_recharge, "field 'tv_pay_order_recharge' and method 'goToRecharge'");
    target.tv_pay_order_recharge = finder.castView(view, R.id.tv_pay_order_recharge, "field 'tv_pay_order_recharge'");
    // The debouncing listener ignores taps that follow the previous one too closely, so a double
    // tap does not call goToRecharge twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToRecharge();
      }
    });
    target.tv_pay_order_discount = finder.castView(finder.findRequiredView(source, R.id.tv_pay_order_discount, "field 'tv_pay_order_discount'"), R.id.tv_pay_order_discount, "field 'tv_pay_order_discount'");
    target.lv_pay_order_detail = finder.castView(finder.findRequiredView(source, R.id.lv_pay_order_detail, "field 'lv_pay_order_detail'"), R.id.lv_pay_order_detail, "field 'lv_pay_order_detail'");
    target.pay_type_text = finder.castView(finder.findRequiredView(source, R.id.pay_type_text, "field 'pay_type_text'"), R.id.pay_type_text, "field 'pay_type_text'");
    // Same pattern: tv_cancle_pay is kept as a field and calls canclePay on tap.
    view = finder.findRequiredView(source, R.id.tv_cancle_pay, "field 'tv_cancle_pay' and method 'canclePay'");
    target.tv_cancle_pay = finder.castView(view, R.id.tv_cancle_pay, "field 'tv_cancle_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.canclePay();
      }
    });
    target.ll_cancle_pay_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_cancle_pay_bottom, "field 'll_cancle_pay_bottom'"), R.id.ll_cancle_pay_bottom, "field 'll_cancle_pay_bottom'");
    target.ll_pay_btn = finder.castView(finder.findRequiredView(source, R.id.ll_pay_btn, "field 'll_pay_btn'"), R.id.ll_pay_btn, "field 'll_pay_btn'");
    target.scroll_content = finder.castView(finder.findRequiredView(source, R.id.scroll_content, "field 'scroll_content'"), R.id.scroll_content, "field 'scroll_content'");
    target.ll_pay_type_view = finder.castView(finder.findRequiredView(source, R.id.ll_pay_type_view, "field 'll_pay_type_view'"), R.id.ll_pay_type_view, "field 'll_pay_type_view'");
    // The header back button only gets a listener and is not stored, so unbind has no field to
    // clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishPaySelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toFinishPaySelf();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view references are nulled here. The listeners attached in bind are left on their
    // views.
    target.coutDown = null;
    target.titleView = null;
    target.ll_pay_order_price = null;
    target.tv_pay_order_price_logic = null;
    target.tv_pay_order_value = null;
    target.view_pay_type_recharge = null;
    target.view_pay_type_coupon = null;
    target.view_pay_type_ecard = null;
    target.bt_pay_btn = null;
    target.tv_pay_order_recharge = null;
    target.tv_pay_order_discount = null;
    target.lv_pay_order_detail = null;
    target.pay_type_text = null;
    target.tv_cancle_pay = null;
    target.ll_cancle_pay_bottom = null;
    target.ll_pay_btn = null;
    target.scroll_content = null;
    target.ll_pay_type_view = null;
  }
}

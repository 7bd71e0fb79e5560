/*
 * Binds the views of a PayActivity to its annotated fields and attaches its two click handlers,
 * serving the ButterKnife.bind call that the activity makes after setting its content view. bind
 * looks up each required view in source by numeric id, casts it to the field's declared type and
 * stores it. One reused local carries each view from lookup to listener registration. unbind nulls
 * the same eighteen fields, so the two methods must always list identical fields.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve PayActivity and any subclass of it, because every field
 * is written through T.
 */
public class PayActivity$$ViewBinder<T extends com.calderex.activity.PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in one pass with no branching. Every view is required, so a layout missing any of these
   * ids makes findRequiredView fail, and the quoted description is the text that failure carries.
   * Fields are assigned directly, so they must stay at least package-visible in PayActivity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493237, "field 'pay_back_btn' and method 'toFinishPaySelf'");
    target.pay_back_btn = finder.castView(view, 2131493237, "field 'pay_back_btn'");
    // The listener goes on the view that was just cast, before the local is reassigned to the next
    // lookup. A DebouncingOnClickListener drops clicks that arrive too soon after an accepted one,
    // so rapid repeated taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target comes from the enclosing final parameter, so the listener keeps the activity
        // reachable for as long as the view holds the listener; unbind does not remove it.
        target.toFinishPaySelf();
      }
    });
    view = finder.findRequiredView(source, 2131493239, "field 'tv_pay_ordersn'");
    target.tv_pay_ordersn = finder.castView(view, 2131493239, "field 'tv_pay_ordersn'");
    view = finder.findRequiredView(source, 2131493240, "field 'tv_pay_clothes_count'");
    target.tv_pay_clothes_count = finder.castView(view, 2131493240, "field 'tv_pay_clothes_count'");
    view = finder.findRequiredView(source, 2131493241, "field 'll_pay_order_price'");
    target.ll_pay_order_price = finder.castView(view, 2131493241, "field 'll_pay_order_price'");
    view = finder.findRequiredView(source, 2131493242, "field 'tv_pay_order_price_text'");
    target.tv_pay_order_price_text = finder.castView(view, 2131493242, "field 'tv_pay_order_price_text'");
    view = finder.findRequiredView(source, 2131493243, "field 'tv_pay_order_value'");
    target.tv_pay_order_value = finder.castView(view, 2131493243, "field 'tv_pay_order_value'");
    view = finder.findRequiredView(source, 2131493246, "field 'coupon_relayout'");
    target.coupon_relayout = finder.castView(view, 2131493246, "field 'coupon_relayout'");
    view = finder.findRequiredView(source, 2131493247, "field 'tv_pay_coupon_text'");
    target.tv_pay_coupon_text = finder.castView(view, 2131493247, "field 'tv_pay_coupon_text'");
    view = finder.findRequiredView(source, 2131493248, "field 'tv_pay_coupon_value'");
    target.tv_pay_coupon_value = finder.castView(view, 2131493248, "field 'tv_pay_coupon_value'");
    view = finder.findRequiredView(source, 2131493252, "field 'view_pay_type_wechat'");
    target.view_pay_type_wechat = finder.castView(view, 2131493252, "field 'view_pay_type_wechat'");
    view = finder.findRequiredView(source, 2131493254, "field 'view_pay_type_alipay'");
    target.view_pay_type_alipay = finder.castView(view, 2131493254, "field 'view_pay_type_alipay'");
    view = finder.findRequiredView(source, 2131493253, "field 'view_pay_type_baidupay'");
    target.view_pay_type_baidupay = finder.castView(view, 2131493253, "field 'view_pay_type_baidupay'");
    view = finder.findRequiredView(source, 2131493255, "field 'view_pay_type_luxury'");
    target.view_pay_type_luxury = finder.castView(view, 2131493255, "field 'view_pay_type_luxury'");
    view = finder.findRequiredView(source, 2131493256, "field 'view_pay_type_recharge'");
    target.view_pay_type_recharge = finder.castView(view, 2131493256, "field 'view_pay_type_recharge'");
    view = finder.findRequiredView(source, 2131493257, "field 'view_pay_type_cash'");
    target.view_pay_type_cash = finder.castView(view, 2131493257, "field 'view_pay_type_cash'");
    view = finder.findRequiredView(source, 2131493258, "field 'bt_pay_btn'");
    target.bt_pay_btn = finder.castView(view, 2131493258, "field 'bt_pay_btn'");
    // This text view is both a stored field and a click target; its handler opens the recharge
    // screen.
    view = finder.findRequiredView(source, 2131493245, "field 'tv_pay_order_recharge' and method 'goToRecharge'");
    target.tv_pay_order_recharge = finder.castView(view, 2131493245, "field 'tv_pay_order_recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToRecharge();
      }
    });
    view = finder.findRequiredView(source, 2131493244, "field 'tv_pay_order_discount'");
    target.tv_pay_order_discount = finder.castView(view, 2131493244, "field 'tv_pay_order_discount'");
  }

  /**
   * Clears the fields only; the views and the click listeners set in bind are left as they are.
   * Any field added to bind needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.pay_back_btn = null;
    target.tv_pay_ordersn = null;
    target.tv_pay_clothes_count = null;
    target.ll_pay_order_price = null;
    target.tv_pay_order_price_text = null;
    target.tv_pay_order_value = null;
    target.coupon_relayout = null;
    target.tv_pay_coupon_text = null;
    target.tv_pay_coupon_value = null;
    target.view_pay_type_wechat = null;
    target.view_pay_type_alipay = null;
    target.view_pay_type_baidupay = null;
    target.view_pay_type_luxury = null;
    target.view_pay_type_recharge = null;
    target.view_pay_type_cash = null;
    target.bt_pay_btn = null;
    target.tv_pay_order_recharge = null;
    target.tv_pay_order_discount = null;
  }
}

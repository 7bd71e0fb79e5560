/*
 * Connects RechargePayActivity's annotated fields to the views in its layout and sends their
 * clicks to the activity's handler methods. bind runs once the content view exists. For each id it
 * finds the view in source, casts it to the field's type and stores it on target. The back button,
 * the three SingleView pay rows and the pay button also get a click listener that calls the
 * matching method. unbind clears the same eight fields.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.SingleView;

public class RechargePayActivity$$ViewBinder<T extends RechargePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, so every view listed here must exist in the
   * layout set before bind; the quoted strings only name the field and method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493277, "field 'recharge_pay_back_btn' and method 'toFinsihRechargePaySelf'");
    target.recharge_pay_back_btn = finder.castView(view, 2131493277, "field 'recharge_pay_back_btn'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks before it calls the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinsihRechargePaySelf();
      }
    });
    // Plain display fields get no listener; RechargePayActivity only writes their text and
    // visibility.
    view = finder.findRequiredView(source, 2131493280, "field 'tv_recharge_money_text'");
    target.tv_recharge_money_text = finder.castView(view, 2131493280, "field 'tv_recharge_money_text'");
    view = finder.findRequiredView(source, 2131493283, "field 'tv_recharge_back_money_text'");
    target.tv_recharge_back_money_text = finder.castView(view, 2131493283, "field 'tv_recharge_back_money_text'");
    // The three pay rows are bound as SingleView, and a click on each one selects that payment
    // method in the activity.
    view = finder.findRequiredView(source, 2131493285, "field 'recharge_pay_type_wechat' and method 'weChatItemClick'");
    target.recharge_pay_type_wechat = finder.castView(view, 2131493285, "field 'recharge_pay_type_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weChatItemClick();
      }
    });
    view = finder.findRequiredView(source, 2131493287, "field 'recharge_pay_type_alipay' and method 'AliItemClick'");
    target.recharge_pay_type_alipay = finder.castView(view, 2131493287, "field 'recharge_pay_type_alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.AliItemClick();
      }
    });
    view = finder.findRequiredView(source, 2131493286, "field 'recharge_pay_type_baidupay' and method 'BaiduItemClick'");
    target.recharge_pay_type_baidupay = finder.castView(view, 2131493286, "field 'recharge_pay_type_baidupay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.BaiduItemClick();
      }
    });
    view = finder.findRequiredView(source, 2131493288, "field 'recharge_pay_btn' and method 'rechargeBtnClick'");
    target.recharge_pay_btn = finder.castView(view, 2131493288, "field 'recharge_pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rechargeBtnClick();
      }
    });
    view = finder.findRequiredView(source, 2131493282, "field 'tv_recharge_back_money_title'");
    target.tv_recharge_back_money_title = finder.castView(view, 2131493282, "field 'tv_recharge_back_money_title'");
  }

  /**
   * Nulls each of the eight fields that bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.recharge_pay_back_btn = null;
    target.tv_recharge_money_text = null;
    target.tv_recharge_back_money_text = null;
    target.recharge_pay_type_wechat = null;
    target.recharge_pay_type_alipay = null;
    target.recharge_pay_type_baidupay = null;
    target.recharge_pay_btn = null;
    target.tv_recharge_back_money_title = null;
  }
}

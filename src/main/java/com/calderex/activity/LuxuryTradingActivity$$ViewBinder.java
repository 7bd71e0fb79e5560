/*
 * Connects LuxuryTradingActivity's view fields and click handlers to its layout. bind looks up
 * each view by id through the ButterKnife Finder and stores it in the matching target field. For
 * views with a handler, it also attaches a debouncing click listener that calls that handler.
 * unbind later clears the stored fields. bind must run after the activity's content view is set,
 * because findRequiredView reports a missing view as an error and names the field or method from
 * its description string.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LuxuryTradingActivity$$ViewBinder<T extends com.calderex.activity.LuxuryTradingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener is attached right after its
   * own lookup and before the next one replaces view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493330, "field 'll_create_order_price' and method 'toShowOrderPrice'");
    target.ll_create_order_price = finder.castView(view, 2131493330, "field 'll_create_order_price'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, which keeps a double tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toShowOrderPrice();
      }
    });
    // Both price views call the same handler, so a tap on the row or on its text behaves the same.
    view = finder.findRequiredView(source, 2131493331, "field 'tv_create_order_price' and method 'toShowOrderPrice'");
    target.tv_create_order_price = finder.castView(view, 2131493331, "field 'tv_create_order_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toShowOrderPrice();
      }
    });
    // select_address_text here and select_ads_layout further down both call selectTradingAddress,
    // so the prompt and the whole address row open the same picker.
    view = finder.findRequiredView(source, 2131494019, "field 'select_address_text' and method 'selectTradingAddress'");
    target.select_address_text = finder.castView(view, 2131494019, "field 'select_address_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTradingAddress();
      }
    });
    view = finder.findRequiredView(source, 2131494023, "field 'place_name'");
    target.place_name = finder.castView(view, 2131494023, "field 'place_name'");
    view = finder.findRequiredView(source, 2131494025, "field 'place_phone'");
    target.place_phone = finder.castView(view, 2131494025, "field 'place_phone'");
    view = finder.findRequiredView(source, 2131494039, "field 'place_address'");
    target.place_address = finder.castView(view, 2131494039, "field 'place_address'");
    view = finder.findRequiredView(source, 2131493336, "field 'time_layout' and method 'showSelectTime'");
    target.time_layout = finder.castView(view, 2131493336, "field 'time_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectTime();
      }
    });
    view = finder.findRequiredView(source, 2131493338, "field 'order_time_tips'");
    target.order_time_tips = finder.castView(view, 2131493338, "field 'order_time_tips'");
    view = finder.findRequiredView(source, 2131493337, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, 2131493337, "field 'tv_order_time'");
    view = finder.findRequiredView(source, 2131493343, "field 'et_order_comment'");
    target.et_order_comment = finder.castView(view, 2131493343, "field 'et_order_comment'");
    view = finder.findRequiredView(source, 2131493346, "field 'create_order_btn' and method 'tradingOrder'");
    target.create_order_btn = finder.castView(view, 2131493346, "field 'create_order_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tradingOrder();
      }
    });
    view = finder.findRequiredView(source, 2131493347, "field 'tv_point_text'");
    target.tv_point_text = finder.castView(view, 2131493347, "field 'tv_point_text'");
    view = finder.findRequiredView(source, 2131493348, "field 'tv_deli_fee'");
    target.tv_deli_fee = finder.castView(view, 2131493348, "field 'tv_deli_fee'");
    view = finder.findRequiredView(source, 2131493328, "field 'trading_title_layout'");
    target.trading_title_layout = finder.castView(view, 2131493328, "field 'trading_title_layout'");
    view = finder.findRequiredView(source, 2131494038, "field 'rl_address_info'");
    target.rl_address_info = finder.castView(view, 2131494038, "field 'rl_address_info'");
    view = finder.findRequiredView(source, 2131493334, "field 'select_ads_layout' and method 'selectTradingAddress'");
    target.select_ads_layout = finder.castView(view, 2131493334, "field 'select_ads_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTradingAddress();
      }
    });
    view = finder.findRequiredView(source, 2131493345, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, 2131493345, "field 'coupon_view'");
    view = finder.findRequiredView(source, 2131494081, "field 'titleView'");
    target.titleView = finder.castView(view, 2131494081, "field 'titleView'");
    // titleBar is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, 2131493329, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, 2131493339, "field 'anytime_icon_check'");
    target.anytime_icon_check = finder.castView(view, 2131493339, "field 'anytime_icon_check'");
    // This view has a listener but no field, so unbind has nothing of its own to clear.
    view = finder.findRequiredView(source, 2131494080, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls each of the twenty fields set in bind so the activity no longer holds its views. The
   * listeners stay attached to the views themselves, and only the activity's references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.ll_create_order_price = null;
    target.tv_create_order_price = null;
    target.select_address_text = null;
    target.place_name = null;
    target.place_phone = null;
    target.place_address = null;
    target.time_layout = null;
    target.order_time_tips = null;
    target.tv_order_time = null;
    target.et_order_comment = null;
    target.create_order_btn = null;
    target.tv_point_text = null;
    target.tv_deli_fee = null;
    target.trading_title_layout = null;
    target.rl_address_info = null;
    target.select_ads_layout = null;
    target.coupon_view = null;
    target.titleView = null;
    target.titleBar = null;
    target.anytime_icon_check = null;
  }
}

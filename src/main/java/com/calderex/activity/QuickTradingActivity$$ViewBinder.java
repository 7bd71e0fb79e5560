/*
 * Connects each view field of QuickTradingActivity to its view in the layout and routes taps on
 * some of those views to the activity's handler methods. For each field, bind finds the view by
 * resource ID, casts it to the field's declared type and assigns it, and for clickable views it
 * attaches a listener that calls the matching method. unbind clears the same fields again. bind
 * has to run before the activity touches any of these fields, and each field stays null after
 * unbind.
 */
package com.calderex.activity;

import android.view.View;

/**
 * The binder writes straight into the target's fields, so the fields cannot be private in
 * QuickTradingActivity. The type bound accepts QuickTradingActivity or any subclass of it.
 */
public class QuickTradingActivity$$ViewBinder<T extends com.calderex.activity.QuickTradingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched. Each view is found, cast and assigned
   * in turn, and a listener is attached only where a handler method is named.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this ID. The description string is put
    // into the error message so the failing field and method can be identified.
    view = finder.findRequiredView(source, 2131493091, "field 'trading_back_btn' and method 'toFinishTradingSelf'");
    // castView converts the found view to the field's declared type, here an ImageView, and
    // reports the description if the cast is not possible.
    target.trading_back_btn = finder.castView(view, 2131493091, "field 'trading_back_btn'");
    // DebouncingOnClickListener ignores clicks that come too quickly after a previous one, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toFinishTradingSelf();
        }
      });
    view = finder.findRequiredView(source, 2131493330, "field 'll_create_order_price' and method 'toShowOrderPrice'");
    target.ll_create_order_price = finder.castView(view, 2131493330, "field 'll_create_order_price'");
    // This view and tv_create_order_price (bound next) both call toShowOrderPrice, so tapping
    // either the row or its text opens the same price view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowOrderPrice();
        }
      });
    view = finder.findRequiredView(source, 2131493331, "field 'tv_create_order_price' and method 'toShowOrderPrice'");
    target.tv_create_order_price = finder.castView(view, 2131493331, "field 'tv_create_order_price'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowOrderPrice();
        }
      });
    view = finder.findRequiredView(source, 2131494019, "field 'select_address_text' and method 'selectHotel'");
    target.select_address_text = finder.castView(view, 2131494019, "field 'select_address_text'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectHotel();
        }
      });
    // phone is only bound as a field and has no click handler. The activity reads its text and
    // watches it for changes.
    view = finder.findRequiredView(source, 2131494025, "field 'phone'");
    target.phone = finder.castView(view, 2131494025, "field 'phone'");
    view = finder.findRequiredView(source, 2131493336, "field 'time_layout' and method 'showSelectTime'");
    target.time_layout = finder.castView(view, 2131493336, "field 'time_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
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
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tradingOrder();
        }
      });
    view = finder.findRequiredView(source, 2131493347, "field 'tv_point_text'");
    target.tv_point_text = finder.castView(view, 2131493347, "field 'tv_point_text'");
    view = finder.findRequiredView(source, 2131493348, "field 'tv_deli_fee'");
    target.tv_deli_fee = finder.castView(view, 2131493348, "field 'tv_deli_fee'");
    view = finder.findRequiredView(source, 2131493328, "field 'trading_title_layout'");
    target.trading_title_layout = finder.castView(view, 2131493328, "field 'trading_title_layout'");
    view = finder.findRequiredView(source, 2131493345, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, 2131493345, "field 'coupon_view'");
    view = finder.findRequiredView(source, 2131493092, "field 'titleView'");
    target.titleView = finder.castView(view, 2131493092, "field 'titleView'");
    view = finder.findRequiredView(source, 2131493339, "field 'anytime_icon_check'");
    target.anytime_icon_check = finder.castView(view, 2131493339, "field 'anytime_icon_check'");
    view = finder.findRequiredView(source, 2131494015, "field 'quick_layout'");
    target.quick_layout = finder.castView(view, 2131494015, "field 'quick_layout'");
    view = finder.findRequiredView(source, 2131494017, "field 'quick_area'");
    target.quick_area = finder.castView(view, 2131494017, "field 'quick_area'");
    view = finder.findRequiredView(source, 2131493972, "field 'quickDesp'");
    target.quickDesp = finder.castView(view, 2131493972, "field 'quickDesp'");
    view = finder.findRequiredView(source, 2131494021, "field 'room'");
    target.room = finder.castView(view, 2131494021, "field 'room'");
    view = finder.findRequiredView(source, 2131494023, "field 'name'");
    target.name = finder.castView(view, 2131494023, "field 'name'");
    view = finder.findRequiredView(source, 2131494018, "field 'getLocation' and method 'getLocationHotel'");
    target.getLocation = finder.castView(view, 2131494018, "field 'getLocation'");
    // getLocation is the last view to get a listener. Its handler either reuses the cached nearest
    // hotel or starts a new location lookup.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getLocationHotel();
        }
      });
  }

  /**
   * Sets every one of the 22 bound fields to null so the activity no longer holds on to its views.
   * The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.trading_back_btn = null;
    target.ll_create_order_price = null;
    target.tv_create_order_price = null;
    target.select_address_text = null;
    target.phone = null;
    target.time_layout = null;
    target.order_time_tips = null;
    target.tv_order_time = null;
    target.et_order_comment = null;
    target.create_order_btn = null;
    target.tv_point_text = null;
    target.tv_deli_fee = null;
    target.trading_title_layout = null;
    target.coupon_view = null;
    target.titleView = null;
    target.anytime_icon_check = null;
    target.quick_layout = null;
    target.quick_area = null;
    target.quickDesp = null;
    target.room = null;
    target.name = null;
    target.getLocation = null;
  }
}

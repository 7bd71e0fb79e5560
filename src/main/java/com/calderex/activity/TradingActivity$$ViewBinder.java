/*
 * Connects the views in the TradingActivity layout to the activity's fields and attaches click
 * handlers to some of them, then clears the fields again. bind looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the target. For clickable
 * views it also attaches a DebouncingOnClickListener that forwards to an activity method. unbind
 * sets to null every field that bind filled, so it pairs with an earlier bind, and the activity
 * must not read those fields after unbinding.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;

/**
 * The type bound lets an instance of TradingActivity or of any subclass serve as the target,
 * because every field and method used here is declared on TradingActivity.
 */
public class TradingActivity$$ViewBinder<T extends TradingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the same local view. The description string passed with each id is used
   * only to build the error message when the view is absent, so a missing id fails the whole bind
   * at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing back button reports
    // both uses in one error.
    view = finder.findRequiredView(source, R.id.trading_back_btn, "field 'trading_back_btn' and method 'toFinishTradingSelf'");
    target.trading_back_btn = finder.castView(view, R.id.trading_back_btn, "field 'trading_back_btn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Back button click closes the screen through the activity's own method.
        target.toFinishTradingSelf();
      }
    });
    // The price row and the price text below both call toShowOrderPrice, matching the two ids
    // listed in its @OnClick.
    view = finder.findRequiredView(source, R.id.ll_create_order_price, "field 'll_create_order_price' and method 'toShowOrderPrice'");
    target.ll_create_order_price = finder.castView(view, R.id.ll_create_order_price, "field 'll_create_order_price'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.toShowOrderPrice();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tv_create_order_price' and method 'toShowOrderPrice'");
    target.tv_create_order_price = finder.castView(view, R.id.tv_create_order_price, "field 'tv_create_order_price'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.toShowOrderPrice();
      }
    });
    // This address prompt and select_ads_layout further down both call selectTradingAddress, so
    // tapping either opens address selection.
    view = finder.findRequiredView(source, R.id.select_address_text, "field 'select_address_text' and method 'selectTradingAddress'");
    target.select_address_text = finder.castView(view, R.id.select_address_text, "field 'select_address_text'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.selectTradingAddress();
      }
    });
    // The next views are only stored, with no listeners. The activity writes the chosen contact's
    // name, phone and address into them.
    view = finder.findRequiredView(source, R.id.place_name, "field 'place_name'");
    target.place_name = finder.castView(view, R.id.place_name, "field 'place_name'");
    view = finder.findRequiredView(source, R.id.place_phone, "field 'place_phone'");
    target.place_phone = finder.castView(view, R.id.place_phone, "field 'place_phone'");
    view = finder.findRequiredView(source, R.id.place_address, "field 'place_address'");
    target.place_address = finder.castView(view, R.id.place_address, "field 'place_address'");
    // The whole time row is clickable; the text views inside it are bound separately below without
    // handlers.
    view = finder.findRequiredView(source, R.id.time_layout, "field 'time_layout' and method 'showSelectTime'");
    target.time_layout = finder.castView(view, R.id.time_layout, "field 'time_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.showSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.order_time_tips, "field 'order_time_tips'");
    target.order_time_tips = finder.castView(view, R.id.order_time_tips, "field 'order_time_tips'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.et_order_comment, "field 'et_order_comment'");
    target.et_order_comment = finder.castView(view, R.id.et_order_comment, "field 'et_order_comment'");
    // Order button: the click is always forwarded. tradingOrder decides whether the address and
    // time are filled in well enough to submit.
    view = finder.findRequiredView(source, R.id.create_order_btn, "field 'create_order_btn' and method 'tradingOrder'");
    target.create_order_btn = finder.castView(view, R.id.create_order_btn, "field 'create_order_btn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.tradingOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_point_text, "field 'tv_point_text'");
    target.tv_point_text = finder.castView(view, R.id.tv_point_text, "field 'tv_point_text'");
    view = finder.findRequiredView(source, R.id.tv_deli_fee, "field 'tv_deli_fee'");
    target.tv_deli_fee = finder.castView(view, R.id.tv_deli_fee, "field 'tv_deli_fee'");
    view = finder.findRequiredView(source, R.id.trading_title_layout, "field 'trading_title_layout'");
    target.trading_title_layout = finder.castView(view, R.id.trading_title_layout, "field 'trading_title_layout'");
    view = finder.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info'");
    target.rl_address_info = finder.castView(view, R.id.rl_address_info, "field 'rl_address_info'");
    // Second entry point to address selection, covering the surrounding layout as well as the
    // text.
    view = finder.findRequiredView(source, R.id.select_ads_layout, "field 'select_ads_layout' and method 'selectTradingAddress'");
    target.select_ads_layout = finder.castView(view, R.id.select_ads_layout, "field 'select_ads_layout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.selectTradingAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, R.id.coupon_view, "field 'coupon_view'");
    view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.recommendView, "field 'recommendView'");
    target.recommendView = finder.castView(view, R.id.recommendView, "field 'recommendView'");
    // Recommendation row; the activity shows or hides it depending on whether the page data
    // carries recommendation text.
    view = finder.findRequiredView(source, R.id.recommendLayout, "field 'recommendLayout' and method 'jump2Recommend'");
    target.recommendLayout = finder.castView(view, R.id.recommendLayout, "field 'recommendLayout'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.jump2Recommend();
      }
    });
    view = finder.findRequiredView(source, R.id.anytime_icon_check, "field 'anytime_icon_check'");
    target.anytime_icon_check = finder.castView(view, R.id.anytime_icon_check, "field 'anytime_icon_check'");
    view = finder.findRequiredView(source, R.id.addressLine, "field 'addressLine'");
    target.addressLine = finder.castView(view, R.id.addressLine, "field 'addressLine'");
    view = finder.findRequiredView(source, R.id.line_order_1, "field 'line_order_1'");
    target.line_order_1 = finder.castView(view, R.id.line_order_1, "field 'line_order_1'");
  }

  /**
   * Only the field references are cleared. Listeners set in bind stay attached to their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.trading_back_btn = null;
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
    target.recommendView = null;
    target.recommendLayout = null;
    target.anytime_icon_check = null;
    target.addressLine = null;
    target.line_order_1 = null;
  }
}

/*
 * Connects LuxuryTradingActivity to its layout. bind looks up each view by resource id inside
 * source, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that forward to the activity's handler methods. unbind undoes the field half by
 * nulling the same fields. bind needs the content view already set, because every lookup requires
 * its view to exist.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Generic on T so the binder also serves subclasses; fields are assigned directly, so they cannot
 * be private.
 */
public class LuxuryTradingActivity$$ViewBinder<T extends LuxuryTradingActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup. findRequiredView throws with the quoted description
   * when an id is absent, so binding stops at that view and later fields stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_create_order_price, "field 'll_create_order_price'");
    target.ll_create_order_price = finder.castView(view, R.id.ll_create_order_price, "field 'll_create_order_price'");
    view = finder.findRequiredView(source, R.id.tv_create_order_price, "field 'tv_create_order_price'");
    target.tv_create_order_price = finder.castView(view, R.id.tv_create_order_price, "field 'tv_create_order_price'");
    // This view fills a field and also gets a click handler, and the description names both so a
    // failed lookup shows which binding needed it.
    view = finder.findRequiredView(source, R.id.select_address_text, "field 'select_address_text' and method 'selectTradingAddress'");
    target.select_address_text = finder.castView(view, R.id.select_address_text, "field 'select_address_text'");
    // The debouncing listener ignores clicks until the main thread re-enables it, so a quick
    // double tap opens the address picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTradingAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.place_name, "field 'place_name'");
    target.place_name = finder.castView(view, R.id.place_name, "field 'place_name'");
    view = finder.findRequiredView(source, R.id.place_phone, "field 'place_phone'");
    target.place_phone = finder.castView(view, R.id.place_phone, "field 'place_phone'");
    view = finder.findRequiredView(source, R.id.place_address, "field 'place_address'");
    target.place_address = finder.castView(view, R.id.place_address, "field 'place_address'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'time_layout' and method 'showSelectTime'");
    target.time_layout = finder.castView(view, R.id.time_layout, "field 'time_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.order_time_tips, "field 'order_time_tips'");
    target.order_time_tips = finder.castView(view, R.id.order_time_tips, "field 'order_time_tips'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.et_order_comment, "field 'et_order_comment'");
    target.et_order_comment = finder.castView(view, R.id.et_order_comment, "field 'et_order_comment'");
    view = finder.findRequiredView(source, R.id.create_order_btn, "field 'create_order_btn' and method 'tradingOrder'");
    target.create_order_btn = finder.castView(view, R.id.create_order_btn, "field 'create_order_btn'");
    // Order submission is debounced the same way, so a double tap produces one tradingOrder call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // A second view wired to selectTradingAddress, so taps on this layout or on
    // select_address_text open the same picker.
    view = finder.findRequiredView(source, R.id.select_ads_layout, "field 'select_ads_layout' and method 'selectTradingAddress'");
    target.select_ads_layout = finder.castView(view, R.id.select_ads_layout, "field 'select_ads_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectTradingAddress();
      }
    });
    // The field name differs from the id: coupon_tip is stored in coupon_view, and header_title
    // below in titleView.
    view = finder.findRequiredView(source, R.id.coupon_tip, "field 'coupon_view'");
    target.coupon_view = finder.castView(view, R.id.coupon_tip, "field 'coupon_view'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    // titleBar is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.header_layout, "field 'titleBar'");
    target.titleBar = view;
    view = finder.findRequiredView(source, R.id.anytime_icon_check, "field 'anytime_icon_check'");
    target.anytime_icon_check = finder.castView(view, R.id.anytime_icon_check, "field 'anytime_icon_check'");
    // Looked up only for its click listener; no field keeps it, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity drops its view references; the click listeners
   * stay on the views and are not removed here.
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

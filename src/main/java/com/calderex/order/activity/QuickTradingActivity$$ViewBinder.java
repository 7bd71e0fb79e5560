/*
 * Wires the views of QuickTradingActivity's layout to its fields and click handlers, and releases
 * them again. bind looks up each view by resource id through the finder on source and casts it
 * into the matching field of target. For clickable views it attaches a debouncing listener that
 * calls the target's handler method. unbind nulls the same fifteen fields that bind assigned, so
 * the fields are only usable between the two calls.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Typed on T so that any subclass of QuickTradingActivity gets the same field assignments and
 * handler calls.
 */
public class QuickTradingActivity$$ViewBinder<T extends QuickTradingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error that includes the quoted description when an id is absent
   * from source, so a missing view fails here rather than leaving a null field to crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to whatever view it
    // holds at that moment, so each setOnClickListener call must directly follow its own
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
    target.iv_tips = finder.castView(view, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_tips_ll, "field 'order_normal_trading_tips_ll'");
    target.order_normal_trading_tips_ll = finder.castView(view, R.id.order_normal_trading_tips_ll, "field 'order_normal_trading_tips_ll'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_time_selct, "field 'tv_time_select'");
    target.tv_time_select = finder.castView(view, R.id.order_normal_trading_time_selct, "field 'tv_time_select'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_time_show, "field 'tv_time_show'");
    target.tv_time_show = finder.castView(view, R.id.order_normal_trading_time_show, "field 'tv_time_show'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_notice, "field 'et_notice'");
    target.et_notice = finder.castView(view, R.id.order_normal_trading_notice, "field 'et_notice'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_freight, "field 'lv_freight'");
    target.lv_freight = finder.castView(view, R.id.order_normal_trading_freight, "field 'lv_freight'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_delivery_ll, "field 'll_delivery'");
    target.ll_delivery = finder.castView(view, R.id.order_normal_trading_delivery_ll, "field 'll_delivery'");
    // This id backs both the bt_create_order field and the createOrder handler, so the cast field
    // and the listener share one view object.
    view = finder.findRequiredView(source, R.id.order_normal_trading_create_order, "field 'bt_create_order' and method 'createOrder'");
    target.bt_create_order = finder.castView(view, R.id.order_normal_trading_create_order, "field 'bt_create_order'");
    // The debouncing listener collapses rapid repeated taps, so a double tap does not submit
    // createOrder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.createOrder();
      }
    });
    // The address label is both a field and the trigger for selectHotel, which opens the building
    // picker.
    view = finder.findRequiredView(source, R.id.select_address_text, "field 'select_address_text' and method 'selectHotel'");
    target.select_address_text = finder.castView(view, R.id.select_address_text, "field 'select_address_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectHotel();
      }
    });
    view = finder.findRequiredView(source, R.id.building_address, "field 'building_address'");
    target.building_address = finder.castView(view, R.id.building_address, "field 'building_address'");
    view = finder.findRequiredView(source, R.id.place_name, "field 'name'");
    target.name = finder.castView(view, R.id.place_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.place_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.place_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.ll_trading_tips, "field 'll_trading_tips'");
    target.ll_trading_tips = finder.castView(view, R.id.ll_trading_tips, "field 'll_trading_tips'");
    view = finder.findRequiredView(source, R.id.order_quick_trading_tips, "field 'order_quick_trading_tips'");
    target.order_quick_trading_tips = finder.castView(view, R.id.order_quick_trading_tips, "field 'order_quick_trading_tips'");
    // The location, back and time-row views are bound only to handler methods and get no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.get_location, "method 'getLocationHotel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getLocationHotel();
      }
    });
    view = finder.findRequiredView(source, R.id.order_normal_trading_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.order_normal_trading_time_ll, "method 'selectTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectTime();
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.iv_tips = null;
    target.tv_tips = null;
    target.order_normal_trading_tips_ll = null;
    target.tv_time_select = null;
    target.tv_time_show = null;
    target.et_notice = null;
    target.lv_freight = null;
    target.ll_delivery = null;
    target.bt_create_order = null;
    target.select_address_text = null;
    target.building_address = null;
    target.name = null;
    target.phone = null;
    target.ll_trading_tips = null;
    target.order_quick_trading_tips = null;
  }
}

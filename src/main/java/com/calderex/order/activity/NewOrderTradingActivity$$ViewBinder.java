/*
 * Wires each view of the order screen's layout to a field of NewOrderTradingActivity, and sends
 * clicks and text edits on some of those views to the activity's handler methods. bind looks up
 * every view by id through the Finder and casts it to the field's type. Where a handler is named,
 * bind also attaches a listener that calls back into the activity. unbind later clears the same
 * fields. bind must run after the layout is set so the ids resolve. The activity's fields and
 * handler methods must be visible from this package for the assignments and calls to compile.
 */
package com.calderex.order.activity;

import android.view.View;

import com.calderex.activity.R;

/**
 * The bound on T lets one binder serve the activity or any subclass of it, and the fields are
 * written directly on the target.
 */
public class NewOrderTradingActivity$$ViewBinder<T extends com.calderex.order.activity.NewOrderTradingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which in ButterKnife throws an exception naming the
   * quoted field or method when the id is absent from source. A layout missing any of these ids
   * therefore stops binding at that view. The one local view variable is reused for every lookup.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
    target.iv_tips = finder.castView(view, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_categorys, "field 'gv_categorys'");
    target.gv_categorys = finder.castView(view, R.id.order_normal_trading_categorys, "field 'gv_categorys'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_address_select, "field 'tv_address_select'");
    target.tv_address_select = finder.castView(view, R.id.order_normal_trading_address_select, "field 'tv_address_select'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_address_show, "field 'll_address_show'");
    target.ll_address_show = finder.castView(view, R.id.order_normal_trading_address_show, "field 'll_address_show'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.order_normal_trading_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.order_normal_trading_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.order_normal_trading_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.order_normal_trading_address, "field 'tv_address'");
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
    // This view both fills a field and gets a click handler. The cast runs first, then the
    // listener is attached to the same view object that was just looked up.
    view = finder.findRequiredView(source, R.id.order_normal_trading_create_order, "field 'bt_create_order' and method 'createOrder'");
    target.bt_create_order = finder.castView(view, R.id.order_normal_trading_create_order, "field 'bt_create_order'");
    // DebouncingOnClickListener ignores further clicks that arrive before the pending one has been
    // handled, so a quick double tap calls createOrder once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.createOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.insurance_item, "field 'insuranceItem'");
    target.insuranceItem = finder.castView(view, R.id.insurance_item, "field 'insuranceItem'");
    view = finder.findRequiredView(source, R.id.price_insurance_tag, "field 'priceInsuranceTag'");
    target.priceInsuranceTag = finder.castView(view, R.id.price_insurance_tag, "field 'priceInsuranceTag'");
    view = finder.findRequiredView(source, R.id.price_tag, "field 'priceTag'");
    target.priceTag = finder.castView(view, R.id.price_tag, "field 'priceTag'");
    // The insurance amount input forwards only onTextChanged to the activity. The before and after
    // callbacks stay empty, so the activity recomputes the premium on every keystroke.
    view = finder.findRequiredView(source, R.id.textInput_insurance_price, "field 'editText' and method 'OnTextChanged'");
    target.editText = finder.castView(view, R.id.textInput_insurance_price, "field 'editText'");
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.OnTextChanged(s, start, before, count);
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(android.text.Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.price_insurance, "field 'priceInsurance'");
    target.priceInsurance = finder.castView(view, R.id.price_insurance, "field 'priceInsurance'");
    view = finder.findRequiredView(source, R.id.linear_item, "field 'priceItem'");
    target.priceItem = finder.castView(view, R.id.linear_item, "field 'priceItem'");
    view = finder.findRequiredView(source, R.id.insurance_protocol, "field 'protocolItem'");
    target.protocolItem = finder.castView(view, R.id.insurance_protocol, "field 'protocolItem'");
    view = finder.findRequiredView(source, R.id.insurance_text, "field 'protocolText' and method 'showProtocol'");
    target.protocolText = finder.castView(view, R.id.insurance_text, "field 'protocolText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showProtocol();
        }
      });
    // The protocol checkbox icon and the add and no-add labels each get both a field and their own
    // handler. The activity's insurance methods decide how these clicks interact.
    view = finder.findRequiredView(source, R.id.icon_insurance, "field 'iconInsurance' and method 'toggle'");
    target.iconInsurance = finder.castView(view, R.id.icon_insurance, "field 'iconInsurance'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toggle();
        }
      });
    view = finder.findRequiredView(source, R.id.add_insurance_text, "field 'addInsuranceText' and method 'addInsuranceIconOnClick'");
    target.addInsuranceText = finder.castView(view, R.id.add_insurance_text, "field 'addInsuranceText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addInsuranceIconOnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.no_add_insurance_text, "field 'noAddInsuranceText' and method 'noAddInsuranceIconOnClick'");
    target.noAddInsuranceText = finder.castView(view, R.id.no_add_insurance_text, "field 'noAddInsuranceText'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.noAddInsuranceIconOnClick();
        }
      });
    // The back, address-row and time-row views are looked up only to attach handlers. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.order_normal_trading_back, "method 'onBackClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.order_normal_trading_address_ll, "method 'selectAddress'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.order_normal_trading_time_ll, "method 'selectTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectTime();
        }
      });
  }

  /**
   * Nulls each field that bind filled, in the same order, so the activity stops referencing its
   * views. Listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.iv_tips = null;
    target.tv_tips = null;
    target.gv_categorys = null;
    target.tv_address_select = null;
    target.ll_address_show = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.tv_time_select = null;
    target.tv_time_show = null;
    target.et_notice = null;
    target.lv_freight = null;
    target.ll_delivery = null;
    target.bt_create_order = null;
    target.insuranceItem = null;
    target.priceInsuranceTag = null;
    target.priceTag = null;
    target.editText = null;
    target.priceInsurance = null;
    target.priceItem = null;
    target.protocolItem = null;
    target.protocolText = null;
    target.iconInsurance = null;
    target.addInsuranceText = null;
    target.noAddInsuranceText = null;
  }
}

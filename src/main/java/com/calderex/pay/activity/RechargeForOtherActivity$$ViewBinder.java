/*
 * Connects RechargeForOtherActivity's views to its fields and click handlers. bind looks up each
 * required view by id in the source and casts it into the target's field. For the back, switch,
 * pay, history and protocol-link views it also attaches a DebouncingOnClickListener that calls the
 * matching target method. unbind sets the twelve fields back to null. bind must run after the
 * layout is set, because findRequiredView fails when an id cannot be found in the source.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class RechargeForOtherActivity$$ViewBinder<T extends RechargeForOtherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and method the view belongs to. ButterKnife puts them
   * in its error message when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For views that also carry a click handler, one lookup into view serves both the field cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.recharge_back_btn, "field 'recharge_back_btn' and method 'ToFinishRechargeSelf'");
    target.recharge_back_btn = finder.castView(view, R.id.recharge_back_btn, "field 'recharge_back_btn'");
    // The debouncing listener ignores a second tap that arrives before ButterKnife re-enables
    // clicks, so rapid taps call ToFinishRechargeSelf once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ToFinishRechargeSelf();
      }
    });
    target.recharge_center_btn = finder.castView(finder.findRequiredView(source, R.id.recharge_center_btn, "field 'recharge_center_btn'"), R.id.recharge_center_btn, "field 'recharge_center_btn'");
    view = finder.findRequiredView(source, R.id.recharge_right_btn, "field 'recharge_right_btn' and method 'codeRechargeListener'");
    target.recharge_right_btn = finder.castView(view, R.id.recharge_right_btn, "field 'recharge_right_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.codeRechargeListener();
      }
    });
    target.recharge_edit_tel = finder.castView(finder.findRequiredView(source, R.id.recharge_edit_tel, "field 'recharge_edit_tel'"), R.id.recharge_edit_tel, "field 'recharge_edit_tel'");
    target.recharge_recyclerView = finder.castView(finder.findRequiredView(source, R.id.recharge_recyclerView, "field 'recharge_recyclerView'"), R.id.recharge_recyclerView, "field 'recharge_recyclerView'");
    // The field input_money is bound to the recharge_edit_money id, so the field name and the id
    // differ here.
    target.input_money = finder.castView(finder.findRequiredView(source, R.id.recharge_edit_money, "field 'input_money'"), R.id.recharge_edit_money, "field 'input_money'");
    target.recharge_code = finder.castView(finder.findRequiredView(source, R.id.recharge_edit_code, "field 'recharge_code'"), R.id.recharge_edit_code, "field 'recharge_code'");
    target.ll_recharge_code = finder.castView(finder.findRequiredView(source, R.id.ll_recharge_code_edit, "field 'll_recharge_code'"), R.id.ll_recharge_code_edit, "field 'll_recharge_code'");
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn' and method 'toRechargePay'");
    target.recharge_btn = finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.toRechargePay();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_for_other_history, "field 'tv_recharge_for_other_history' and method 'ToChargeForOtherHistory'");
    target.tv_recharge_for_other_history = finder.castView(view, R.id.tv_recharge_for_other_history, "field 'tv_recharge_for_other_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ToChargeForOtherHistory();
      }
    });
    target.protocolLinearLayout = finder.castView(finder.findRequiredView(source, R.id.protocol_sel_linear, "field 'protocolLinearLayout'"), R.id.protocol_sel_linear, "field 'protocolLinearLayout'");
    target.protocolSelImgView = finder.castView(finder.findRequiredView(source, R.id.protocol_sel_img, "field 'protocolSelImgView'"), R.id.protocol_sel_img, "field 'protocolSelImgView'");
    // recharge_protocol_link has no field on the target. It is looked up only to attach
    // showProtocal.
    view = finder.findRequiredView(source, R.id.recharge_protocol_link, "method 'showProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.showProtocal();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.recharge_back_btn = null;
    target.recharge_center_btn = null;
    target.recharge_right_btn = null;
    target.recharge_edit_tel = null;
    target.recharge_recyclerView = null;
    target.input_money = null;
    target.recharge_code = null;
    target.ll_recharge_code = null;
    target.recharge_btn = null;
    target.tv_recharge_for_other_history = null;
    target.protocolLinearLayout = null;
    target.protocolSelImgView = null;
  }
}

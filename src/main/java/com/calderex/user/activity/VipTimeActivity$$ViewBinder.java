/*
 * Connects VipTimeActivity's view fields and click handlers to its inflated layout. bind runs
 * after the layout exists. For each id it finds the required view, casts it into the matching
 * target field and, for clickable ids, attaches a listener that calls the target's handler. unbind
 * later clears those same twelve fields. The activity reaches this binder through
 * ButterKnife.bind, which it calls after setContentView.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class VipTimeActivity$$ViewBinder<T extends com.calderex.user.activity.VipTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here. The quoted
   * description text names the field or method in the resulting error. Each listener is a
   * DebouncingOnClickListener, which drops a second click arriving before the first is handled, so
   * a double tap does not run a handler twice.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view instance serves both as the field value and as the click source. The listener
    // is attached to the found view, not to the cast field.
    view = finder.findRequiredView(source, R.id.mon_6_ll, "field 'mon_6_ll' and method 'clickMon6'");
    target.mon_6_ll = finder.castView(view, R.id.mon_6_ll, "field 'mon_6_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMon6();
      }
    });
    view = finder.findRequiredView(source, R.id.mon_12_ll, "field 'mon_12_ll' and method 'clickMon12'");
    target.mon_12_ll = finder.castView(view, R.id.mon_12_ll, "field 'mon_12_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMon12();
      }
    });
    view = finder.findRequiredView(source, R.id.mon_12_ll_text, "field 'mon_12_ll_text'");
    target.mon_12_ll_text = finder.castView(view, R.id.mon_12_ll_text, "field 'mon_12_ll_text'");
    view = finder.findRequiredView(source, R.id.mon_6_ll_text, "field 'mon_6_ll_text'");
    target.mon_6_ll_text = finder.castView(view, R.id.mon_6_ll_text, "field 'mon_6_ll_text'");
    // The layout id vip_title feeds the field named title, and vip_title_des feeds title_des, so
    // the id and field names differ here.
    view = finder.findRequiredView(source, R.id.vip_title, "field 'title'");
    target.title = finder.castView(view, R.id.vip_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.vip_title_des, "field 'title_des'");
    target.title_des = finder.castView(view, R.id.vip_title_des, "field 'title_des'");
    view = finder.findRequiredView(source, R.id.mon_12_ll_text_new_price, "field 'mon_12_ll_text_new_price'");
    target.mon_12_ll_text_new_price = finder.castView(view, R.id.mon_12_ll_text_new_price, "field 'mon_12_ll_text_new_price'");
    view = finder.findRequiredView(source, R.id.mon_6_ll_text_new_price, "field 'mon_6_ll_text_new_price'");
    target.mon_6_ll_text_new_price = finder.castView(view, R.id.mon_6_ll_text_new_price, "field 'mon_6_ll_text_new_price'");
    view = finder.findRequiredView(source, R.id.mon_12_ll_text_old_price, "field 'mon_12_ll_text_old_price'");
    target.mon_12_ll_text_old_price = finder.castView(view, R.id.mon_12_ll_text_old_price, "field 'mon_12_ll_text_old_price'");
    view = finder.findRequiredView(source, R.id.mon_6_ll_text_old_price, "field 'mon_6_ll_text_old_price'");
    target.mon_6_ll_text_old_price = finder.castView(view, R.id.mon_6_ll_text_old_price, "field 'mon_6_ll_text_old_price'");
    // The purchase button is stored for relabelling and is also wired to open, which reads the
    // currently selected option.
    view = finder.findRequiredView(source, R.id.open_vip_button, "field 'open_vip_button' and method 'open'");
    target.open_vip_button = finder.castView(view, R.id.open_vip_button, "field 'open_vip_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.open();
      }
    });
    view = finder.findRequiredView(source, R.id.rule_content_bottom, "field 'rule_content_bottom'");
    target.rule_content_bottom = finder.castView(view, R.id.rule_content_bottom, "field 'rule_content_bottom'");
    // The back button and header title get only click listeners and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "method 'rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rule();
      }
    });
  }

  /**
   * Nulls exactly the twelve fields bind assigned, so the target stops holding views after
   * unbinding. Listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mon_6_ll = null;
    target.mon_12_ll = null;
    target.mon_12_ll_text = null;
    target.mon_6_ll_text = null;
    target.title = null;
    target.title_des = null;
    target.mon_12_ll_text_new_price = null;
    target.mon_6_ll_text_new_price = null;
    target.mon_12_ll_text_old_price = null;
    target.mon_6_ll_text_old_price = null;
    target.open_vip_button = null;
    target.rule_content_bottom = null;
  }
}

/*
 * Connects the views of an inflated OrderFragment layout to the fragment's fields and click
 * methods, and clears those fields again. bind looks up each required view by id through the
 * Finder, casts it to the field's type, and for the three buttons also attaches a listener that
 * calls the matching fragment method. unbind sets the nine view fields back to null. bind has to
 * run before the fragment reads any of these fields, and the fields are null again after unbind.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;
import com.calderex.view.XListView;

public class OrderFragment$$ViewBinder<T extends com.calderex.fragment.OrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup is the text ButterKnife uses in its error when
   * the id is missing from the layout or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click listener, so the same view object is cast and
    // then given the listener.
    view = (View) finder.findRequiredView(source, R.id.order_serving_btn, "field 'order_serving_btn' and method 'onServingBtnListener'");
    target.order_serving_btn = finder.<TextView>castView(view, R.id.order_serving_btn, "field 'order_serving_btn'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onServingBtnListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onServingBtnListener();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_completed_btn, "field 'order_completed_btn' and method 'onCompletedBtnListener'");
    target.order_completed_btn = finder.<TextView>castView(view, R.id.order_completed_btn, "field 'order_completed_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCompletedBtnListener();
      }
    });
    // Views with no click method are looked up and cast in a single expression and get no
    // listener.
    target.order_xListView = finder.<XListView>castView((View) finder.findRequiredView(source, R.id.order_xListView, "field 'order_xListView'"), R.id.order_xListView, "field 'order_xListView'");
    target.tv_order_fragment_tips = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_order_fragment_tips, "field 'tv_order_fragment_tips'"), R.id.tv_order_fragment_tips, "field 'tv_order_fragment_tips'");
    target.iv_no_order = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_no_order, "field 'iv_no_order'"), R.id.iv_no_order, "field 'iv_no_order'");
    target.iv_no_net_wififail = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_no_net_wififail, "field 'iv_no_net_wififail'"), R.id.iv_no_net_wififail, "field 'iv_no_net_wififail'");
    target.iv_loading = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.iv_loading, "field 'iv_loading'"), R.id.iv_loading, "field 'iv_loading'");
    target.order_login_tips = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.order_login_tips, "field 'order_login_tips'"), R.id.order_login_tips, "field 'order_login_tips'");
    view = (View) finder.findRequiredView(source, R.id.order_login_btn, "field 'order_login_btn' and method 'orderLogin'");
    target.order_login_btn = finder.<TextView>castView(view, R.id.order_login_btn, "field 'order_login_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.orderLogin();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.order_serving_btn = null;
    target.order_completed_btn = null;
    target.order_xListView = null;
    target.tv_order_fragment_tips = null;
    target.iv_no_order = null;
    target.iv_no_net_wififail = null;
    target.iv_loading = null;
    target.order_login_tips = null;
    target.order_login_btn = null;
  }
}

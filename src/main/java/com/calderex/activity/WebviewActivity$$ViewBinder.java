/*
 * Connects WebviewActivity's seven view fields to views found in the source and sends clicks on
 * three of them (back icon, add button, order button) to the activity's handler methods. bind
 * fills the fields one after another from a single reused local, and each click listener is
 * attached right after its lookup, before that local moves on to the next view. unbind clears the
 * same seven fields so the activity no longer holds its views.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.lib.widget.webview.EDXWebView;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with a message
   * naming the field, and where present the method, given as the last argument, instead of leaving
   * a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_web_back_button, "field 'iv_web_back_button' and method 'webviewBack'");
    target.iv_web_back_button = finder.<ImageView>castView(view, R.id.iv_web_back_button, "field 'iv_web_back_button'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.webviewBack();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_web_title, "field 'activity_web_title'");
    target.activity_web_title = finder.<TextView>castView(view, R.id.activity_web_title, "field 'activity_web_title'");
    view = finder.findRequiredView(source, R.id.web_add_btn, "field 'web_add_btn' and method 'webviewAddBtn'");
    target.web_add_btn = finder.<TextView>castView(view, R.id.web_add_btn, "field 'web_add_btn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.webviewAddBtn();
        }
      });
    // The WebView id comes from the scrollfadeview module's R class rather than this package's,
    // matching the @Bind on the webview field.
    view = finder.findRequiredView(source, com.calderex.scrollfadeview.R.id.webview, "field 'webview'");
    target.webview = finder.<EDXWebView>castView(view, com.calderex.scrollfadeview.R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.orderBtn, "field 'orderBtn' and method 'orderBtnClick'");
    target.orderBtn = finder.<Button>castView(view, R.id.orderBtn, "field 'orderBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.orderBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.web_share_btn, "field 'web_share_btn'");
    target.web_share_btn = finder.<TextView>castView(view, R.id.web_share_btn, "field 'web_share_btn'");
    view = finder.findRequiredView(source, R.id.webviewLayout, "field 'webviewLayout'");
    target.webviewLayout = finder.<LinearLayout>castView(view, R.id.webviewLayout, "field 'webviewLayout'");
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_web_back_button = null;
    target.activity_web_title = null;
    target.web_add_btn = null;
    target.webview = null;
    target.orderBtn = null;
    target.web_share_btn = null;
    target.webviewLayout = null;
  }
}

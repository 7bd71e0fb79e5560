/*
 * Wires an IntegralShowActivity's back button, web view and progress bar. bind finds each required
 * view, casts it into the target's field and gives the back button a debouncing listener that
 * calls webviewBack. unbind nulls the same three fields.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IntegralShowActivity$$ViewBinder<T extends IntegralShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view is reported
    // with both uses.
    view = finder.findRequiredView(source, 2131493058, "field 'iv_web_back_btn' and method 'webviewBack'");
    target.iv_web_back_btn = finder.castView(view, 2131493058, "field 'iv_web_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.webviewBack();
      }
    });
    view = finder.findRequiredView(source, 2131493148, "field 'webview_mall'");
    target.webview_mall = finder.castView(view, 2131493148, "field 'webview_mall'");
    view = finder.findRequiredView(source, 2131493149, "field 'activity_web_progressbar'");
    target.activity_web_progressbar = finder.castView(view, 2131493149, "field 'activity_web_progressbar'");
  }

  @Override public void unbind(T target) {
    target.iv_web_back_btn = null;
    target.webview_mall = null;
    target.activity_web_progressbar = null;
  }
}

/*
 * Binds IntegralShowActivity's back button and its web view by id, with a debounced click listener
 * on the button that calls webviewBack; unbind nulls both fields.
 */
package com.calderex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class IntegralShowActivity$$ViewBinder<T extends IntegralShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with this description if the layout lacks the id, so both ids must be present.
    view = finder.findRequiredView(source, R.id.iv_web_back_btn, "field 'iv_web_back_btn' and method 'webviewBack'");
    target.iv_web_back_btn = finder.castView(view, R.id.iv_web_back_btn, "field 'iv_web_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.webviewBack();
      }
    });
    view = finder.findRequiredView(source, R.id.webview_mall, "field 'webview_mall'");
    target.webview_mall = finder.castView(view, R.id.webview_mall, "field 'webview_mall'");
  }

  @Override public void unbind(T target) {
    target.iv_web_back_btn = null;
    target.webview_mall = null;
  }
}

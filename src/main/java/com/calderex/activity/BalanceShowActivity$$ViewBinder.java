/*
 * Puts BalanceShowActivity's views into its fields through ButterKnife's Finder. bind looks up
 * three required views by id in the source, casts each into its target field and links the back
 * button's click to webviewBack. unbind sets the same three fields back to null so the activity no
 * longer holds the views. bind must run before any of these fields is read.
 */
package com.calderex.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BalanceShowActivity$$ViewBinder<T extends BalanceShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in the source, and the quoted text names
    // the field and method in that error.
    view = finder.findRequiredView(source, 2131493058, "field 'iv_web_back_btn' and method 'webviewBack'");
    target.iv_web_back_btn = finder.castView(view, 2131493058, "field 'iv_web_back_btn'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps call webviewBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.webviewBack();
      }
    });
    view = finder.findRequiredView(source, 2131493059, "field 'webview_balance_mall'");
    target.webview_balance_mall = finder.castView(view, 2131493059, "field 'webview_balance_mall'");
    view = finder.findRequiredView(source, 2131493060, "field 'activity_balance_progressbar'");
    target.activity_balance_progressbar = finder.castView(view, 2131493060, "field 'activity_balance_progressbar'");
  }

  @Override public void unbind(T target) {
    target.iv_web_back_btn = null;
    target.webview_balance_mall = null;
    target.activity_balance_progressbar = null;
  }
}

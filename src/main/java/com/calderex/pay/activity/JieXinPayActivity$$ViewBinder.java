/*
 * Connects JieXinPayActivity's title text, WebView and progress bar to their layout ids, and sends
 * header back taps to toFinishTradingSelf. A missing id makes bind fail at once. unbind nulls the
 * three fields and leaves the click listener attached.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class JieXinPayActivity$$ViewBinder<T extends com.calderex.pay.activity.JieXinPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.jiexin_webview, "field 'jieXinWebview'");
    target.jieXinWebview = finder.castView(view, R.id.jiexin_webview, "field 'jieXinWebview'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The back button is not kept as a field. Its debounced listener ignores a second tap that
    // comes too quickly after the first.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toFinishTradingSelf();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.jieXinWebview = null;
    target.progressBar = null;
  }
}

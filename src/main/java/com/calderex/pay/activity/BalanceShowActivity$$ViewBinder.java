/*
 * Binds BalanceShowActivity's back button, web view and progress bar from its layout via
 * ButterKnife. A debounced click on the back button calls webviewBack, and unbind nulls the three
 * fields. bind must run after setContentView, because each view is looked up as required and a
 * missing id fails.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BalanceShowActivity$$ViewBinder<T extends BalanceShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_web_back_btn, "field 'iv_web_back_btn' and method 'webviewBack'");
        target.iv_web_back_btn = finder.castView(view, R.id.iv_web_back_btn, "field 'iv_web_back_btn'");
        // Debounced so a quick double tap calls webviewBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webviewBack();
            }
        });
        target.webview_balance_mall = finder.castView((View) finder.findRequiredView(source, R.id.webview_balance_mall, "field 'webview_balance_mall'"), R.id.webview_balance_mall, "field 'webview_balance_mall'");
        target.activity_balance_progressbar = finder.castView((View) finder.findRequiredView(source, R.id.activity_balance_progressbar, "field 'activity_balance_progressbar'"), R.id.activity_balance_progressbar, "field 'activity_balance_progressbar'");
    }

    /**
     * Clears only the fields; the back button's click listener stays attached.
     */
    @Override
    public void unbind(T target) {
        target.iv_web_back_btn = null;
        target.webview_balance_mall = null;
        target.activity_balance_progressbar = null;
    }

}

/*
 * Binds BankPayActivity's header title and bank web view into its fields and attaches a debounced
 * click on the header back button that calls toFinishTradingSelf. The back button has no field, so
 * unbind clears only titleView and bankWebview. bind must run after the layout is set.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BankPayActivity$$ViewBinder<T extends BankPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        target.bankWebview = finder.castView((View) finder.findRequiredView(source, R.id.cmbank_webview, "field 'bankWebview'"), R.id.cmbank_webview, "field 'bankWebview'");
        view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFinishTradingSelf();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.bankWebview = null;
    }

}

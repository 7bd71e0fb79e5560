/*
 * Stores the wallet list view from the source into the activity and routes clicks on the back
 * button to finishPage. unbind clears only the list field, because the button is never stored.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class WalletActivity$$ViewBinder<T extends com.calderex.pay.activity.WalletActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_wallet_list,
                "field 'activity_wallet_list'");
        target.activity_wallet_list = finder.castView(view, R.id.activity_wallet_list,
                "field 'activity_wallet_list'");
        view = finder.findRequiredView(source, R.id.activity_wallet_back_btn,
                "method 'finishPage'");
        // Quick repeated taps are filtered by the debouncing listener before finishPage is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishPage();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.activity_wallet_list = null;
    }
}

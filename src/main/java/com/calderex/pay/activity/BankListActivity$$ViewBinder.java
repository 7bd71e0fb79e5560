/*
 * Binds BankListActivity's header title into titleView and attaches debounced click listeners to
 * the header back button and the bank item, which call toFinishSelf and payIcbc. Only titleView is
 * stored, so unbind clears just that field. bind must follow setContentView.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishSelf'");
    
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFinishSelf();
            }
        });
        // The bank item has no field; it is used only for its click.
        view = finder.findRequiredView(source, R.id.bank_item, "method 'payIcbc'");
    
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payIcbc();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
    }

}

/*
 * Binds AccountAndSecurityActivity to its layout with ButterKnife. bind assigns the header title
 * view and wires debounced clicks on the back button, the change-mobile row and the cancel-account
 * row to toFinishTradingSelf, changeMobile and cancelAccount. unbind only nulls titleView, the one
 * view field the activity keeps.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class AccountAndSecurityActivity$$ViewBinder<T extends AccountAndSecurityActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        ((View) finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinishTradingSelf();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_change_mobile, "method 'changeMobile'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.changeMobile();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_cancel_account, "method 'cancelAccount'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancelAccount();
            }
        });
    }

    public void unbind(T target) {
        target.titleView = null;
    }
}

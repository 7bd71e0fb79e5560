/*
 * Wires a BalanceActivity to its layout through ButterKnife. bind looks up each required view by
 * id, casts it into the activity's field, and attaches debounced click listeners that call the
 * activity's handlers; unbind clears the view fields again. bind must run after the layout is set,
 * because findRequiredView fails when an id is missing. The tips view gets a listener but no
 * field, so unbind has nothing to clear for it.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed this view.
        view = finder.findRequiredView(source, R.id.activity_balance_back_btn, "field 'activity_balance_back_btn' and method 'toFinishSelf'");
        target.activity_balance_back_btn = finder.castView(view, R.id.activity_balance_back_btn, "field 'activity_balance_back_btn'");
        // The debouncing listener drops rapid repeat taps, so one double tap calls toFinishSelf
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFinishSelf();
            }
        });
        target.tv_show_balance = finder.castView((View) finder.findRequiredView(source, R.id.tv_show_balance, "field 'tv_show_balance'"), R.id.tv_show_balance, "field 'tv_show_balance'");
        view = finder.findRequiredView(source, R.id.tv_recharge_btn, "field 'tv_recharge_btn' and method 'toRechargeCall'");
        target.tv_recharge_btn = finder.castView(view, R.id.tv_recharge_btn, "field 'tv_recharge_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRechargeCall();
            }
        });
        target.balanceRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.activity_balance_recyclerview, "field 'balanceRecyclerview'"), R.id.activity_balance_recyclerview, "field 'balanceRecyclerview'");
        // Only a click handler is bound here; this view is not kept in any field.
        view = finder.findRequiredView(source, R.id.tv_balance_tips, "method 'toBalanceMall'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBalanceMall();
            }
        });
    }

    /**
     * Clears only the fields set in bind; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.activity_balance_back_btn = null;
        target.tv_show_balance = null;
        target.tv_recharge_btn = null;
        target.balanceRecyclerview = null;
    }

}

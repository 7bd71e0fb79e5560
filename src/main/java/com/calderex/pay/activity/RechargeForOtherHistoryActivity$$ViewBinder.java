/*
 * Looks up the four views the recharge history screen needs in the given source, casts each into
 * the matching field of the activity, and sends clicks on the back button to its onBack method;
 * unbind later clears the same fields.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class RechargeForOtherHistoryActivity$$ViewBinder<T extends com.calderex.pay.activity.RechargeForOtherHistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the bt_back field and the click handler. A missing id makes the
        // required lookup fail instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.header_back_btn, "field 'bt_back' and method 'onBack'");
        target.bt_back = finder.castView(view, R.id.header_back_btn, "field 'bt_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, R.id.header_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.header_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.recharge_other_history_recycler, "field 'list_history'");
        target.list_history = finder.castView(view, R.id.recharge_other_history_recycler, "field 'list_history'");
        view = finder.findRequiredView(source, R.id.recharge_other_history_swf, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.recharge_other_history_swf, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener attached in bind stays on the view.
        target.bt_back = null;
        target.tv_title = null;
        target.list_history = null;
        target.swipeRefreshLayout = null;
    }
}

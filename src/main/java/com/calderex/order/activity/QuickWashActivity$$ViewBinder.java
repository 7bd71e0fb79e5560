/*
 * Binds QuickWashActivity's annotated view fields and its two click handlers to views looked up by
 * id in the given source, and clears those fields again on unbind. Each lookup is required, so a
 * layout without one of these ids fails at bind time rather than leaving a null field.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class QuickWashActivity$$ViewBinder<T extends com.calderex.order.activity.QuickWashActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent; the quoted text only names the member in
        // that error message.
        view = finder.findRequiredView(source, R.id.quick_list, "field 'qucick_list'");
        target.qucick_list = finder.castView(view, R.id.quick_list, "field 'qucick_list'");
        view = finder.findRequiredView(source, R.id.contianer, "field 'container'");
        target.container = finder.castView(view, R.id.contianer, "field 'container'");
        view = finder.findRequiredView(source, R.id.prepay_total_money_title, "field 'prepay_total_money_title'");
        target.prepay_total_money_title = finder.castView(view, R.id.prepay_total_money_title, "field 'prepay_total_money_title'");
        view = finder.findRequiredView(source, R.id.fee_info, "field 'fee'");
        target.fee = finder.castView(view, R.id.fee_info, "field 'fee'");
        view = finder.findRequiredView(source, R.id.service_fee, "field 'service_fee'");
        target.service_fee = finder.castView(view, R.id.service_fee, "field 'service_fee'");
        view = finder.findRequiredView(source, R.id.prepay_btn, "field 'prepay_btn' and method 'toPayPage'");
        target.prepay_btn = finder.castView(view, R.id.prepay_btn, "field 'prepay_btn'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not start
        // toPayPage, and so the order request, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPayPage();
            }
        });
        // The header view gets only a click handler and no field, so unbind has nothing of it to
        // clear.
        view = finder.findRequiredView(source, R.id.header_ll, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to their views.
        target.qucick_list = null;
        target.container = null;
        target.prepay_total_money_title = null;
        target.fee = null;
        target.service_fee = null;
        target.prepay_btn = null;
    }
}

/*
 * Binds the delivery status views into a DeliverOrderDetailActivity.ButterknifeDeliveryViewStup
 * holder and clears them on unbind. The status row rl_order_status is used only as a click target
 * that opens toDeliveryInfo.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverOrderDetailActivity$ButterknifeDeliveryViewStup$$ViewBinder<T extends DeliverOrderDetailActivity.ButterknifeDeliveryViewStup> implements ButterKnife.ViewBinder<T> {

    /**
     * All six field lookups are required. A layout missing any of these ids makes bind throw
     * before the status row listener is attached.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
        target.tv_order_detail_washing_duration = finder.castView(view, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
        target.tv_show_delivery_branch_time = finder.castView(view, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
        target.tv_show_delivery_time = finder.castView(view, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
        target.tv_show_delivery_new = finder.castView(view, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
        target.tv_show_delivery_branch = finder.castView(view, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
        view = finder.findRequiredView(source, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
        target.iv_delivery_branch = finder.castView(view, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
        // No field is stored for rl_order_status. The lookup exists only to attach the listener,
        // so its description names just the method.
        view = finder.findRequiredView(source, R.id.rl_order_status, "method 'toDeliveryInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                // The listener ignores the clicked view and calls toDeliveryInfo on the captured
                // holder.
                target.toDeliveryInfo();
            }
        });
    }

    /**
     * Nulls the six fields that bind stored. The status row keeps its listener, because there is
     * no field for it here.
     */
    @Override public void unbind(T target) {
        target.tv_order_detail_washing_duration = null;
        target.tv_show_delivery_branch_time = null;
        target.tv_show_delivery_time = null;
        target.tv_show_delivery_new = null;
        target.tv_show_delivery_branch = null;
        target.iv_delivery_branch = null;
    }
}

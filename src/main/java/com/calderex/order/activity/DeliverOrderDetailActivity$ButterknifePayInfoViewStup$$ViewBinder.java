/*
 * Binds the payment info section's views into a
 * DeliverOrderDetailActivity.ButterknifePayInfoViewStup holder and clears them on unbind. Only the
 * amount view tv_order_detail_really_money is clickable, and it forwards to showClothesPayTips.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverOrderDetailActivity$ButterknifePayInfoViewStup$$ViewBinder<T extends DeliverOrderDetailActivity.ButterknifePayInfoViewStup> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. If the source lacks the payment ids, bind throws at the first one
     * missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.el_list_pay_info, "field 'el_list_pay_info'");
        target.el_list_pay_info = finder.castView(view, R.id.el_list_pay_info, "field 'el_list_pay_info'");
        // The amount view is both stored and clickable. Its description names the field and the
        // method, so a missing id points at both.
        view = finder.findRequiredView(source, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money' and method 'showClothesPayTips'");
        target.tv_order_detail_really_money = finder.castView(view, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                // The listener passes nothing to showClothesPayTips, so that method has to find
                // any data it needs from the holder's own state.
                target.showClothesPayTips();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
        target.rl_order_pay_info = finder.castView(view, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
        view = finder.findRequiredView(source, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
        target.lv_pay_order_clothing_detail = finder.castView(view, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
    }

    /**
     * Nulls the four fields that bind stored. The click listener set on the amount view remains
     * attached.
     */
    @Override public void unbind(T target) {
        target.el_list_pay_info = null;
        target.tv_order_detail_really_money = null;
        target.rl_order_pay_info = null;
        target.lv_pay_order_clothing_detail = null;
    }
}

/*
 * Wires the delivery payment screen's layout to its activity. bind finds each required view by id,
 * casts it to the target field's type and stores it in one of nineteen fields. It also attaches
 * debounced click handlers for recharging, cancelling the payment and leaving through the header
 * back button. unbind nulls those nineteen fields but leaves the listeners attached. bind must run
 * before any of the fields is used, and the layout must contain every id looked up, or bind fails
 * with the quoted description.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverPayActivity$$ViewBinder<T extends com.calderex.pay.activity.DeliverPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Several fields have names different from their ids, such as coutDown from count_timer
        // and bt_pay_btn from tv_pay_btn; the id is what the layout must define.
        view = finder.findRequiredView(source, R.id.count_timer, "field 'coutDown'");
        target.coutDown = finder.castView(view, R.id.count_timer, "field 'coutDown'");
        // header_title and, later, header_back_btn must both be found under the same source view
        // as the rest of the page.
        view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.ll_pay_order_price, "field 'll_pay_order_price'");
        target.ll_pay_order_price = finder.castView(view, R.id.ll_pay_order_price, "field 'll_pay_order_price'");
        view = finder.findRequiredView(source, R.id.tv_pay_order_price_logic, "field 'tv_pay_order_price_logic'");
        target.tv_pay_order_price_logic = finder.castView(view, R.id.tv_pay_order_price_logic, "field 'tv_pay_order_price_logic'");
        view = finder.findRequiredView(source, R.id.tv_pay_order_value, "field 'tv_pay_order_value'");
        target.tv_pay_order_value = finder.castView(view, R.id.tv_pay_order_value, "field 'tv_pay_order_value'");
        view = finder.findRequiredView(source, R.id.view_pay_type_recharge, "field 'view_pay_type_recharge'");
        target.view_pay_type_recharge = finder.castView(view, R.id.view_pay_type_recharge, "field 'view_pay_type_recharge'");
        view = finder.findRequiredView(source, R.id.view_pay_type_coupon, "field 'view_pay_type_coupon'");
        target.view_pay_type_coupon = finder.castView(view, R.id.view_pay_type_coupon, "field 'view_pay_type_coupon'");
        view = finder.findRequiredView(source, R.id.view_pay_type_ecard, "field 'view_pay_type_ecard'");
        target.view_pay_type_ecard = finder.castView(view, R.id.view_pay_type_ecard, "field 'view_pay_type_ecard'");
        view = finder.findRequiredView(source, R.id.tv_pay_btn, "field 'bt_pay_btn'");
        target.bt_pay_btn = finder.castView(view, R.id.tv_pay_btn, "field 'bt_pay_btn'");
        // This view is both stored and made the click target for goToRecharge; the listener goes
        // on the same view reference that was just cast into the field.
        view = finder.findRequiredView(source, R.id.tv_pay_order_recharge, "field 'tv_pay_order_recharge' and method 'goToRecharge'");
        target.tv_pay_order_recharge = finder.castView(view, R.id.tv_pay_order_recharge, "field 'tv_pay_order_recharge'");
        // The debouncing listener ignores repeat clicks until the first has been processed, so a
        // double tap does not call goToRecharge twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.goToRecharge();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_order_discount, "field 'tv_pay_order_discount'");
        target.tv_pay_order_discount = finder.castView(view, R.id.tv_pay_order_discount, "field 'tv_pay_order_discount'");
        view = finder.findRequiredView(source, R.id.lv_pay_order_detail, "field 'lv_pay_order_detail'");
        target.lv_pay_order_detail = finder.castView(view, R.id.lv_pay_order_detail, "field 'lv_pay_order_detail'");
        view = finder.findRequiredView(source, R.id.pay_type_text, "field 'pay_type_text'");
        target.pay_type_text = finder.castView(view, R.id.pay_type_text, "field 'pay_type_text'");
        // Like the recharge view, tv_cancle_pay is kept as a field and is also clickable, running
        // canclePay on each debounced click.
        view = finder.findRequiredView(source, R.id.tv_cancle_pay, "field 'tv_cancle_pay' and method 'canclePay'");
        target.tv_cancle_pay = finder.castView(view, R.id.tv_cancle_pay, "field 'tv_cancle_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.canclePay();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cancle_pay_bottom, "field 'll_cancle_pay_bottom'");
        target.ll_cancle_pay_bottom = finder.castView(view, R.id.ll_cancle_pay_bottom, "field 'll_cancle_pay_bottom'");
        view = finder.findRequiredView(source, R.id.ll_pay_btn, "field 'll_pay_btn'");
        target.ll_pay_btn = finder.castView(view, R.id.ll_pay_btn, "field 'll_pay_btn'");
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'scroll_content'");
        target.scroll_content = finder.castView(view, R.id.scroll_content, "field 'scroll_content'");
        view = finder.findRequiredView(source, R.id.ll_pay_type_view, "field 'll_pay_type_view'");
        target.ll_pay_type_view = finder.castView(view, R.id.ll_pay_type_view, "field 'll_pay_type_view'");
        view = finder.findRequiredView(source, R.id.vip_border, "field 'vip_border'");
        target.vip_border = finder.castView(view, R.id.vip_border, "field 'vip_border'");
        // The header back button is only a click target, so it gets no field and unbind has
        // nothing of its own to clear.
        view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishPaySelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.toFinishPaySelf();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields set in bind are cleared; the click listeners stay on their views and
        // still hold the target they call.
        target.coutDown = null;
        target.titleView = null;
        target.ll_pay_order_price = null;
        target.tv_pay_order_price_logic = null;
        target.tv_pay_order_value = null;
        target.view_pay_type_recharge = null;
        target.view_pay_type_coupon = null;
        target.view_pay_type_ecard = null;
        target.bt_pay_btn = null;
        target.tv_pay_order_recharge = null;
        target.tv_pay_order_discount = null;
        target.lv_pay_order_detail = null;
        target.pay_type_text = null;
        target.tv_cancle_pay = null;
        target.ll_cancle_pay_bottom = null;
        target.ll_pay_btn = null;
        target.scroll_content = null;
        target.ll_pay_type_view = null;
        target.vip_border = null;
    }
}

/*
 * Connects the delivery order detail screen's views to the fields and click handlers of a
 * DeliverOrderDetailActivity, and later clears those fields. bind looks up each view by resource
 * id in source through the ButterKnife Finder, casts it to the field's declared type and stores it
 * on target. For clickable views it also attaches a debouncing listener that calls a no-argument
 * method on target. unbind nulls the same fields, so bind must finish before any of them is read,
 * and unbind should run only once the activity no longer touches its views.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * The bound T extends DeliverOrderDetailActivity, so one binder serves the activity and any
 * subclass. Because fields are assigned and handlers called directly from this class, each of them
 * must be visible within this package.
 */
public class DeliverOrderDetailActivity$$ViewBinder<T extends DeliverOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required: if source lacks any of these ids, findRequiredView throws, and the
     * quoted description names the field or method that failed. Fields assigned before the failing
     * lookup stay set, and the ones after it stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each castView and setOnClickListener must come
        // right after its own findRequiredView and before view is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.tv_send_order_detail_user_name, "field 'tv_send_order_detail_user_name'");
        // castView converts to whatever type the target field declares. If the widget in the
        // layout does not match that type, the cast fails and the same field description appears
        // in the error.
        target.tv_send_order_detail_user_name = finder.castView(view, R.id.tv_send_order_detail_user_name, "field 'tv_send_order_detail_user_name'");
        view = finder.findRequiredView(source, R.id.tv_send_order_detail_user_tel, "field 'tv_send_order_detail_user_tel'");
        target.tv_send_order_detail_user_tel = finder.castView(view, R.id.tv_send_order_detail_user_tel, "field 'tv_send_order_detail_user_tel'");
        view = finder.findRequiredView(source, R.id.tv_send_order_detail_address_name, "field 'tv_send_order_detail_address_name'");
        target.tv_send_order_detail_address_name = finder.castView(view, R.id.tv_send_order_detail_address_name, "field 'tv_send_order_detail_address_name'");
        view = finder.findRequiredView(source, R.id.rl_order_operate, "field 'rl_order_operate'");
        target.rl_order_operate = finder.castView(view, R.id.rl_order_operate, "field 'rl_order_operate'");
        view = finder.findRequiredView(source, R.id.rl_order_info, "field 'rl_order_info'");
        target.rl_order_info = finder.castView(view, R.id.rl_order_info, "field 'rl_order_info'");
        view = finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rl_order_address_info'");
        target.rl_order_address_info = finder.castView(view, R.id.rl_order_address_info, "field 'rl_order_address_info'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
        target.tv_order_detail_user_name = finder.castView(view, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");
        target.tv_order_detail_address_name = finder.castView(view, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
        target.tv_order_detail_ordersn = finder.castView(view, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
        view = finder.findRequiredView(source, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
        target.tv_old_order_detail_ordersn = finder.castView(view, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
        target.tv_order_detail_order_time = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
        target.tv_order_detail_order_type = finder.castView(view, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
        target.tv_order_detail_order_remarks = finder.castView(view, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
        target.tv_order_detail_user_tel = finder.castView(view, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
        // For views that carry both a field and a click handler, the description names both, so a
        // missing id can be traced to either use.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share' and method 'shareBtnClick'");
        target.tv_order_detail_btn_share = finder.castView(view, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share'");
        // doClick ignores the clicked view p0 and calls shareBtnClick with no arguments. The
        // debouncing base class drops a click that arrives while it is still suppressing input
        // after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.shareBtnClick();
            }
        });
        // The pay button follows the same pattern: it is stored as a field and then given a
        // listener that forwards to payBtnClick.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay' and method 'payBtnClick'");
        target.tv_order_detail_btn_pay = finder.castView(view, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.payBtnClick();
            }
        });
        // The handler method, field and id here must keep matching the activity's spelling
        // exactly, because each is referenced by name in this binder.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle' and method 'cancleBtnClick'");
        target.tv_order_detail_btn_cancle = finder.castView(view, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.cancleBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment' and method 'commentBtnClick'");
        target.tv_order_detail_btn_comment = finder.castView(view, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment'");
        // As with the other buttons, the listener captures target, so a click delivered after
        // unbind still reaches the activity's commentBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.commentBtnClick();
            }
        });
        // The comment tips view gets a field but no listener, so tapping it does nothing through
        // this binder.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
        target.tv_order_detail_btn_comment_tips = finder.castView(view, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain' and method 'complainBtnClick'");
        target.tv_order_detail_btn_complain = finder.castView(view, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.complainBtnClick();
            }
        });
        // The delayed compensation button forwards to delayedCompensationBtnClick on target.
        view = finder.findRequiredView(source, R.id.tv_btn_delayed_compensation, "field 'tv_btn_delayed_compensation' and method 'delayedCompensationBtnClick'");
        target.tv_btn_delayed_compensation = finder.castView(view, R.id.tv_btn_delayed_compensation, "field 'tv_btn_delayed_compensation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.delayedCompensationBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_chaoshiyipeifu, "field 'iv_chaoshiyipeifu'");
        target.iv_chaoshiyipeifu = finder.castView(view, R.id.iv_chaoshiyipeifu, "field 'iv_chaoshiyipeifu'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
        target.tv_order_detail_order_status = finder.castView(view, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
        view = finder.findRequiredView(source, R.id.iv_delivery_status, "field 'iv_delivery_status'");
        target.iv_delivery_status = finder.castView(view, R.id.iv_delivery_status, "field 'iv_delivery_status'");
        // The change-time view acts as both a displayed field and a trigger for changeTime.
        view = finder.findRequiredView(source, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time' and method 'changeTime'");
        target.tv_order_detail_change_order_time = finder.castView(view, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.changeTime();
            }
        });
        // canclePay and continuePay are wired to two separate views. Each handler runs only for
        // taps on its own id.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cancle_pay, "field 'tv_order_detail_btn_cancle_pay' and method 'canclePay'");
        target.tv_order_detail_btn_cancle_pay = finder.castView(view, R.id.tv_order_detail_btn_cancle_pay, "field 'tv_order_detail_btn_cancle_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.canclePay();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_continue_pay, "field 'tv_order_detail_btn_continue_pay' and method 'continuePay'");
        target.tv_order_detail_btn_continue_pay = finder.castView(view, R.id.tv_order_detail_btn_continue_pay, "field 'tv_order_detail_btn_continue_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.continuePay();
            }
        });
        // The field name countDown differs from its id count_timer. Lookup goes by id, so renaming
        // the field or the layout id means updating this line as well.
        view = finder.findRequiredView(source, R.id.count_timer, "field 'countDown'");
        target.countDown = finder.castView(view, R.id.count_timer, "field 'countDown'");
        // The back button is looked up only to attach finishOrderDetail and is never stored, which
        // is why unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.activity_orderdetail_back_btn, "method 'finishOrderDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.finishOrderDetail();
            }
        });
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity stops referencing
     * the views. The listeners that bind attached remain on the views and still point at target.
     */
    @Override public void unbind(T target) {
        target.tv_send_order_detail_user_name = null;
        target.tv_send_order_detail_user_tel = null;
        target.tv_send_order_detail_address_name = null;
        target.rl_order_operate = null;
        target.rl_order_info = null;
        target.rl_order_address_info = null;
        target.tv_order_detail_user_name = null;
        target.tv_order_detail_address_name = null;
        target.tv_order_detail_ordersn = null;
        target.tv_old_order_detail_ordersn = null;
        target.tv_order_detail_order_time = null;
        target.tv_order_detail_order_type = null;
        target.tv_order_detail_order_remarks = null;
        target.tv_order_detail_user_tel = null;
        target.tv_order_detail_btn_share = null;
        target.tv_order_detail_btn_pay = null;
        target.tv_order_detail_btn_cancle = null;
        target.tv_order_detail_btn_comment = null;
        target.tv_order_detail_btn_comment_tips = null;
        target.tv_order_detail_btn_complain = null;
        target.tv_btn_delayed_compensation = null;
        target.iv_chaoshiyipeifu = null;
        target.tv_order_detail_order_status = null;
        target.iv_delivery_status = null;
        target.tv_order_detail_change_order_time = null;
        target.tv_order_detail_btn_cancle_pay = null;
        target.tv_order_detail_btn_continue_pay = null;
        target.countDown = null;
    }
}

/*
 * Connects OrderDetialActivity's annotated fields and click handlers to the views in its layout,
 * and clears those fields again. bind finds each view by resource id in source and casts it to the
 * type of the matching target field. For clickable views it also attaches a
 * DebouncingOnClickListener that calls a method on target. unbind sets the same 46 fields back to
 * null. bind needs the layout to be in place, and every field reads as null after unbind.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OrderDetialActivity so that every field and handler used below resolves on
 * target at compile time; a subclass of the activity can be bound through this same binder.
 */
public class OrderDetialActivity$$ViewBinder<T extends com.calderex.activity.OrderDetialActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object that views are searched in, and finder decides how an id is resolved
     * against it; for an activity bound with ButterKnife.bind(this), source is the activity
     * itself.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. After each findRequiredView it holds the view
        // just found, and that is the view that receives any listener set right after the cast.
        View view;
        // findRequiredView throws an IllegalStateException whose message uses the quoted
        // description when the id is not found in source. A layout missing any of these ids
        // therefore stops bind at that lookup, and every field after it stays unset.
        view = finder.findRequiredView(source, R.id.rl_order_clothing_info, "field 'rl_order_clothing_info'");
        // castView casts to the field's declared type, inferred from the assignment; if the
        // layout's view has another type, it throws an IllegalStateException that also uses the
        // description, so such a mismatch shows up at bind time rather than at compile time.
        target.rl_order_clothing_info = finder.castView(view, R.id.rl_order_clothing_info, "field 'rl_order_clothing_info'");
        view = finder.findRequiredView(source, R.id.rl_order_operate, "field 'rl_order_operate'");
        target.rl_order_operate = finder.castView(view, R.id.rl_order_operate, "field 'rl_order_operate'");
        view = finder.findRequiredView(source, R.id.rl_order_info, "field 'rl_order_info'");
        target.rl_order_info = finder.castView(view, R.id.rl_order_info, "field 'rl_order_info'");
        // The description names both the field and toDeliveryInfo because this one view is stored
        // and also handles clicks, so a missing rl_order_status is reported with its handler too.
        view = finder.findRequiredView(source, R.id.rl_order_status, "field 'rl_order_status' and method 'toDeliveryInfo'");
        target.rl_order_status = finder.castView(view, R.id.rl_order_status, "field 'rl_order_status'");
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set, then
        // clears the flag until a task posted to the view sets it again. A quick second tap on
        // this view, or on any other debounced view, is dropped instead of calling a handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener captures target, which is why bind declares it final; the handler
                // runs as an ordinary click callback on the main thread.
                target.toDeliveryInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_order_address_info, "field 'rl_order_address_info'");
        target.rl_order_address_info = finder.castView(view, R.id.rl_order_address_info, "field 'rl_order_address_info'");
        view = finder.findRequiredView(source, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
        target.rl_order_pay_info = finder.castView(view, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
        target.tv_show_delivery_new = finder.castView(view, R.id.tv_show_delivery_new, "field 'tv_show_delivery_new'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
        target.tv_show_delivery_time = finder.castView(view, R.id.tv_show_delivery_time, "field 'tv_show_delivery_time'");
        view = finder.findRequiredView(source, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
        target.order_detail_clothing_count = finder.castView(view, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
        // tv_show_more_clothing, iv_show_more_clothing and ll_show_more_clothing all forward to
        // showMoreClothing, so a tap on any of the three leads to the same call; each view gets
        // its own listener instance.
        view = finder.findRequiredView(source, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing' and method 'showMoreClothing'");
        target.tv_show_more_clothing = finder.castView(view, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMoreClothing();
            }
        });
        // The payment views come in value and label pairs, such as tv_order_detail_pay_money with
        // tv_order_detail_pay_money_text; each is a separate field and none gets a listener.
        view = finder.findRequiredView(source, R.id.order_detail_pay_total_text, "field 'order_detail_pay_total_text'");
        target.order_detail_pay_total_text = finder.castView(view, R.id.order_detail_pay_total_text, "field 'order_detail_pay_total_text'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_coupon_pay, "field 'tv_order_detail_coupon_pay'");
        target.tv_order_detail_coupon_pay = finder.castView(view, R.id.tv_order_detail_coupon_pay, "field 'tv_order_detail_coupon_pay'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_coupon_pay_text, "field 'tv_order_detail_coupon_pay_text'");
        target.tv_order_detail_coupon_pay_text = finder.castView(view, R.id.tv_order_detail_coupon_pay_text, "field 'tv_order_detail_coupon_pay_text'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_pay_money, "field 'tv_order_detail_pay_money'");
        target.tv_order_detail_pay_money = finder.castView(view, R.id.tv_order_detail_pay_money, "field 'tv_order_detail_pay_money'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_pay_money_text, "field 'tv_order_detail_pay_money_text'");
        target.tv_order_detail_pay_money_text = finder.castView(view, R.id.tv_order_detail_pay_money_text, "field 'tv_order_detail_pay_money_text'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
        target.tv_order_detail_user_name = finder.castView(view, R.id.tv_order_detail_user_name, "field 'tv_order_detail_user_name'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");
        target.tv_order_detail_address_name = finder.castView(view, R.id.tv_order_detail_address_name, "field 'tv_order_detail_address_name'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
        target.tv_order_detail_ordersn = finder.castView(view, R.id.tv_order_detail_ordersn, "field 'tv_order_detail_ordersn'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_discount_money, "field 'tv_order_detail_discount_money'");
        target.tv_order_detail_discount_money = finder.castView(view, R.id.tv_order_detail_discount_money, "field 'tv_order_detail_discount_money'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_discount_money_text, "field 'tv_order_detail_discount_money_text'");
        target.tv_order_detail_discount_money_text = finder.castView(view, R.id.tv_order_detail_discount_money_text, "field 'tv_order_detail_discount_money_text'");
        view = finder.findRequiredView(source, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
        target.tv_old_order_detail_ordersn = finder.castView(view, R.id.tv_old_order_detail_ordersn, "field 'tv_old_order_detail_ordersn'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
        target.tv_order_detail_washing_duration = finder.castView(view, R.id.tv_order_detail_washing_duration, "field 'tv_order_detail_washing_duration'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
        target.tv_order_detail_order_time = finder.castView(view, R.id.tv_order_detail_order_time, "field 'tv_order_detail_order_time'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
        target.tv_order_detail_order_type = finder.castView(view, R.id.tv_order_detail_order_type, "field 'tv_order_detail_order_type'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
        target.tv_order_detail_order_remarks = finder.castView(view, R.id.tv_order_detail_order_remarks, "field 'tv_order_detail_order_remarks'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
        target.tv_order_detail_user_tel = finder.castView(view, R.id.tv_order_detail_user_tel, "field 'tv_order_detail_user_tel'");
        view = finder.findRequiredView(source, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing' and method 'showMoreClothing'");
        target.iv_show_more_clothing = finder.castView(view, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMoreClothing();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_show_more_clothing, "field 'll_show_more_clothing' and method 'showMoreClothing'");
        target.ll_show_more_clothing = finder.castView(view, R.id.ll_show_more_clothing, "field 'll_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showMoreClothing();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_order_detail_clothing_info, "field 'll_order_detail_clothing_info'");
        target.ll_order_detail_clothing_info = finder.castView(view, R.id.ll_order_detail_clothing_info, "field 'll_order_detail_clothing_info'");
        // lv_order_detail_show_clothing is cast to whatever list type the activity declares; a
        // change of widget type in the layout fails in castView here.
        view = finder.findRequiredView(source, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
        target.lv_order_detail_show_clothing = finder.castView(view, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
        target.tv_show_delivery_branch = finder.castView(view, R.id.tv_show_delivery_branch, "field 'tv_show_delivery_branch'");
        view = finder.findRequiredView(source, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
        target.tv_show_delivery_branch_time = finder.castView(view, R.id.tv_show_delivery_branch_time, "field 'tv_show_delivery_branch_time'");
        view = finder.findRequiredView(source, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
        target.iv_delivery_branch = finder.castView(view, R.id.iv_delivery_branch, "field 'iv_delivery_branch'");
        // Each of the order buttons from here to the change-time view maps one view to one
        // handler, and the share, pay, cancle, comment, cuidan and complain views call the method
        // with the matching name.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share' and method 'shareBtnClick'");
        target.tv_order_detail_btn_share = finder.castView(view, R.id.tv_order_detail_btn_share, "field 'tv_order_detail_btn_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.shareBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay' and method 'payBtnClick'");
        target.tv_order_detail_btn_pay = finder.castView(view, R.id.tv_order_detail_btn_pay, "field 'tv_order_detail_btn_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.payBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle' and method 'cancleBtnClick'");
        target.tv_order_detail_btn_cancle = finder.castView(view, R.id.tv_order_detail_btn_cancle, "field 'tv_order_detail_btn_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancleBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment' and method 'commentBtnClick'");
        target.tv_order_detail_btn_comment = finder.castView(view, R.id.tv_order_detail_btn_comment, "field 'tv_order_detail_btn_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commentBtnClick();
            }
        });
        // tv_order_detail_btn_comment_tips is only looked up and stored; unlike the comment button
        // above it, it gets no listener.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
        target.tv_order_detail_btn_comment_tips = finder.castView(view, R.id.tv_order_detail_btn_comment_tips, "field 'tv_order_detail_btn_comment_tips'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_cuidan, "field 'tv_order_detail_btn_cuidan' and method 'cuidanBtnClick'");
        target.tv_order_detail_btn_cuidan = finder.castView(view, R.id.tv_order_detail_btn_cuidan, "field 'tv_order_detail_btn_cuidan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cuidanBtnClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain' and method 'complainBtnClick'");
        target.tv_order_detail_btn_complain = finder.castView(view, R.id.tv_order_detail_btn_complain, "field 'tv_order_detail_btn_complain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.complainBtnClick();
            }
        });
        // The field and handler names differ here: the view stored as
        // tv_order_detail_btn_onlinechat sends its clicks to keepTradingClick.
        view = finder.findRequiredView(source, R.id.tv_order_detail_btn_onlinechat, "field 'tv_order_detail_btn_onlinechat' and method 'keepTradingClick'");
        target.tv_order_detail_btn_onlinechat = finder.castView(view, R.id.tv_order_detail_btn_onlinechat, "field 'tv_order_detail_btn_onlinechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.keepTradingClick();
            }
        });
        // The status and picture views that follow are plain lookups; among them only
        // tv_order_detail_change_order_time has a handler.
        view = finder.findRequiredView(source, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
        target.tv_order_detail_order_status = finder.castView(view, R.id.tv_order_detail_order_status, "field 'tv_order_detail_order_status'");
        view = finder.findRequiredView(source, R.id.iv_delivery_status, "field 'iv_delivery_status'");
        target.iv_delivery_status = finder.castView(view, R.id.iv_delivery_status, "field 'iv_delivery_status'");
        view = finder.findRequiredView(source, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
        target.tv_clothing_pic = finder.castView(view, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
        view = finder.findRequiredView(source, R.id.iv_10, "field 'iv_10'");
        target.iv_10 = finder.castView(view, R.id.iv_10, "field 'iv_10'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time' and method 'changeTime'");
        target.tv_order_detail_change_order_time = finder.castView(view, R.id.tv_order_detail_change_order_time, "field 'tv_order_detail_change_order_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.changeTime();
            }
        });
        // finish_order_detail is looked up only to attach finishOrderDetail and has no field on
        // target, so its description names just the method and unbind has nothing to clear for it.
        // Because findRequiredView is used, it must still exist in the layout.
        view = finder.findRequiredView(source, R.id.finish_order_detail, "method 'finishOrderDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishOrderDetail();
            }
        });
    }

    /**
     * Clears the 46 fields set in bind, in the same order, so the activity no longer holds its
     * views through them. The click listeners stay on their views and still reach target.
     */
    @Override
    public void unbind(T target) {
        target.rl_order_clothing_info = null;
        target.rl_order_operate = null;
        target.rl_order_info = null;
        target.rl_order_status = null;
        target.rl_order_address_info = null;
        target.rl_order_pay_info = null;
        target.tv_show_delivery_new = null;
        target.tv_show_delivery_time = null;
        target.order_detail_clothing_count = null;
        target.tv_show_more_clothing = null;
        target.order_detail_pay_total_text = null;
        target.tv_order_detail_coupon_pay = null;
        target.tv_order_detail_coupon_pay_text = null;
        target.tv_order_detail_pay_money = null;
        target.tv_order_detail_pay_money_text = null;
        target.tv_order_detail_user_name = null;
        target.tv_order_detail_address_name = null;
        target.tv_order_detail_ordersn = null;
        target.tv_order_detail_discount_money = null;
        target.tv_order_detail_discount_money_text = null;
        target.tv_old_order_detail_ordersn = null;
        target.tv_order_detail_washing_duration = null;
        target.tv_order_detail_order_time = null;
        target.tv_order_detail_order_type = null;
        target.tv_order_detail_order_remarks = null;
        target.tv_order_detail_user_tel = null;
        target.iv_show_more_clothing = null;
        target.ll_show_more_clothing = null;
        target.ll_order_detail_clothing_info = null;
        target.lv_order_detail_show_clothing = null;
        target.tv_show_delivery_branch = null;
        target.tv_show_delivery_branch_time = null;
        target.iv_delivery_branch = null;
        target.tv_order_detail_btn_share = null;
        target.tv_order_detail_btn_pay = null;
        target.tv_order_detail_btn_cancle = null;
        target.tv_order_detail_btn_comment = null;
        target.tv_order_detail_btn_comment_tips = null;
        target.tv_order_detail_btn_cuidan = null;
        target.tv_order_detail_btn_complain = null;
        target.tv_order_detail_btn_onlinechat = null;
        target.tv_order_detail_order_status = null;
        target.iv_delivery_status = null;
        target.tv_clothing_pic = null;
        target.iv_10 = null;
        // A view added to bind with a field needs a matching line here, or that field keeps its
        // view after unbind.
        target.tv_order_detail_change_order_time = null;
    }
}

/*
 * Wires the views of the luxury trading layout into the fields of a LuxuryTradingActivityNew
 * instance and routes their clicks to its handler methods. bind looks up each view by resource id
 * through the ButterKnife Finder and casts it to the field's declared type. For clickable views it
 * also attaches a DebouncingOnClickListener that calls back into the target. unbind sets every
 * field that bind assigned back to null. bind must run after the content view exists, because
 * every lookup here is required and a missing id fails at bind time.
 */
package com.calderex.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Generic on T so a subclass of the activity can use the same binder. The fields it writes have
 * package access, which works because the binder sits in the activity's package.
 */
public class LuxuryTradingActivityNew$$ViewBinder<T extends LuxuryTradingActivityNew> implements ButterKnife.ViewBinder<T> {
    /**
     * The shared local below is reused in a fixed sequence: a clickable view is looked up into it,
     * cast into its field, and given its listener before the next lookup overwrites it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife puts the description string into its error when the id is absent from the
        // layout, so the message names both the field and the click method that depend on it.
        view = (View) finder.findRequiredView(source, R.id.select_address_text, "field 'select_address_text' and method 'selectTradingAddress'");
        target.select_address_text = finder.castView(view, R.id.select_address_text, "field 'select_address_text'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap does not open the address picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTradingAddress();
            }
        });
        // Views without a click handler are found and cast in one expression, and no local is
        // needed because no listener is attached.
        target.place_name = finder.castView((View) finder.findRequiredView(source, R.id.place_name, "field 'place_name'"), R.id.place_name, "field 'place_name'");
        target.place_phone = finder.castView((View) finder.findRequiredView(source, R.id.place_phone, "field 'place_phone'"), R.id.place_phone, "field 'place_phone'");
        target.place_address = finder.castView((View) finder.findRequiredView(source, R.id.place_address, "field 'place_address'"), R.id.place_address, "field 'place_address'");
        view = (View) finder.findRequiredView(source, R.id.time_layout, "field 'time_layout' and method 'showSelectTime'");
        target.time_layout = finder.castView(view, R.id.time_layout, "field 'time_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectTime();
            }
        });
        target.order_time_tips = finder.castView((View) finder.findRequiredView(source, R.id.order_time_tips, "field 'order_time_tips'"), R.id.order_time_tips, "field 'order_time_tips'");
        target.tv_order_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'"), R.id.tv_order_time, "field 'tv_order_time'");
        target.et_order_comment = finder.castView((View) finder.findRequiredView(source, R.id.et_order_comment, "field 'et_order_comment'"), R.id.et_order_comment, "field 'et_order_comment'");
        target.rl_address_info = finder.castView((View) finder.findRequiredView(source, R.id.rl_address_info, "field 'rl_address_info'"), R.id.rl_address_info, "field 'rl_address_info'");
        // This row and the select_address_text prompt both call selectTradingAddress, so the
        // picker opens from either the empty prompt or the filled address block.
        view = (View) finder.findRequiredView(source, R.id.select_ads_layout, "field 'select_ads_layout' and method 'selectTradingAddress'");
        target.select_ads_layout = finder.castView(view, R.id.select_ads_layout, "field 'select_ads_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectTradingAddress();
            }
        });
        // Here the field and id names differ (coupon_view from coupon_tip, titleView from
        // header_title, titleBar from header_layout), and only the id has to match the layout.
        target.coupon_view = finder.castView((View) finder.findRequiredView(source, R.id.coupon_tip, "field 'coupon_view'"), R.id.coupon_tip, "field 'coupon_view'");
        target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        // Bound as a plain View with no cast, because the activity only sets its background
        // colour.
        target.titleBar = (View) finder.findRequiredView(source, R.id.header_layout, "field 'titleBar'");
        target.anytime_icon_check = finder.castView((View) finder.findRequiredView(source, R.id.anytime_icon_check, "field 'anytime_icon_check'"), R.id.anytime_icon_check, "field 'anytime_icon_check'");
        target.prepayList = finder.castView((View) finder.findRequiredView(source, R.id.prepay_list, "field 'prepayList'"), R.id.prepay_list, "field 'prepayList'");
        target.tv_prepay_total_money = finder.castView((View) finder.findRequiredView(source, R.id.prepay_total_money, "field 'tv_prepay_total_money'"), R.id.prepay_total_money, "field 'tv_prepay_total_money'");
        target.tv_fee_info = finder.castView((View) finder.findRequiredView(source, R.id.fee_info, "field 'tv_fee_info'"), R.id.fee_info, "field 'tv_fee_info'");
        target.tv_prepay_total_money_title = finder.castView((View) finder.findRequiredView(source, R.id.prepay_total_money_title, "field 'tv_prepay_total_money_title'"), R.id.prepay_total_money_title, "field 'tv_prepay_total_money_title'");
        view = (View) finder.findRequiredView(source, R.id.prepay_btn, "field 'prepay_btn' and method 'createOrder'");
        target.prepay_btn = finder.castView(view, R.id.prepay_btn, "field 'prepay_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createOrder();
            }
        });
        // The unfold and retract icons both call unfold, which checks the adapter's current state
        // and toggles it, so one handler serves both directions.
        view = (View) finder.findRequiredView(source, R.id.iv_rv_unfold, "field 'iv_rv_unfold' and method 'unfold'");
        target.iv_rv_unfold = finder.castView(view, R.id.iv_rv_unfold, "field 'iv_rv_unfold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unfold();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_rv_retract, "field 'iv_rv_retract' and method 'unfold'");
        target.iv_rv_retract = finder.castView(view, R.id.iv_rv_retract, "field 'iv_rv_retract'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unfold();
            }
        });
        target.layoutOrderTradingTips = (View) finder.findRequiredView(source, R.id.layout_order_trading_tips, "field 'layoutOrderTradingTips'");
        target.orderTradingTipsText = finder.castView((View) finder.findRequiredView(source, R.id.order_trading_tips_text, "field 'orderTradingTipsText'"), R.id.order_trading_tips_text, "field 'orderTradingTipsText'");

        target.layout_washing_instructions = finder.castView((View) finder.findRequiredView(source, R.id.layout_washing_instructions, "field 'layout_washing_instructions'"), R.id.layout_washing_instructions, "field 'layout_washing_instructions'");
        // The divider lines stay plain Views because only their visibility is changed.
        target.line_washing_instructions = (View) finder.findRequiredView(source, R.id.line_washing_instructions, "field 'line_washing_instructions'");
        target.layout_overtime_compensation = finder.castView((View) finder.findRequiredView(source, R.id.layout_overtime_compensation, "field 'layout_overtime_compensation'"), R.id.layout_overtime_compensation, "field 'layout_overtime_compensation'");
        target.line_overtime_compensation = (View) finder.findRequiredView(source, R.id.line_overtime_compensation, "field 'line_overtime_compensation'");

        target.layout_distribution_prescription = finder.castView((View) finder.findRequiredView(source, R.id.layout_distribution_prescription, "field 'layout_distribution_prescription'"), R.id.layout_distribution_prescription, "field 'layout_distribution_prescription'");
        target.line_distribution_prescription = (View) finder.findRequiredView(source, R.id.line_distribution_prescription, "field 'line_distribution_prescription'");
        // The field name does not follow its id: ll_content is the container that the activity
        // fills with delivery-time option rows at runtime.
        target.layout_distribution_prescription_item = finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'layout_distribution_prescription_item'"), R.id.ll_content, "field 'layout_distribution_prescription_item'");
        // This view and the two click targets after it get a listener but no field, so unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.iv_washing_instructions_detail, "method 'clickWashingInstructions'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWashingInstructions();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_detail, "method 'clickOvertimeCompensation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOvertimeCompensation();
            }
        });

        // The header back button goes through the same back() path as the back key, so the clothes
        // list is posted before the screen closes.
        view = (View) finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Clears each field that bind assigned. After this, the activity must not touch these views
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.select_address_text = null;
        target.place_name = null;
        target.place_phone = null;
        target.place_address = null;
        target.time_layout = null;
        target.order_time_tips = null;
        target.tv_order_time = null;
        target.et_order_comment = null;
        target.rl_address_info = null;
        target.select_ads_layout = null;
        target.coupon_view = null;
        target.titleView = null;
        target.titleBar = null;
        target.anytime_icon_check = null;
        target.prepayList = null;
        target.tv_prepay_total_money = null;
        target.tv_fee_info = null;
        target.tv_prepay_total_money_title = null;
        target.prepay_btn = null;
        target.iv_rv_unfold = null;
        target.iv_rv_retract = null;
        target.layoutOrderTradingTips = null;
        target.orderTradingTipsText = null;
        target.layout_washing_instructions = null;
        target.line_washing_instructions = null;
        target.layout_overtime_compensation = null;
        target.line_overtime_compensation = null;

        target.layout_distribution_prescription = null;
        target.line_distribution_prescription = null;
        target.layout_distribution_prescription_item = null;
    }
}

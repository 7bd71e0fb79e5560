/*
 * Connects QuickAreaWashActivity's layout views to its fields and click handlers. bind looks up
 * each required view by resource id, casts it to the field's declared type and assigns it. It then
 * attaches debounced click listeners that call createOrder, onBackClick, selectTime,
 * selectSendTime and selectAddress on the target. unbind clears the same view fields so the
 * activity stops holding them, and it is meant to run after bind. Views used only as click targets
 * are never stored, so unbind has nothing to clear for them.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ListViewWithNoScrollbar;

/**
 * The binder is generic over T so it also works for subclasses of the activity. Fields are written
 * directly on the target, so they must not be private there.
 */
public class QuickAreaWashActivity$$ViewBinder<T extends com.calderex.order.activity.QuickAreaWashActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) calls this with the activity as both target and source. Every lookup
     * is required, so a layout missing any of these ids fails here with an exception whose message
     * includes the quoted field or method description, rather than leaving a field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch slot for each lookup. A listener attached after a cast goes
        // to the view found just before it.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.title_bar, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
        target.iv_tips = finder.castView(view, R.id.order_normal_trading_tips_img, "field 'iv_tips'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.order_normal_trading_tipstext, "field 'tv_tips'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_tips_ll, "field 'order_normal_trading_tips_ll'");
        target.order_normal_trading_tips_ll = finder.castView(view, R.id.order_normal_trading_tips_ll, "field 'order_normal_trading_tips_ll'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_time_selct, "field 'tv_time_select'");
        target.tv_time_select = finder.castView(view, R.id.order_normal_trading_time_selct, "field 'tv_time_select'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_time_show, "field 'tv_time_show'");
        target.tv_time_show = finder.castView(view, R.id.order_normal_trading_time_show, "field 'tv_time_show'");
        view = finder.findRequiredView(source, R.id.order_normal_send_time_select, "field 'tv_time_select_send'");
        target.tv_time_select_send = finder.castView(view, R.id.order_normal_send_time_select, "field 'tv_time_select_send'");
        view = finder.findRequiredView(source, R.id.order_normal_send_time_show, "field 'tv_time_show_send'");
        target.tv_time_show_send = finder.castView(view, R.id.order_normal_send_time_show, "field 'tv_time_show_send'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_notice, "field 'et_notice'");
        target.et_notice = finder.castView(view, R.id.order_normal_trading_notice, "field 'et_notice'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_freight, "field 'lv_freight'");
        target.lv_freight = finder.castView(view, R.id.order_normal_trading_freight, "field 'lv_freight'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_delivery_ll, "field 'll_delivery'");
        target.ll_delivery = finder.castView(view, R.id.order_normal_trading_delivery_ll, "field 'll_delivery'");
        // This button is both a field and a click target, so its description names both. The
        // listener that follows is attached to the same view that was just cast.
        view = finder.findRequiredView(source, R.id.order_normal_trading_create_order, "field 'bt_create_order' and method 'createOrder'");
        target.bt_create_order = finder.castView(view, R.id.order_normal_trading_create_order, "field 'bt_create_order'");
        // The debouncing listener ignores a click that arrives before its reset is posted back on
        // the main thread. A fast double tap therefore calls createOrder once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.createOrder();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_trading_tips, "field 'll_trading_tips'");
        target.ll_trading_tips = finder.castView(view, R.id.ll_trading_tips, "field 'll_trading_tips'");
        view = finder.findRequiredView(source, R.id.order_quick_trading_tips, "field 'order_quick_trading_tips'");
        target.order_quick_trading_tips = finder.castView(view, R.id.order_quick_trading_tips, "field 'order_quick_trading_tips'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_address_show, "field 'order_normal_trading_address_show'");
        target.order_normal_trading_address_show = finder.castView(view, R.id.order_normal_trading_address_show, "field 'order_normal_trading_address_show'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_name, "field 'order_normal_trading_name'");
        target.order_normal_trading_name = finder.castView(view, R.id.order_normal_trading_name, "field 'order_normal_trading_name'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_tel, "field 'order_normal_trading_tel'");
        target.order_normal_trading_tel = finder.castView(view, R.id.order_normal_trading_tel, "field 'order_normal_trading_tel'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_address, "field 'order_normal_trading_address'");
        target.order_normal_trading_address = finder.castView(view, R.id.order_normal_trading_address, "field 'order_normal_trading_address'");
        view = finder.findRequiredView(source, R.id.order_normal_trading_address_select, "field 'order_normal_trading_address_select'");
        target.order_normal_trading_address_select = finder.castView(view, R.id.order_normal_trading_address_select, "field 'order_normal_trading_address_select'");
        // The back, pickup-time, send-time and address rows from here on are only click targets:
        // they are looked up and given listeners but never stored in the target.
        view = finder.findRequiredView(source, R.id.order_normal_trading_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onBackClick();
            }
        });
        // Tapping the pickup-time row runs selectTime, which needs an address before it fetches or
        // shows pickup slots.
        view = finder.findRequiredView(source, R.id.order_normal_trading_time_ll, "method 'selectTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectTime();
            }
        });
        view = finder.findRequiredView(source, R.id.order_normal_send_time_ll, "method 'selectSendTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectSendTime();
            }
        });
        // Tapping the address row opens address selection; the result comes back through the
        // activity's onActivityResult.
        view = finder.findRequiredView(source, R.id.order_normal_trading_address_ll, "method 'selectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.selectAddress();
            }
        });
    }

    /**
     * Each field assigned in bind is nulled here, so a field added to bind needs a matching line
     * here. Listeners stay attached to their views because only the fields are cleared.
     */
    @Override
    public void unbind(T target) {
        target.relativeLayout = null;
        target.iv_tips = null;
        target.tv_tips = null;
        target.order_normal_trading_tips_ll = null;
        target.tv_time_select = null;
        target.tv_time_show = null;
        target.tv_time_select_send = null;
        target.tv_time_show_send = null;
        target.et_notice = null;
        target.lv_freight = null;
        target.ll_delivery = null;
        target.bt_create_order = null;
        target.ll_trading_tips = null;
        target.order_quick_trading_tips = null;
        target.order_normal_trading_address_show = null;
        target.order_normal_trading_name = null;
        target.order_normal_trading_tel = null;
        target.order_normal_trading_address = null;
        target.order_normal_trading_address_select = null;
    }
}

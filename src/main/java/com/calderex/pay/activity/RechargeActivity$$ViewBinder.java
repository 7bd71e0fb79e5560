/*
 * Connects the views of RechargeActivity's layout to its fields and click handlers. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. Six
 * views also get a debouncing click listener that calls a method on the target. unbind clears the
 * same sixteen fields, so the target may use them only between bind and unbind.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Generic over T so a subclass of RechargeActivity can use the same lookups; every field it writes
 * is declared without an access modifier on RechargeActivity.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each lookup that also needs a listener, so the cast field and its
        // listener always refer to the same view.
        View view;
        // findRequiredView fails with an error that quotes the field and method text when the id
        // is absent from the layout, so a missing view stops binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.recharge_back_btn, "field 'recharge_back_btn' and method 'ToFinishRechargeSelf'");
        target.recharge_back_btn = finder.castView(view, R.id.recharge_back_btn, "field 'recharge_back_btn'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches ToFinishRechargeSelf once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ToFinishRechargeSelf();
            }
        });
        target.recharge_center_btn = finder.castView((View) finder.findRequiredView(source, R.id.recharge_center_btn, "field 'recharge_center_btn'"), R.id.recharge_center_btn, "field 'recharge_center_btn'");
        view = finder.findRequiredView(source, R.id.recharge_right_btn, "field 'recharge_right_btn' and method 'codeRechargeListener'");
        target.recharge_right_btn = finder.castView(view, R.id.recharge_right_btn, "field 'recharge_right_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codeRechargeListener();
            }
        });
        // Field names and ids differ here and below: activity_recharge_top feeds ll_recharge_top,
        // recharge_edit_money feeds input_money, recharge_edit_code feeds recharge_code and
        // ll_recharge_code_edit feeds ll_recharge_code.
        target.ll_recharge_top = finder.castView((View) finder.findRequiredView(source, R.id.activity_recharge_top, "field 'll_recharge_top'"), R.id.activity_recharge_top, "field 'll_recharge_top'");
        target.recharge_tv_user_money = finder.castView((View) finder.findRequiredView(source, R.id.recharge_tv_user_money, "field 'recharge_tv_user_money'"), R.id.recharge_tv_user_money, "field 'recharge_tv_user_money'");
        target.recharge_recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recharge_recyclerView, "field 'recharge_recyclerView'"), R.id.recharge_recyclerView, "field 'recharge_recyclerView'");
        target.input_money = finder.castView((View) finder.findRequiredView(source, R.id.recharge_edit_money, "field 'input_money'"), R.id.recharge_edit_money, "field 'input_money'");
        target.recharge_code = finder.castView((View) finder.findRequiredView(source, R.id.recharge_edit_code, "field 'recharge_code'"), R.id.recharge_edit_code, "field 'recharge_code'");
        target.ll_recharge_code = finder.castView((View) finder.findRequiredView(source, R.id.ll_recharge_code_edit, "field 'll_recharge_code'"), R.id.ll_recharge_code_edit, "field 'll_recharge_code'");
        view = finder.findRequiredView(source, R.id.recharge_btn, "field 'recharge_btn' and method 'toRechargePay'");
        target.recharge_btn = finder.castView(view, R.id.recharge_btn, "field 'recharge_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRechargePay();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_recharge_for_other, "field 'tv_recharge_for_other' and method 'ToChargeForOther'");
        target.tv_recharge_for_other = finder.castView(view, R.id.tv_recharge_for_other, "field 'tv_recharge_for_other'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ToChargeForOther();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_wechat_bank, "field 'fl_wechat_bank' and method 'toWechatBank'");
        target.fl_wechat_bank = finder.castView(view, R.id.fl_wechat_bank, "field 'fl_wechat_bank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toWechatBank();
            }
        });
        target.tv_wechat_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_title, "field 'tv_wechat_title'"), R.id.tv_wechat_title, "field 'tv_wechat_title'");
        target.tv_wechat_desc = finder.castView((View) finder.findRequiredView(source, R.id.tv_wechat_desc, "field 'tv_wechat_desc'"), R.id.tv_wechat_desc, "field 'tv_wechat_desc'");
        target.protocolLinearLayout = finder.castView((View) finder.findRequiredView(source, R.id.protocol_sel_linear, "field 'protocolLinearLayout'"), R.id.protocol_sel_linear, "field 'protocolLinearLayout'");
        target.protocolSelImgView = finder.castView((View) finder.findRequiredView(source, R.id.protocol_sel_img, "field 'protocolSelImgView'"), R.id.protocol_sel_img, "field 'protocolSelImgView'");
        // recharge_protocol_link gets only a listener and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.recharge_protocol_link, "method 'showProtocal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProtocal();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the sixteen field references are dropped here; the click listeners stay set on the
        // views.
        target.recharge_back_btn = null;
        target.recharge_center_btn = null;
        target.recharge_right_btn = null;
        target.ll_recharge_top = null;
        target.recharge_tv_user_money = null;
        target.recharge_recyclerView = null;
        target.input_money = null;
        target.recharge_code = null;
        target.ll_recharge_code = null;
        target.recharge_btn = null;
        target.tv_recharge_for_other = null;
        target.fl_wechat_bank = null;
        target.tv_wechat_title = null;
        target.tv_wechat_desc = null;
        target.protocolLinearLayout = null;
        target.protocolSelImgView = null;
    }
}

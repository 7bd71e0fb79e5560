/*
 * Binds ChangeTelActivity to its layout with ButterKnife. bind assigns the title, the
 * current-phone text, the two CleanEditText inputs and the verify-code button. It then sets
 * debounced click listeners so the verify-code button calls getVerifyCode, the back button calls
 * toFinishTradingSelf and the change button calls change. unbind nulls all five view fields but
 * leaves the listeners on the views.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.CleanEditText;

public class ChangeTelActivity$$ViewBinder<T extends ChangeTelActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        target.tvCurrentTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_tel, "field 'tvCurrentTel'"), R.id.tv_current_tel, "field 'tvCurrentTel'");
        target.edit_tel = (CleanEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_tel, "field 'edit_tel'"), R.id.edit_tel, "field 'edit_tel'");
        target.edit_verify_code = (CleanEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_verify_code, "field 'edit_verify_code'"), R.id.edit_verify_code, "field 'edit_verify_code'");
        // This view serves both as a field and as a click source, so it is fetched once, and the
        // description names both uses for the error findRequiredView raises when the id is
        // missing.
        View view = (View) finder.findRequiredView(source, R.id.tv_btn_verify_code, "field 'tvBtnVerifyCode' and method 'getVerifyCode'");
        target.tvBtnVerifyCode = (TextView) finder.castView(view, R.id.tv_btn_verify_code, "field 'tvBtnVerifyCode'");
        // Debouncing keeps a quick double tap from reaching getVerifyCode twice before sendSms has
        // disabled the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        ((View) finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinishTradingSelf();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_btn_change, "method 'change'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.change();
            }
        });
    }

    public void unbind(T target) {
        target.titleView = null;
        target.tvCurrentTel = null;
        target.edit_tel = null;
        target.edit_verify_code = null;
        target.tvBtnVerifyCode = null;
    }
}

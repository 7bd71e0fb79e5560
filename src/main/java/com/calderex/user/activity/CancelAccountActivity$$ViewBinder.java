/*
 * Hooks CancelAccountActivity to its layout via ButterKnife. bind assigns the title, current-phone
 * and content text views. It routes debounced clicks on the back button to toFinishTradingSelf and
 * on the cancel-account button to cancelAccount. unbind nulls the three view fields, and every id
 * used must exist in the layout or findRequiredView throws.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class CancelAccountActivity$$ViewBinder<T extends CancelAccountActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        target.tvCurrentTel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_tel, "field 'tvCurrentTel'"), R.id.tv_current_tel, "field 'tvCurrentTel'");
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        ((View) finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinishTradingSelf();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_btn_cancel_account, "method 'cancelAccount'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancelAccount();
            }
        });
    }

    public void unbind(T target) {
        target.titleView = null;
        target.tvCurrentTel = null;
        target.tvContent = null;
    }
}

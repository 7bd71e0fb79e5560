/*
 * Wires the e-card screen's layout to its activity. bind looks up each required view by id, casts
 * it to the target field's type and stores it. It also attaches debounced click handlers that call
 * the activity's methods for choosing cards, leaving the page and redeeming a card. unbind runs
 * after bind and clears the six stored view fields but leaves the click listeners attached.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverEcardActivity$$ViewBinder<T extends com.calderex.pay.activity.DeliverEcardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent under source,
        // so every id looked up here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_ecard_desc, "field 'tv_ecard_desc'");
        target.tv_ecard_desc = finder.castView(view, R.id.tv_ecard_desc, "field 'tv_ecard_desc'");
        view = finder.findRequiredView(source, R.id.activity_ecard_list, "field 'activity_ecard_list'");
        target.activity_ecard_list = finder.castView(view, R.id.activity_ecard_list, "field 'activity_ecard_list'");
        // This one view is both stored in a field and used as the click target for selectEcardBtn,
        // hence the combined description.
        view = finder.findRequiredView(source, R.id.tv_ecard_btn, "field 'tv_ecard_btn' and method 'selectEcardBtn'");
        target.tv_ecard_btn = finder.castView(view, R.id.tv_ecard_btn, "field 'tv_ecard_btn'");
        // The debouncing listener ignores further clicks until the current one has been processed,
        // so a double tap does not set the result and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.selectEcardBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ecard_btn, "field 'll_ecard_btn'");
        target.ll_ecard_btn = finder.castView(view, R.id.ll_ecard_btn, "field 'll_ecard_btn'");
        view = finder.findRequiredView(source, R.id.no_ecard_img, "field 'no_ecard_img'");
        target.no_ecard_img = finder.castView(view, R.id.no_ecard_img, "field 'no_ecard_img'");
        // The field no_ecard_text is filled from the view whose id is no_coupon_tips; the id, not
        // the field name, is what the layout must define.
        view = finder.findRequiredView(source, R.id.no_coupon_tips, "field 'no_ecard_text'");
        target.no_ecard_text = finder.castView(view, R.id.no_coupon_tips, "field 'no_ecard_text'");
        // The back button and the exchange row are only click targets, so no field holds them and
        // unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.activity_ecard_back_btn, "method 'finishEcardPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.finishEcardPage();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ecard_exchange, "method 'exchangeEcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.exchangeEcard();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_ecard_desc = null;
        target.activity_ecard_list = null;
        target.tv_ecard_btn = null;
        target.ll_ecard_btn = null;
        target.no_ecard_img = null;
        target.no_ecard_text = null;
    }
}

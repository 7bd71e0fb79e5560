/*
 * Binds the single insurance list view into a DeliverOrderDetailActivity.ButterknifeInsureViewStup
 * holder's listInsure field, and nulls it on unbind.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class DeliverOrderDetailActivity$ButterknifeInsureViewStup$$ViewBinder<T extends DeliverOrderDetailActivity.ButterknifeInsureViewStup> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name listInsure differs from the id list_insure, and lookup goes by the id.
        view = finder.findRequiredView(source, R.id.list_insure, "field 'listInsure'");
        target.listInsure = finder.castView(view, R.id.list_insure, "field 'listInsure'");
    }

    @Override public void unbind(T target) {
        target.listInsure = null;
    }
}

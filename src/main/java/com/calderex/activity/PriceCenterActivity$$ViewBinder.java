/*
 * Wires PriceCenterActivity's title, tab layout, pager and search icon to their layout views and
 * clears them in unbind. iv_search_word_price also forwards debounced taps to toSearchPage, and
 * go_back, which has no field, forwards to goBack.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PriceCenterActivity$$ViewBinder<T extends com.calderex.activity.PriceCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.titleView, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.tl_price_center, "field 'tl_price_center'");
        target.tl_price_center = finder.castView(view, R.id.tl_price_center, "field 'tl_price_center'");
        view = finder.findRequiredView(source, R.id.viewpager_price_center, "field 'viewpager_price_center'");
        target.viewpager_price_center = finder.castView(view, R.id.viewpager_price_center, "field 'viewpager_price_center'");
        view = finder.findRequiredView(source, R.id.iv_search_word_price, "field 'iv_search_word_price' and method 'toSearchPage'");
        target.iv_search_word_price = finder.castView(view, R.id.iv_search_word_price, "field 'iv_search_word_price'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toSearchPage();
            }
        });
        // Since findRequiredView is used, a layout without go_back makes bind fail here even
        // though no field depends on this view.
        view = finder.findRequiredView(source, R.id.go_back, "method 'goBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goBack();
            }
        });
    }

    /**
     * Nulls the four fields in bind order; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.tl_price_center = null;
        target.viewpager_price_center = null;
        target.iv_search_word_price = null;
    }
}

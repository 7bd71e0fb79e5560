/*
 * Binds the clothing section's views into a DeliverOrderDetailActivity.ButterknifeClothingViewStup
 * holder and clears them in unbind. Three views (the layout, the text and the image that offer
 * more clothing) all forward clicks to the same showMoreClothing method, so tapping any part of
 * that row has one effect.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * The holder type is a nested type of the activity, and its fields are written from this package,
 * so they cannot be private.
 */
public class DeliverOrderDetailActivity$ButterknifeClothingViewStup$$ViewBinder<T extends DeliverOrderDetailActivity.ButterknifeClothingViewStup> implements ButterKnife.ViewBinder<T> {

    /**
     * Lookups search only source, so every id below must sit inside whatever view or object is
     * passed as source, not merely somewhere on the activity screen.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
        target.order_detail_clothing_count = finder.castView(view, R.id.order_detail_clothing_count, "field 'order_detail_clothing_count'");
        view = finder.findRequiredView(source, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
        target.lv_order_detail_show_clothing = finder.castView(view, R.id.lv_order_detail_show_clothing, "field 'lv_order_detail_show_clothing'");
        // The first of three bindings to showMoreClothing. Each view gets its own listener
        // instance, but all of them call the same method on target.
        view = finder.findRequiredView(source, R.id.ll_show_more_clothing, "field 'll_show_more_clothing' and method 'showMoreClothing'");
        target.ll_show_more_clothing = finder.castView(view, R.id.ll_show_more_clothing, "field 'll_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.showMoreClothing();
            }
        });
        // The description string repeats the method name, so a missing tv_show_more_clothing is
        // reported alongside showMoreClothing.
        view = finder.findRequiredView(source, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing' and method 'showMoreClothing'");
        target.tv_show_more_clothing = finder.castView(view, R.id.tv_show_more_clothing, "field 'tv_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.showMoreClothing();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
        target.tv_clothing_pic = finder.castView(view, R.id.tv_clothing_pic, "field 'tv_clothing_pic'");
        // The third showMoreClothing binding. If this view is removed from the layout, bind throws
        // here even though the other two triggers still exist.
        view = finder.findRequiredView(source, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing' and method 'showMoreClothing'");
        target.iv_show_more_clothing = finder.castView(view, R.id.iv_show_more_clothing, "field 'iv_show_more_clothing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0) {
                target.showMoreClothing();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_10, "field 'iv_10'");
        target.iv_10 = finder.castView(view, R.id.iv_10, "field 'iv_10'");
    }

    /**
     * Clears the seven stored fields. The listeners on the three show-more views are not removed.
     */
    @Override public void unbind(T target) {
        target.order_detail_clothing_count = null;
        target.lv_order_detail_show_clothing = null;
        target.ll_show_more_clothing = null;
        target.tv_show_more_clothing = null;
        target.tv_clothing_pic = null;
        target.iv_show_more_clothing = null;
        target.iv_10 = null;
    }
}

/*
 * Fills a price row holder's five fields from the row view passed as source, casting each one to
 * its declared type. It sets no listeners, and unbind clears the same fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class SearchPriceActivity$PriceCenterAdapter$ViewHolder$$ViewBinder<T extends SearchPriceActivity.PriceCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached from the ViewHolder constructor, with the holder as target and the inflated row as
     * source. Every id must therefore exist in that row layout, or the lookup fails.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_price_center_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_center_name, "field 'tv_price_center_name'"), R.id.tv_price_center_name, "field 'tv_price_center_name'");
        target.tv_price_center_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_center_money, "field 'tv_price_center_money'"), R.id.tv_price_center_money, "field 'tv_price_center_money'");
        target.tv_price_center_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price_center_time, "field 'tv_price_center_time'"), R.id.tv_price_center_time, "field 'tv_price_center_time'");
        target.ll_price_center_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_price_center_title, "field 'll_price_center_title'"), R.id.ll_price_center_title, "field 'll_price_center_title'");
        // line_price_center_title is a plain View, so it is assigned without a cast.
        target.line_price_center_title = (View) finder.findRequiredView(source, R.id.line_price_center_title, "field 'line_price_center_title'");
    }

    public void unbind(T target) {
        target.tv_price_center_name = null;
        target.tv_price_center_money = null;
        target.tv_price_center_time = null;
        target.ll_price_center_title = null;
        target.line_price_center_title = null;
    }
}

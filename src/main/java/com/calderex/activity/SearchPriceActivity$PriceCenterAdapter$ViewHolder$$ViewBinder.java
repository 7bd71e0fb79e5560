/*
 * Fills the five view fields of a price-list row holder from the row view given as source, failing
 * when any of them is missing. The cancel, name, money and time views are cast to their field
 * types. The divider is stored as a plain View, and unbind sets every field back to null.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchPriceActivity$PriceCenterAdapter$ViewHolder$$ViewBinder<T extends SearchPriceActivity.PriceCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493941, "field 'tv_price_center_name'");
    target.tv_price_center_name = finder.castView(view, 2131493941, "field 'tv_price_center_name'");
    view = finder.findRequiredView(source, 2131493942, "field 'tv_price_center_money'");
    target.tv_price_center_money = finder.castView(view, 2131493942, "field 'tv_price_center_money'");
    view = finder.findRequiredView(source, 2131493943, "field 'tv_price_center_time'");
    target.tv_price_center_time = finder.castView(view, 2131493943, "field 'tv_price_center_time'");
    view = finder.findRequiredView(source, 2131493940, "field 'll_price_center_title'");
    target.ll_price_center_title = finder.castView(view, 2131493940, "field 'll_price_center_title'");
    view = finder.findRequiredView(source, 2131493939, "field 'line_price_center_title'");
    // No castView call is needed here because line_price_center_title is declared as View, so the
    // found view is assigned directly.
    target.line_price_center_title = view;
  }

  @Override public void unbind(T target) {
    target.tv_price_center_name = null;
    target.tv_price_center_money = null;
    target.tv_price_center_time = null;
    target.ll_price_center_title = null;
    target.line_price_center_title = null;
  }
}

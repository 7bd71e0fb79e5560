/*
 * ButterKnife binder for a PriceCenterAdapter.ViewHolder. It fills five fields from one row view:
 * the three TextViews for name, money and time, the LinearLayout title row, and the divider line.
 * Each view is fetched with findRequiredView, so binding fails if any of these ids is missing from
 * the row layout. The first four are cast to their declared field types. The divider is assigned
 * as-is, because its field is declared as a plain View. unbind sets all five fields back to null.
 */
package com.calderex.user.fragment;

import android.view.View;

import com.calderex.activity.R;

public class PriceCenterFragment$PriceCenterAdapter$ViewHolder$$ViewBinder<T extends com.calderex.user.fragment.PriceCenterFragment.PriceCenterAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_center_name, "field 'tv_price_center_name'");
    target.tv_price_center_name = finder.castView(view, R.id.tv_price_center_name, "field 'tv_price_center_name'");
    view = finder.findRequiredView(source, R.id.tv_price_center_money, "field 'tv_price_center_money'");
    target.tv_price_center_money = finder.castView(view, R.id.tv_price_center_money, "field 'tv_price_center_money'");
    view = finder.findRequiredView(source, R.id.tv_price_center_time, "field 'tv_price_center_time'");
    target.tv_price_center_time = finder.castView(view, R.id.tv_price_center_time, "field 'tv_price_center_time'");
    view = finder.findRequiredView(source, R.id.ll_price_center_title, "field 'll_price_center_title'");
    target.ll_price_center_title = finder.castView(view, R.id.ll_price_center_title, "field 'll_price_center_title'");
    view = finder.findRequiredView(source, R.id.line_price_center_title, "field 'line_price_center_title'");
    // No cast is needed here, because line_price_center_title is typed as View.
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

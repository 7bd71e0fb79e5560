/*
 * Fills the five view fields of a price row holder from an inflated row, and clears them again.
 * The holder's constructor triggers bind, and each lookup fails if the layout lacks that id,
 * naming the field in the error.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PriceCenterFragment$PriceCenterAdapter$ViewHolder$$ViewBinder<T extends PriceCenterFragment.PriceCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds error messages; the numeric id alone decides which view is
    // found.
    view = finder.findRequiredView(source, 2131493941, "field 'tv_price_center_name'");
    target.tv_price_center_name = finder.castView(view, 2131493941, "field 'tv_price_center_name'");
    view = finder.findRequiredView(source, 2131493942, "field 'tv_price_center_money'");
    target.tv_price_center_money = finder.castView(view, 2131493942, "field 'tv_price_center_money'");
    view = finder.findRequiredView(source, 2131493943, "field 'tv_price_center_time'");
    target.tv_price_center_time = finder.castView(view, 2131493943, "field 'tv_price_center_time'");
    view = finder.findRequiredView(source, 2131493940, "field 'll_price_center_title'");
    target.ll_price_center_title = finder.castView(view, 2131493940, "field 'll_price_center_title'");
    // The separator line is stored as a plain View, so unlike the other four fields it needs no
    // cast.
    view = finder.findRequiredView(source, 2131493939, "field 'line_price_center_title'");
    target.line_price_center_title = view;
  }

  /**
   * Nulling every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_price_center_name = null;
    target.tv_price_center_money = null;
    target.tv_price_center_time = null;
    target.ll_price_center_title = null;
    target.line_price_center_title = null;
  }
}

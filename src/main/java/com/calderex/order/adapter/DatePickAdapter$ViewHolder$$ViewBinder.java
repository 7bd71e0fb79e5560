/*
 * Binds the five view fields of DatePickAdapter.ViewHolder by resource id and clears them again on
 * unbind. findRequiredView fails with an error naming the field when an id is missing from the
 * layout. Every layout that DatePickAdapter inflates must therefore contain all five ids.
 */
package com.calderex.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class DatePickAdapter$ViewHolder$$ViewBinder<T extends DatePickAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_picker_text, "field 'tv_date_picker_text'");
    target.tv_date_picker_text = finder.castView(view, R.id.tv_date_picker_text, "field 'tv_date_picker_text'");
    view = finder.findRequiredView(source, R.id.tv_date_picker_quick_text, "field 'tv_date_picker_quick_text'");
    target.tv_date_picker_quick_text = finder.castView(view, R.id.tv_date_picker_quick_text, "field 'tv_date_picker_quick_text'");
    view = finder.findRequiredView(source, R.id.date_picker_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.date_picker_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.iv_date_picker_tips, "field 'iv_date_picker_tips'");
    target.iv_date_picker_tips = finder.castView(view, R.id.iv_date_picker_tips, "field 'iv_date_picker_tips'");
    // The field tv_date_picker_yunfei is filled from the id tv_date_yunfei; the two names differ.
    view = finder.findRequiredView(source, R.id.tv_date_yunfei, "field 'tv_date_picker_yunfei'");
    target.tv_date_picker_yunfei = finder.castView(view, R.id.tv_date_yunfei, "field 'tv_date_picker_yunfei'");
  }

  /**
   * Nulls each field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_date_picker_text = null;
    target.tv_date_picker_quick_text = null;
    target.layout = null;
    target.iv_date_picker_tips = null;
    target.tv_date_picker_yunfei = null;
  }
}

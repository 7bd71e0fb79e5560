/*
 * Binds the tip label and checkbox of AppraiseTipsAdapter.ViewHolder from a row view, failing at
 * bind time if either id is missing; unbind clears both references.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class AppraiseTipsAdapter$ViewHolder$$ViewBinder<T extends AppraiseTipsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * The second view is cast to CheckBox, so the layout view with that id must be one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_show_appraise_tips, "field 'tv_show_appraise_tips'");
    target.tv_show_appraise_tips = finder.<TextView>castView(view, R.id.tv_show_appraise_tips, "field 'tv_show_appraise_tips'");
    view = finder.findRequiredView(source, R.id.cb_appraise_select, "field 'cb_appraise_select'");
    target.cb_appraise_select = finder.<CheckBox>castView(view, R.id.cb_appraise_select, "field 'cb_appraise_select'");
  }

  @Override public void unbind(T target) {
    target.tv_show_appraise_tips = null;
    target.cb_appraise_select = null;
  }
}

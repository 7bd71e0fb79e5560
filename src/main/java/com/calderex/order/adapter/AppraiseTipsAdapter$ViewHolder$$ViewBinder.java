/*
 * ButterKnife binder for AppraiseTipsAdapter.ViewHolder. bind finds the tip TextView and the
 * selection CheckBox by id on the source and assigns them to the holder's fields. findRequiredView
 * fails when either id is absent. unbind sets both fields back to null.
 */
package com.calderex.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class AppraiseTipsAdapter$ViewHolder$$ViewBinder<T extends AppraiseTipsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_show_appraise_tips, "field 'tv_show_appraise_tips'");
    target.tv_show_appraise_tips = finder.castView(view, R.id.tv_show_appraise_tips, "field 'tv_show_appraise_tips'");
    view = finder.findRequiredView(source, R.id.cb_appraise_select, "field 'cb_appraise_select'");
    target.cb_appraise_select = finder.castView(view, R.id.cb_appraise_select, "field 'cb_appraise_select'");
  }

  @Override public void unbind(T target) {
    target.tv_show_appraise_tips = null;
    target.cb_appraise_select = null;
  }
}

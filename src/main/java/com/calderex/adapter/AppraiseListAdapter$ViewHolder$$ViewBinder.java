/*
 * Fills the four TextView fields of AppraiseListAdapter.ViewHolder from a row view and clears them
 * again on unbind. Each lookup is required, so a row layout missing any of the four ids fails at
 * bind time with the field's name rather than leaving a null field.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class AppraiseListAdapter$ViewHolder$$ViewBinder<T extends AppraiseListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * One local is reused for each lookup and cast to TextView, so every view with these ids must be
   * a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_appraise_user, "field 'tv_appraise_user'");
    target.tv_appraise_user = finder.<TextView>castView(view, R.id.tv_appraise_user, "field 'tv_appraise_user'");
    view = finder.findRequiredView(source, R.id.tv_appraise_content, "field 'tv_appraise_content'");
    target.tv_appraise_content = finder.<TextView>castView(view, R.id.tv_appraise_content, "field 'tv_appraise_content'");
    view = finder.findRequiredView(source, R.id.tv_appraise_time, "field 'tv_appraise_time'");
    target.tv_appraise_time = finder.<TextView>castView(view, R.id.tv_appraise_time, "field 'tv_appraise_time'");
    view = finder.findRequiredView(source, R.id.tv_appraise_show_more, "field 'tv_appraise_show_more'");
    target.tv_appraise_show_more = finder.<TextView>castView(view, R.id.tv_appraise_show_more, "field 'tv_appraise_show_more'");
  }

  /**
   * Only the holder's references are cleared; the row views are left as they are.
   */
  @Override public void unbind(T target) {
    target.tv_appraise_user = null;
    target.tv_appraise_content = null;
    target.tv_appraise_time = null;
    target.tv_appraise_show_more = null;
  }
}

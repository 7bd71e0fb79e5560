/*
 * Binds FeedbackActivity's title, feedback-type grid, comment box and submit button for
 * ButterKnife. It sends debounced clicks on the submit button to submitFeedback and on the header
 * back button to toFinishTradingSelf. unbind nulls the four fields that bind set.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ExpandableHeightGridView;

/**
 * Generic over T extends FeedbackActivity so the package-visible fields can be assigned and the
 * click methods called directly.
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.feedback_type, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.feedback_type, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.feedback_comment, "field 'feedbackComment'");
    target.feedbackComment = finder.castView(view, R.id.feedback_comment, "field 'feedbackComment'");
    // The submit view is both stored in a field and given a click listener, as its description
    // string states.
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'submit' and method 'submitFeedback'");
    target.submit = finder.castView(view, R.id.feedback_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitFeedback();
      }
    });
    // The header back button is looked up only to attach a listener and has no field, which is why
    // unbind clears four fields, not five.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishTradingSelf();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.gridView = null;
    target.feedbackComment = null;
    target.submit = null;
  }
}

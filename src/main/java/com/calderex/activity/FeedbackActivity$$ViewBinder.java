/*
 * Wires a FeedbackActivity's views to its fields and click handlers. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. It attaches
 * debounced click listeners that call submitFeedback and toFinishTradingSelf. unbind sets the four
 * fields back to null so the activity no longer holds the views.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.ExpandableHeightGridView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493092, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, 2131493092, "field 'titleView'");
    view = finder.findRequiredView(source, 2131493800, "field 'gridView'");
    target.gridView = (ExpandableHeightGridView) finder.castView(view, 2131493800, "field 'gridView'");
    view = finder.findRequiredView(source, 2131493803, "field 'feedbackComment'");
    target.feedbackComment = (EditText) finder.castView(view, 2131493803, "field 'feedbackComment'");
    // One view is both the submit field and the submitFeedback trigger, so it is looked up once
    // and the description names both uses.
    view = finder.findRequiredView(source, 2131493804, "field 'submit' and method 'submitFeedback'");
    target.submit = (Button) finder.castView(view, 2131493804, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitFeedback();
      }
    });
    // This view only gets a click listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131493091, "method 'toFinishTradingSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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

/*
 * Connects an AppraiseShowActivity to its layout. bind finds the refresh layout and the comment
 * list by id and stores them in the activity's fields. It also wires the back button, through a
 * debouncing click listener, to finishPage. unbind clears the two view fields; the click listener
 * stays on the button.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class AppraiseShowActivity$$ViewBinder<T extends AppraiseShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_swiperefresh, "field 'comment_swiperefresh'");
    target.comment_swiperefresh = finder.castView(view, R.id.comment_swiperefresh, "field 'comment_swiperefresh'");
    view = finder.findRequiredView(source, R.id.comment_recycler, "field 'comment_recycler'");
    target.comment_recycler = finder.castView(view, R.id.comment_recycler, "field 'comment_recycler'");
    // The back button is looked up only for its click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.activity_appraiseshow_back_btn, "method 'finishPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishPage();
      }
    });
  }

  @Override public void unbind(T target) {
    target.comment_swiperefresh = null;
    target.comment_recycler = null;
  }
}

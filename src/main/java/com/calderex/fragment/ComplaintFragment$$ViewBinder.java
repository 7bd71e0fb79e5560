/*
 * Connects ComplaintFragment to its inflated layout. bind finds the question list and the title
 * view and stores them in the target's fields, and it routes clicks on the back row to
 * onBackClick. unbind sets both fields back to null.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;

public class ComplaintFragment$$ViewBinder<T extends ComplaintFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a layout without this list fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.lv_complaint_question, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_complaint_question, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}

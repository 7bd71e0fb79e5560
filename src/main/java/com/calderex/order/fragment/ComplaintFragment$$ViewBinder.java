/*
 * Connects ComplaintFragment's views after inflation. bind looks up the list and title by id,
 * stores them in the fragment's package-visible fields, and wires the back button to onBackClick.
 * unbind clears the two fields.
 */
package com.calderex.order.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ComplaintFragment$$ViewBinder<T extends com.calderex.order.fragment.ComplaintFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // target field in that error.
    view = finder.findRequiredView(source, R.id.complaint_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.complaint_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBackClick'");
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the two field references are dropped; the back button's listener stays attached to the
   * view.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
  }
}

/*
 * Wires ComplaintSelectImageActivity's views: bind finds the commit button, the selection counter
 * and the image grid in source, stores them in the target's fields, and routes debounced clicks on
 * the commit button and the header back button to commit() and backup(). unbind clears only the
 * three fields, while the click listeners stay attached to their views.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ComplaintSelectImageActivity$$ViewBinder<T extends ComplaintSelectImageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only serves the error ButterKnife raises when no view with this id
    // exists in source.
    view = finder.findRequiredView(source, R.id.complaint_select_img_commit, "field 'commit' and method 'commit'");
    target.commit = finder.castView(view, R.id.complaint_select_img_commit, "field 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.select_count, "field 'count'");
    target.count = finder.castView(view, R.id.select_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.complaint_select_img_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.complaint_select_img_grid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'backup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backup();
      }
    });
  }

  @Override public void unbind(T target) {
    target.commit = null;
    target.count = null;
    target.imageGrid = null;
  }
}

/*
 * Wires the big-image viewer's views into ComplaintBigImageActivity by looking each one up through
 * its select_bigimg id. check, imagePager, commit, count, index and delete are cast to their
 * declared widget types, while title and bottom stay plain Views. The back view gets a click
 * listener that calls onBackClick, and unbind nulls all eight bound fields.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.FixedViewPager;

public class ComplaintBigImageActivity$$ViewBinder<T extends ComplaintBigImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_bigimg_check, "field 'check'");
    // castView casts to the field's type and fails with the given description if the view has
    // another type.
    target.check = finder.castView(view, R.id.select_bigimg_check, "field 'check'");
    view = finder.findRequiredView(source, R.id.select_bigimg_page, "field 'imagePager'");
    target.imagePager = finder.castView(view, R.id.select_bigimg_page, "field 'imagePager'");
    view = finder.findRequiredView(source, R.id.select_bigimg_title, "field 'title'");
    target.title = view;
    view = finder.findRequiredView(source, R.id.select_bigimg_bottom, "field 'bottom'");
    target.bottom = view;
    view = finder.findRequiredView(source, R.id.select_bigimg_commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.select_bigimg_commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.select_bigimg_count, "field 'count'");
    target.count = finder.castView(view, R.id.select_bigimg_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.select_bigimg_index, "field 'index'");
    target.index = finder.castView(view, R.id.select_bigimg_index, "field 'index'");
    view = finder.findRequiredView(source, R.id.select_bigimg_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.select_bigimg_delete, "field 'delete'");
    // The back view is looked up only to attach its listener; no field keeps it, so unbind leaves
    // the listener in place.
    view = finder.findRequiredView(source, R.id.select_bigimg_back, "method 'onBackClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so rapid taps call onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.check = null;
    target.imagePager = null;
    target.title = null;
    target.bottom = null;
    target.commit = null;
    target.count = null;
    target.index = null;
    target.delete = null;
  }
}

/*
 * Wires the complaint-image fragment's views to its package-visible fields by resource ID, and
 * routes the submit and back buttons to its postImages and onBackClick methods through debounced
 * click listeners. The bind and unbind methods work as a pair: bind must run on the inflated
 * layout before the fragment touches any of these fields, and unbind clears the same fields
 * afterwards.
 */
package com.calderex.order.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ExpandableHeightGridView;

@SuppressWarnings("unchecked") public class ComplaintImageFragment$$ViewBinder<T extends com.calderex.order.fragment.ComplaintImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the ID is not in the inflated layout, and the quoted
    // text names the missing field in that error.
    view = finder.findRequiredView(source, R.id.complaint_image_question, "field 'qustion'");
    target.qustion = finder.castView(view, R.id.complaint_image_question, "field 'qustion'");
    view = finder.findRequiredView(source, R.id.complaint_imgage_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.complaint_imgage_grid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.complaint_image_text, "field 'text'");
    target.text = finder.castView(view, R.id.complaint_image_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.complaint_image_submit, "field 'submit' and method 'postImages'");
    target.submit = finder.castView(view, R.id.complaint_image_submit, "field 'submit'");
    // The debouncing listener drops repeated taps that arrive close together, so a double tap does
    // not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postImages();
      }
    });
    view = finder.findRequiredView(source, R.id.complaint_image_text_length, "field 'length'");
    target.length = finder.castView(view, R.id.complaint_image_text_length, "field 'length'");
    view = finder.findRequiredView(source, R.id.fragment_complaint_image_content, "field 'container'");
    // No cast is needed because the field is declared as a plain View.
    target.container = view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The back button is only given a click listener and is not stored, so unbind has nothing of
    // it to clear.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Nulls each stored view so the fragment no longer holds views that are gone; the two click
   * listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.qustion = null;
    target.imageGrid = null;
    target.text = null;
    target.submit = null;
    target.length = null;
    target.container = null;
    target.title = null;
  }
}

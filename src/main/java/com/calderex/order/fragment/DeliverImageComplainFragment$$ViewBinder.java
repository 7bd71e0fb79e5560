/*
 * Wires the fragment's layout views into its fields and click handlers, and clears those fields
 * again. bind looks up each id in source through the finder, which throws if a required view is
 * missing, casts it to the field's type, and attaches debounced click listeners: the submit button
 * calls postImages and the header back button calls onBackClick. unbind nulls the eight fields
 * that bind set, but it leaves the listeners on the views.
 */
package com.calderex.order.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverImageComplainFragment$$ViewBinder<T extends com.calderex.order.fragment.DeliverImageComplainFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * The quoted descriptions are used only in the error raised when a view is missing or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_item_complain, "field 'image_item'");
    target.image_item = finder.castView(view, R.id.image_item_complain, "field 'image_item'");
    view = finder.findRequiredView(source, R.id.complaint_image_question, "field 'qustion'");
    target.qustion = finder.castView(view, R.id.complaint_image_question, "field 'qustion'");
    view = finder.findRequiredView(source, R.id.complaint_imgage_grid, "field 'imageGrid'");
    target.imageGrid = finder.castView(view, R.id.complaint_imgage_grid, "field 'imageGrid'");
    view = finder.findRequiredView(source, R.id.complaint_image_text, "field 'text'");
    target.text = finder.castView(view, R.id.complaint_image_text, "field 'text'");
    // One lookup serves both the submit field and its click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.complaint_image_submit, "field 'submit' and method 'postImages'");
    target.submit = finder.castView(view, R.id.complaint_image_submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.postImages();
        }
      });
    view = finder.findRequiredView(source, R.id.complaint_image_text_length, "field 'length'");
    target.length = finder.castView(view, R.id.complaint_image_text_length, "field 'length'");
    view = finder.findRequiredView(source, R.id.fragment_complaint_image_content, "field 'container'");
    // The content container is stored as a plain View, so no cast is needed.
    target.container = view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The back button is not stored in any field and only gets a listener.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Only the fields are cleared here, so the listeners created in bind remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.image_item = null;
    target.qustion = null;
    target.imageGrid = null;
    target.text = null;
    target.submit = null;
    target.length = null;
    target.container = null;
    target.title = null;
  }
}

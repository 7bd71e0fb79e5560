/*
 * Wires the five view fields of a ComplaintSupplementalFragment to views in its inflated layout by
 * id and attaches click handlers that call the fragment's submit and onBackClick methods. unbind
 * clears the fields again. findRequiredView fails when an id is absent from the layout, so the
 * layout must contain every id used here.
 */
package com.calderex.order.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ComplaintSupplementalFragment$$ViewBinder<T extends com.calderex.order.fragment.ComplaintSupplementalFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complaint_add_text, "field 'complaint_content'");
    target.complaint_content = finder.castView(view, R.id.complaint_add_text, "field 'complaint_content'");
    view = finder.findRequiredView(source, R.id.complaint_addtext_length, "field 'complaint_length'");
    target.complaint_length = finder.castView(view, R.id.complaint_addtext_length, "field 'complaint_length'");
    view = finder.findRequiredView(source, R.id.complaint_submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.complaint_submit, "field 'submit'");
    // The submit view is bound twice, once as a field and once as a click target.
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so one tap
    // posts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.complaint_add_notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.complaint_add_notice, "field 'notice'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // The back button is a method binding only, so no field is stored for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBackClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the field references are nulled here. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.complaint_content = null;
    target.complaint_length = null;
    target.submit = null;
    target.notice = null;
    target.title = null;
  }
}

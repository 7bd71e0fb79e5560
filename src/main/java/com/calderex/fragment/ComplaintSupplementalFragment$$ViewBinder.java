/*
 * Connects ComplaintSupplementalFragment to its layout. bind fills the content, length, submit,
 * notice and title fields, and it routes clicks on submit to submit() and clicks on the back row
 * to onBackClick. unbind nulls the five fields. The submit view is looked up once and used both
 * for its field and for its click listener.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;

public class ComplaintSupplementalFragment$$ViewBinder<T extends ComplaintSupplementalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description if its id is absent from the layout, which
    // names the field or method that needed the view.
    view = finder.findRequiredView(source, R.id.complaint_content, "field 'complaint_content'");
    target.complaint_content = finder.castView(view, R.id.complaint_content, "field 'complaint_content'");
    view = finder.findRequiredView(source, R.id.complaint_length, "field 'complaint_length'");
    target.complaint_length = finder.castView(view, R.id.complaint_length, "field 'complaint_length'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.notice, "field 'notice'");
    target.notice = finder.castView(view, R.id.notice, "field 'notice'");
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
    target.complaint_content = null;
    target.complaint_length = null;
    target.submit = null;
    target.notice = null;
    target.title = null;
  }
}

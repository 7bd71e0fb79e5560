/*
 * ButterKnife binder that ButterKnife.bind(dialog) looks up by class name. It finds the three
 * views by id, assigns them to the dialog's fields, and routes the two button clicks to
 * cancelDialog and comfrimDialog.
 */
package com.calderex.uikit.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class PrivacyPolicyDialog$$ViewBinder<T extends PrivacyPolicyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given description, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.private_cancel_btn, "field 'cancel' and method 'cancelDialog'");
    target.cancel = finder.castView(view, R.id.private_cancel_btn, "field 'cancel'");
    // The debouncing listener drops repeated taps until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cancelDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.private_confirm_btn, "field 'comfirm' and method 'comfrimDialog'");
    target.comfirm = finder.castView(view, R.id.private_confirm_btn, "field 'comfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.comfrimDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Clears only the field references; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.cancel = null;
    target.comfirm = null;
    target.content = null;
  }
}

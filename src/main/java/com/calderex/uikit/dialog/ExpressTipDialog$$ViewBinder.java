/*
 * Binds ExpressTipDialog's views for ButterKnife. It fills the content and continue_btn fields and
 * wires three views to the dialog's methods, with both the text cancel view and the close icon
 * going to cancelClick. The target's fields and methods must be reachable from this package, and
 * each click goes through DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.calderex.uikit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ExpressTipDialog$$ViewBinder<T extends ExpressTipDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, and the description names the field or
    // method that needed it.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'continueBtnClick'");
    target.continue_btn = finder.castView(view, R.id.continue_btn, "field 'continue_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continueBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'cancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'cancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.continue_btn = null;
  }
}

/*
 * Connects the after-sales complaint layout to its activity. bind looks up each required view,
 * stores it in the target's public field, and attaches listeners that forward clicks and text
 * edits to the target's back, submit and onTextChanged methods. unbind only clears those field
 * references.
 */
package com.calderex.order.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverComplaintActivty$$ViewBinder<T extends DeliverComplaintActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description in its message, when the id is not in
    // the inflated layout, so every view bound here must exist there.
    view = finder.findRequiredView(source, R.id.header_back_btn, "field 'header_back_btn' and method 'back'");
    target.header_back_btn = finder.castView(view, R.id.header_back_btn, "field 'header_back_btn'");
    // DebouncingOnClickListener ignores rapid repeated clicks, which keeps back from running twice
    // on a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.deliver_complaint_editText, "field 'text' and method 'onTextChanged'");
    target.text = finder.castView(view, R.id.deliver_complaint_editText, "field 'text'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override public void beforeTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3
      ) {
      }

      @Override public void afterTextChanged(
        Editable p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.deliver_complaint_submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.deliver_complaint_submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.deliver_complaint_text_length, "field 'length'");
    target.length = finder.castView(view, R.id.deliver_complaint_text_length, "field 'length'");
  }

  /**
   * Listeners attached in bind stay in place; only the five field references are set to null.
   */
  @Override public void unbind(T target) {
    target.header_back_btn = null;
    target.headerTitle = null;
    target.text = null;
    target.submit = null;
    target.length = null;
  }
}

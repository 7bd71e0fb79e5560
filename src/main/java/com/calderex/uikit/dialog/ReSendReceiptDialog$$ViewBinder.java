/*
 * ButterKnife binder for ReSendReceiptDialog. It finds three required views by id and sends cancel
 * and sure clicks through debouncing listeners to cancelDialog and comfrimDialog. It also forwards
 * each text change of the phone_number field to onTextChaned.
 */
package com.calderex.uikit.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class ReSendReceiptDialog$$ViewBinder<T extends ReSendReceiptDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancelDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cancelDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.sure, "method 'comfrimDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.comfrimDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number, "method 'onTextChaned'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChaned(s, start, before, count);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * Nothing to clear, because this binder assigns no fields on the dialog, only listeners.
   */
  @Override public void unbind(T target) {
  }
}

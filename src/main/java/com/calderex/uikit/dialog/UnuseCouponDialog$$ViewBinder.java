/*
 * Connects UnuseCouponDialog's recyclerView field and its close action to views in the dialog's
 * content view; ButterKnife.bind calls bind, and unbind clears the field again.
 */
package com.calderex.uikit.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class UnuseCouponDialog$$ViewBinder<T extends UnuseCouponDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, so dialog_coupon_list and close_coupon
    // must both exist in it.
    view = finder.findRequiredView(source, R.id.dialog_coupon_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.dialog_coupon_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.close_coupon, "method 'close'");
    // The debouncing listener drops taps that arrive in quick succession, then calls close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}

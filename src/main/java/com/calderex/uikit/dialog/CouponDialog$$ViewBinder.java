/*
 * Wires CouponDialog's views: bind looks up the coupon list view and stores it in recyclerView,
 * then puts a debounced click on the close view that calls close(). unbind clears only
 * recyclerView and leaves the click listener on its view.
 */
package com.calderex.uikit.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class CouponDialog$$ViewBinder<T extends com.calderex.uikit.dialog.CouponDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.dialog_coupon_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.dialog_coupon_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.close_coupon, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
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

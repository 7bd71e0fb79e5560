/*
 * Connects the fields of InvalidEcardActivity to views in its layout by resource id, and makes the
 * header back button call finishEcardPage. bind runs once, against a view tree that already
 * contains every id listed here. findRequiredView fails as soon as one of these ids is missing, so
 * the layout and this binder must change together. unbind clears the same fields in the same order
 * and leaves the click listener in place.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class InvalidEcardActivity$$ViewBinder<T extends com.calderex.pay.activity.InvalidEcardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ecard_desc, "field 'tv_ecard_desc'");
    target.tv_ecard_desc = finder.castView(view, R.id.tv_ecard_desc, "field 'tv_ecard_desc'");
    view = finder.findRequiredView(source, R.id.activity_ecard_list, "field 'activity_ecard_list'");
    target.activity_ecard_list = finder.castView(view, R.id.activity_ecard_list, "field 'activity_ecard_list'");
    view = finder.findRequiredView(source, R.id.tv_ecard_btn, "field 'tv_ecard_btn'");
    target.tv_ecard_btn = finder.castView(view, R.id.tv_ecard_btn, "field 'tv_ecard_btn'");
    view = finder.findRequiredView(source, R.id.ll_ecard_btn, "field 'll_ecard_btn'");
    target.ll_ecard_btn = finder.castView(view, R.id.ll_ecard_btn, "field 'll_ecard_btn'");
    view = finder.findRequiredView(source, R.id.no_ecard_img, "field 'no_ecard_img'");
    target.no_ecard_img = finder.castView(view, R.id.no_ecard_img, "field 'no_ecard_img'");
    // The field line is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_ecard_line_top, "field 'line'");
    target.line = view;
    // The field no_ecard_text is bound to the id no_coupon_tips, so the field name and the id
    // differ; renaming either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.no_coupon_tips, "field 'no_ecard_text'");
    target.no_ecard_text = finder.castView(view, R.id.no_coupon_tips, "field 'no_ecard_text'");
    view = finder.findRequiredView(source, R.id.ll_ecard_exchange, "field 'top'");
    target.top = finder.castView(view, R.id.ll_ecard_exchange, "field 'top'");
    // The back button is never stored in a field; it only gets a listener.
    // DebouncingOnClickListener ignores a second tap that follows the first too closely, so the
    // page is not finished twice.
    view = finder.findRequiredView(source, R.id.activity_ecard_back_btn, "method 'finishEcardPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finishEcardPage();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listener on the back button stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.tv_ecard_desc = null;
    target.activity_ecard_list = null;
    target.tv_ecard_btn = null;
    target.ll_ecard_btn = null;
    target.no_ecard_img = null;
    target.line = null;
    target.no_ecard_text = null;
    target.top = null;
  }
}

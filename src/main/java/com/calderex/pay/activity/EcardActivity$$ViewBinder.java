/*
 * Attaches EcardActivity's view fields and click handlers to its inflated layout. bind finds each
 * view by id in the source, casts it to the field's declared type and stores it on the target, and
 * unbind nulls the six stored fields. bind needs the layout to be set first, since
 * findRequiredView raises an error for any absent id.
 */
package com.calderex.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class EcardActivity$$ViewBinder<T extends EcardActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tv_ecard_desc = finder.castView(finder.findRequiredView(source, R.id.tv_ecard_desc, "field 'tv_ecard_desc'"), R.id.tv_ecard_desc, "field 'tv_ecard_desc'");
    target.activity_ecard_list = finder.castView(finder.findRequiredView(source, R.id.activity_ecard_list, "field 'activity_ecard_list'"), R.id.activity_ecard_list, "field 'activity_ecard_list'");
    // One lookup serves both the tv_ecard_btn field and its selectEcardBtn listener. The
    // debouncing listener ignores taps that follow the previous one too closely.
    view = finder.findRequiredView(source, R.id.tv_ecard_btn, "field 'tv_ecard_btn' and method 'selectEcardBtn'");
    target.tv_ecard_btn = finder.castView(view, R.id.tv_ecard_btn, "field 'tv_ecard_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectEcardBtn();
      }
    });
    target.ll_ecard_btn = finder.castView(finder.findRequiredView(source, R.id.ll_ecard_btn, "field 'll_ecard_btn'"), R.id.ll_ecard_btn, "field 'll_ecard_btn'");
    target.no_ecard_img = finder.castView(finder.findRequiredView(source, R.id.no_ecard_img, "field 'no_ecard_img'"), R.id.no_ecard_img, "field 'no_ecard_img'");
    // no_ecard_text is filled from the no_coupon_tips id, not from an id that matches its name.
    target.no_ecard_text = finder.castView(finder.findRequiredView(source, R.id.no_coupon_tips, "field 'no_ecard_text'"), R.id.no_coupon_tips, "field 'no_ecard_text'");
    // The back button and the exchange row only get listeners and are not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.activity_ecard_back_btn, "method 'finishEcardPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishEcardPage();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ecard_exchange, "method 'exchangeEcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeEcard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_ecard_desc = null;
    target.activity_ecard_list = null;
    target.tv_ecard_btn = null;
    target.ll_ecard_btn = null;
    target.no_ecard_img = null;
    target.no_ecard_text = null;
  }
}

/*
 * Connects GiftCouponActivity's layout to its fields and handlers. bind looks up each view by id
 * in the source and casts it into the matching target field. It also attaches listeners that
 * forward taps on the invite and back buttons, and edits in the share text box, to the target's
 * methods. unbind clears the five view fields.
 */
package com.calderex.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class GiftCouponActivity$$ViewBinder<T extends GiftCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id looked up here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.card_all, "field 'card_images'");
    target.card_images = finder.castView(view, R.id.card_all, "field 'card_images'");
    view = finder.findRequiredView(source, R.id.image_card, "field 'big_image'");
    target.big_image = finder.castView(view, R.id.image_card, "field 'big_image'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.invite, "method 'invite'");
    // DebouncingOnClickListener drops a click that arrives right after one it already handled, so
    // a quick double tap calls invite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.invite();
      }
    });
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishSelf();
      }
    });
    view = finder.findRequiredView(source, R.id.share_text, "method 'OnTextChange'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only this callback forwards, passing its arguments in the same order; the before and after
      // callbacks do nothing.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChange(p0, p1, p2, p3);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
  }

  /**
   * Clears only the field references; the listeners installed in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.card_images = null;
    target.big_image = null;
    target.tip = null;
    target.priceText = null;
  }
}

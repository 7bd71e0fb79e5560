/*
 * Puts BindEntitycardActivity's views into its fields through ButterKnife's Finder. bind looks up
 * four required views by id: the back button, the bind button and the card and password fields.
 * Clicks on the back button call finishBind, and clicks on the bind button call bindEntityCard.
 * unbind nulls all four fields so the activity no longer holds the views, and bind must run before
 * any field is read.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BindEntitycardActivity$$ViewBinder<T extends BindEntitycardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, 2131493062, "field 'activity_bingcard_back_btn' and method 'finishBind'");
    target.activity_bingcard_back_btn = finder.castView(view, 2131493062, "field 'activity_bingcard_back_btn'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap finishes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishBind();
      }
    });
    view = finder.findRequiredView(source, 2131493066, "field 'bindcard_bind_btn' and method 'bindEntityCard'");
    target.bindcard_bind_btn = finder.castView(view, 2131493066, "field 'bindcard_bind_btn'");
    // Debouncing here keeps a fast double tap from sending two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bindEntityCard();
      }
    });
    view = finder.findRequiredView(source, 2131493064, "field 'activity_bindcard_card'");
    target.activity_bindcard_card = finder.castView(view, 2131493064, "field 'activity_bindcard_card'");
    view = finder.findRequiredView(source, 2131493065, "field 'activity_bindcard_pass'");
    target.activity_bindcard_pass = finder.castView(view, 2131493065, "field 'activity_bindcard_pass'");
  }

  @Override public void unbind(T target) {
    target.activity_bingcard_back_btn = null;
    target.bindcard_bind_btn = null;
    target.activity_bindcard_card = null;
    target.activity_bindcard_pass = null;
  }
}

/*
 * Connects the appraise screen's views to AppraiseShowActivity through ButterKnife: bind looks up
 * the list view, casts it into lv_show_appraise, and sets a debounced click on the back view that
 * calls finishPage.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.XListView;

public class AppraiseShowActivity$$ViewBinder<T extends AppraiseShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493048, "field 'lv_show_appraise'");
    target.lv_show_appraise = finder.castView(view, 2131493048, "field 'lv_show_appraise'");
    view = finder.findRequiredView(source, 2131493047, "method 'finishPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finishPage();
      }
    });
  }

  /**
   * Clears only the field; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.lv_show_appraise = null;
  }
}

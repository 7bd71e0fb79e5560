/*
 * Wires the views of SearchPriceActivity into its fields: each view is looked up in the source by
 * the id given and cast to the field's type, with the quoted field name used in the failure
 * message when a view is absent. The cancel view also gets a click listener that calls goBack, and
 * unbind sets the same four fields back to null.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.CleanEditText;

public class SearchPriceActivity$$ViewBinder<T extends SearchPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493294, "field 'tv_cancle_search_price' and method 'goBack'");
    target.tv_cancle_search_price = finder.castView(view, 2131493294, "field 'tv_cancle_search_price'");
    // The listener goes on the view just stored as tv_cancle_search_price. A debouncing listener
    // drops a second click that comes in right after the first, so goBack does not run twice from
    // a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) { 
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, 2131493295, "field 'et_search_word'");
    target.et_search_word = finder.castView(view, 2131493295, "field 'et_search_word'");
    view = finder.findRequiredView(source, 2131493296, "field 'tv_search_none'");
    target.tv_search_none = finder.castView(view, 2131493296, "field 'tv_search_none'");
    view = finder.findRequiredView(source, 2131493303, "field 'lv_price_search_result'");
    target.lv_price_search_result = finder.castView(view, 2131493303, "field 'lv_price_search_result'");
  }

  /**
   * unbind clears only the fields; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.tv_cancle_search_price = null;
    target.et_search_word = null;
    target.tv_search_none = null;
    target.lv_price_search_result = null;
  }
}

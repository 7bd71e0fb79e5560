/*
 * Connects the price list screen's view fields and its back button to views found by id in a
 * source. bind looks up every view as required, casts it when the field type is narrower than
 * View, and assigns it to the target. It also gives the back view a click listener that calls the
 * target's back method. unbind clears the seven fields and nothing else.
 */
package com.calderex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.CustomTabIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class LuxuryPriceListActivity$$ViewBinder<T extends LuxuryPriceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error reported when the view is absent.
    view = finder.findRequiredView(source, 2131493158, "field 'content'");
    // content and titlebar are declared as plain View, so they are assigned without a cast.
    target.content = view;
    view = finder.findRequiredView(source, 2131493159, "field 'tabIndicator'");
    // castView converts to the field's declared type and reuses the id and description in any
    // error.
    target.tabIndicator = finder.castView(view, 2131493159, "field 'tabIndicator'");
    view = finder.findRequiredView(source, 2131493160, "field 'tabLine'");
    target.tabLine = finder.castView(view, 2131493160, "field 'tabLine'");
    view = finder.findRequiredView(source, 2131493161, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131493161, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131494081, "field 'title'");
    target.title = finder.castView(view, 2131494081, "field 'title'");
    view = finder.findRequiredView(source, 2131493157, "field 'titlebar'");
    target.titlebar = view;
    view = finder.findRequiredView(source, 2131493970, "field 'orderLuxury'");
    target.orderLuxury = finder.castView(view, 2131493970, "field 'orderLuxury'");
    view = finder.findRequiredView(source, 2131494080, "method 'back'");
    // The debouncing listener ignores a click that follows a handled one too closely, so a quick
    // double tap calls back once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only field references are cleared here; the listener set on the back view stays attached.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.tabIndicator = null;
    target.tabLine = null;
    target.viewPager = null;
    target.title = null;
    target.titlebar = null;
    target.orderLuxury = null;
  }
}

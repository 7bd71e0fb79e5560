/*
 * Looks up the pager and its page indicator by id in the source and casts them into the
 * FlawFlowActivity target's fields. unbind clears both fields, and no click listeners are
 * attached.
 */
package com.calderex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.viewpagerindicator.CirclePageIndicator;

public class FlawFlowActivity$$ViewBinder<T extends FlawFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493128, "field 'flaw_flow_viewpager'");
    target.flaw_flow_viewpager = (ViewPager) finder.castView(view, 2131493128, "field 'flaw_flow_viewpager'");
    view = finder.findRequiredView(source, 2131493129, "field 'flaw_flow_indicator'");
    target.flaw_flow_indicator = (CirclePageIndicator) finder.castView(view, 2131493129, "field 'flaw_flow_indicator'");
  }

  /**
   * Only the two fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.flaw_flow_viewpager = null;
    target.flaw_flow_indicator = null;
  }
}

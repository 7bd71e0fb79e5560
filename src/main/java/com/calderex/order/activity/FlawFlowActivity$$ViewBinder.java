/*
 * Wires FlawFlowActivity's pager and page indicator: bind finds each required view by id in source
 * and casts it into the target's field, failing if either id is absent from the layout. unbind
 * sets both fields back to null.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class FlawFlowActivity$$ViewBinder<T extends FlawFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flaw_flow_viewpager, "field 'flaw_flow_viewpager'");
    target.flaw_flow_viewpager = finder.castView(view, R.id.flaw_flow_viewpager, "field 'flaw_flow_viewpager'");
    view = finder.findRequiredView(source, R.id.flaw_flow_indicator, "field 'flaw_flow_indicator'");
    target.flaw_flow_indicator = finder.castView(view, R.id.flaw_flow_indicator, "field 'flaw_flow_indicator'");
  }

  @Override public void unbind(T target) {
    target.flaw_flow_viewpager = null;
    target.flaw_flow_indicator = null;
  }
}

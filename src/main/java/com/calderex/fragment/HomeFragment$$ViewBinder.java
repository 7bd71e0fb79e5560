/*
 * Wires HomeFragment's view fields and two click handlers to the views of an inflated layout, and
 * clears those fields again. bind looks up each view by resource id through ButterKnife's Finder,
 * casts it to the field's declared type and assigns it to the target. unbind nulls the same
 * sixteen fields. bind must run after the layout exists and before the fragment touches any of
 * these fields.
 */
package com.calderex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeFragment$$ViewBinder<T extends com.calderex.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the given description if the id is
    // absent, so every lookup here is mandatory and one missing view stops the whole bind.
    view = finder.findRequiredView(source, 2131493817, "field 'loction_text' and method 'toSelectCity'");
    // castView checks the view against the field's declared type and reports the description on a
    // mismatch, so changing a field's type requires the layout view to match it.
    target.loction_text = finder.castView(view, 2131493817, "field 'loction_text'");
    // The same view that fills loction_text also gets the click listener.
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSelectCity();
      }
    });
    view = finder.findRequiredView(source, 2131493900, "field 'home_banner_viewpager'");
    target.home_banner_viewpager = finder.castView(view, 2131493900, "field 'home_banner_viewpager'");
    view = finder.findRequiredView(source, 2131493901, "field 'home_banner_indicator'");
    target.home_banner_indicator = finder.castView(view, 2131493901, "field 'home_banner_indicator'");
    view = finder.findRequiredView(source, 2131493823, "field 'home_gv_middle'");
    target.home_gv_middle = finder.castView(view, 2131493823, "field 'home_gv_middle'");
    view = finder.findRequiredView(source, 2131493825, "field 'home_gv_high'");
    target.home_gv_high = finder.castView(view, 2131493825, "field 'home_gv_high'");
    view = finder.findRequiredView(source, 2131493831, "field 'home_gv_bottom'");
    target.home_gv_bottom = finder.castView(view, 2131493831, "field 'home_gv_bottom'");
    view = finder.findRequiredView(source, 2131493824, "field 'high_title_view'");
    target.high_title_view = finder.castView(view, 2131493824, "field 'high_title_view'");
    view = finder.findRequiredView(source, 2131493152, "field 'highLayout'");
    target.highLayout = finder.castView(view, 2131493152, "field 'highLayout'");
    view = finder.findRequiredView(source, 2131493826, "field 'tailor_title_layout'");
    target.tailor_title_layout = finder.castView(view, 2131493826, "field 'tailor_title_layout'");
    view = finder.findRequiredView(source, 2131493828, "field 'home_gv_tailor'");
    target.home_gv_tailor = finder.castView(view, 2131493828, "field 'home_gv_tailor'");
    view = finder.findRequiredView(source, 2131493827, "field 'tailor_title'");
    target.tailor_title = finder.castView(view, 2131493827, "field 'tailor_title'");
    view = finder.findRequiredView(source, 2131493834, "field 'home_appraise_list'");
    target.home_appraise_list = finder.castView(view, 2131493834, "field 'home_appraise_list'");
    view = finder.findRequiredView(source, 2131493822, "field 'common_title'");
    target.common_title = finder.castView(view, 2131493822, "field 'common_title'");
    view = finder.findRequiredView(source, 2131493821, "field 'common_title_layout'");
    target.common_title_layout = finder.castView(view, 2131493821, "field 'common_title_layout'");
    view = finder.findRequiredView(source, 2131493832, "field 'appraise_title_layout'");
    target.appraise_title_layout = finder.castView(view, 2131493832, "field 'appraise_title_layout'");
    view = finder.findRequiredView(source, 2131493829, "field 'func_title_layout'");
    target.func_title_layout = finder.castView(view, 2131493829, "field 'func_title_layout'");
    // The feedback button is looked up only to attach its listener. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, 2131493818, "method 'jumpFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpFeedback();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay on their views, and any later
   * read of these fields on the target sees null.
   */
  @Override public void unbind(T target) {
    target.loction_text = null;
    target.home_banner_viewpager = null;
    target.home_banner_indicator = null;
    target.home_gv_middle = null;
    target.home_gv_high = null;
    target.home_gv_bottom = null;
    target.high_title_view = null;
    target.highLayout = null;
    target.tailor_title_layout = null;
    target.home_gv_tailor = null;
    target.tailor_title = null;
    target.home_appraise_list = null;
    target.common_title = null;
    target.common_title_layout = null;
    target.appraise_title_layout = null;
    target.func_title_layout = null;
  }
}

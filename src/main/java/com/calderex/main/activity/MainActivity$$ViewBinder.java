/*
 * Looks up the three MainActivity views by resource id on the given source, casts each to its
 * field type and stores it on the target. unbind nulls the same three fields so the activity stops
 * holding the views. A missing view or a wrong type makes findRequiredView or castView fail, with
 * the quoted field name in the message.
 */
package com.calderex.main.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.uikit.view.NoSlideViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_main_mviewpager, "field 'activity_main_mviewpager'");
    target.activity_main_mviewpager = (NoSlideViewPager) finder.castView(view, R.id.activity_main_mviewpager, "field 'activity_main_mviewpager'");
    view = finder.findRequiredView(source, R.id.gv_main_tab, "field 'gv_main_tab'");
    target.gv_main_tab = (GridView) finder.castView(view, R.id.gv_main_tab, "field 'gv_main_tab'");
    view = finder.findRequiredView(source, R.id.main_contain, "field 'main_contain'");
    target.main_contain = (RelativeLayout) finder.castView(view, R.id.main_contain, "field 'main_contain'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind needs a matching null
   * here.
   */
  @Override public void unbind(T target) {
    target.activity_main_mviewpager = null;
    target.gv_main_tab = null;
    target.main_contain = null;
  }
}

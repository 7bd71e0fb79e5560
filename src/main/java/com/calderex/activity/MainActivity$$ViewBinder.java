/*
 * Binds three views of a MainActivity into its fields and clears them again. bind looks each view
 * up in the source by numeric id through the ButterKnife finder, casts it to the field's type and
 * stores it, and unbind sets the same three fields back to null.
 */
package com.calderex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.calderex.view.IntegralCircle;

public class MainActivity$$ViewBinder<T extends com.calderex.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // field is non-null once bind returns.
    view = (View) finder.findRequiredView(source, 2131493163, "field 'activity_main_mviewpager'");
    target.activity_main_mviewpager = (ViewPager) finder.castView(view, 2131493163, "field 'activity_main_mviewpager'");
    view = (View) finder.findRequiredView(source, 2131493165, "field 'gv_main_tab'");
    target.gv_main_tab = (GridView) finder.castView(view, 2131493165, "field 'gv_main_tab'");
    view = (View) finder.findRequiredView(source, 2131493166, "field 'login_integral_circle'");
    target.login_integral_circle = (IntegralCircle) finder.castView(view, 2131493166, "field 'login_integral_circle'");
  }

  @Override
  public void unbind(T target) {
    target.activity_main_mviewpager = null;
    target.gv_main_tab = null;
    target.login_integral_circle = null;
  }
}

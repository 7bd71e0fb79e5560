/*
 * Connects SplashActivity's background, ad image, skip label and launcher icon fields to the
 * inflated layout. bind finds each view by resource id in the source and casts it into the
 * matching field. unbind sets all four fields back to null.
 */
package com.calderex.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.launcher_bg, "field 'launcherBg'");
    target.launcherBg = finder.castView(view, R.id.launcher_bg, "field 'launcherBg'");
    view = finder.findRequiredView(source, R.id.launcher_ad, "field 'launcherAd'");
    target.launcherAd = finder.castView(view, R.id.launcher_ad, "field 'launcherAd'");
    view = finder.findRequiredView(source, R.id.launcher_skip, "field 'launcherSkip'");
    target.launcherSkip = finder.castView(view, R.id.launcher_skip, "field 'launcherSkip'");
    // Like the other lookups, this one fails if the layout lacks the id, and the error names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.launcher_icon, "field 'launcher_icon'");
    target.launcher_icon = finder.castView(view, R.id.launcher_icon, "field 'launcher_icon'");
  }

  @Override public void unbind(T target) {
    target.launcherBg = null;
    target.launcherAd = null;
    target.launcherSkip = null;
    target.launcher_icon = null;
  }
}

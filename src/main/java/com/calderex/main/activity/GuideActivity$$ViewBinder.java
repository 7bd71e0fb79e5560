/*
 * Connects GuideActivity's four view fields to the inflated layout and clears them again. bind
 * looks up each view by resource id in the given source, casts it to the field's type and assigns
 * it. unbind sets the same four fields to null.
 */
package com.calderex.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.uikit.view.FullScreenVideoView;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and puts the quoted field name in that error,
    // so all four ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.launcher_skip, "field 'launcher_skip'");
    target.launcher_skip = finder.castView(view, R.id.launcher_skip, "field 'launcher_skip'");
    view = finder.findRequiredView(source, R.id.videoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.videoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.guideIconTop, "field 'guideIconTop'");
    target.guideIconTop = finder.castView(view, R.id.guideIconTop, "field 'guideIconTop'");
    view = finder.findRequiredView(source, R.id.guideIconCenter, "field 'guideIconCenter'");
    target.guideIconCenter = finder.castView(view, R.id.guideIconCenter, "field 'guideIconCenter'");
  }

  @Override public void unbind(T target) {
    target.launcher_skip = null;
    target.mVideoView = null;
    target.guideIconTop = null;
    target.guideIconCenter = null;
  }
}

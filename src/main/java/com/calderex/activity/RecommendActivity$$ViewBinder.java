/*
 * Binds RecommendActivity's back button, tips text and share button to views in its layout. It
 * sends each one's clicks, through ButterKnife's debouncing listener, to recommendBack,
 * showRecommendTips and recommendToShare. findRequiredView throws if any of the three ids is
 * missing from the layout, and unbind nulls the same three fields.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493289, "field 'recommend_back_btn' and method 'recommendBack'");
    target.recommend_back_btn = finder.castView(view, 2131493289, "field 'recommend_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommendBack();
      }
    });
    // The tips text is clickable too; a tap on it opens the rules dialog.
    view = finder.findRequiredView(source, 2131493291, "field 'tv_recommend_tips' and method 'showRecommendTips'");
    target.tv_recommend_tips = finder.castView(view, 2131493291, "field 'tv_recommend_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showRecommendTips();
      }
    });
    view = finder.findRequiredView(source, 2131493292, "field 'recommend_friends_btn' and method 'recommendToShare'");
    target.recommend_friends_btn = finder.castView(view, 2131493292, "field 'recommend_friends_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommendToShare();
      }
    });
  }

  /**
   * Clears the fields so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.recommend_back_btn = null;
    target.tv_recommend_tips = null;
    target.recommend_friends_btn = null;
  }
}

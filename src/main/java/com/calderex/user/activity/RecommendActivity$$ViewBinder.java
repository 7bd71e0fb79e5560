/*
 * Binds the referral screen's six views to RecommendActivity fields and attaches click handlers
 * for the back button, the tips text and the share button. Each view is found by id in source,
 * cast to its field type and assigned. Three of them also get a debounced listener that calls the
 * matching target method. unbind nulls all six fields, while the listeners set here stay on the
 * views.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = (View) finder.findRequiredView(source, R.id.recommend_back_btn, "field 'recommend_back_btn' and method 'recommendBack'");
    target.recommend_back_btn = (ImageView) finder.castView(view, R.id.recommend_back_btn, "field 'recommend_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommendBack();
      }
    });
    // The tips text acts as a button here; a tap opens the rules dialog through showRecommendTips.
    view = (View) finder.findRequiredView(source, R.id.tv_recommend_tips, "field 'tv_recommend_tips' and method 'showRecommendTips'");
    target.tv_recommend_tips = (TextView) finder.castView(view, R.id.tv_recommend_tips, "field 'tv_recommend_tips'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showRecommendTips();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recommend_friends_btn, "field 'recommend_friends_btn' and method 'recommendToShare'");
    target.recommend_friends_btn = (Button) finder.castView(view, R.id.recommend_friends_btn, "field 'recommend_friends_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recommendToShare();
      }
    });
    // The last three views are display-only. RecommendActivity fills them from the page-content
    // reply, and they have no click handling.
    view = (View) finder.findRequiredView(source, R.id.recommend_mail, "field 'recommend_mail'");
    target.recommend_mail = (ImageView) finder.castView(view, R.id.recommend_mail, "field 'recommend_mail'");
    view = (View) finder.findRequiredView(source, R.id.iv_recommend_top, "field 'iv_recommend_top'");
    target.iv_recommend_top = (ImageView) finder.castView(view, R.id.iv_recommend_top, "field 'iv_recommend_top'");
    view = (View) finder.findRequiredView(source, R.id.tv_invite_text, "field 'tv_invite_text'");
    target.tv_invite_text = (TextView) finder.castView(view, R.id.tv_invite_text, "field 'tv_invite_text'");
  }

  @Override public void unbind(T target) {
    target.recommend_back_btn = null;
    target.tv_recommend_tips = null;
    target.recommend_friends_btn = null;
    target.recommend_mail = null;
    target.iv_recommend_top = null;
    target.tv_invite_text = null;
  }
}

/*
 * Binds HomeFragment's view fields and click handlers to its inflated layout through ButterKnife's
 * Finder. bind looks up each view by resource id, casts it to the field's declared type where
 * needed and stores it on the target. The two click handlers forward to target.toSelectCity and
 * target.showComment. unbind nulls the same fields, so the fragment can only rely on them between
 * a bind and the next unbind.
 */
package com.calderex.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.uikit.viewpagerindicator.AutoScrollViewPager;
import com.calderex.uikit.viewpagerindicator.CirclePageIndicator;
import com.calderex.uikit.viewpagerindicator.LoopViewPager;
import com.handmark.pulltorefresh.library.fade.FadePullToRefreshScrollView;

/**
 * T is bounded by HomeFragment so this binder can write the fragment's package-private fields
 * directly, which is why it must live in the same package as the fragment.
 */
public class HomeFragment$$ViewBinder<T extends com.calderex.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, and
   * castView throws on a type mismatch. Both use the quoted description to name the field or
   * method in the message, so a layout change that drops or retypes a view fails here at bind
   * time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment overwrites it, so a click listener
    // has to be attached before the next lookup replaces the reference.
    View view;
    // Plain View fields such as this divider need no cast; only fields with a narrower type go
    // through castView.
    view = finder.findRequiredView(source, R.id.fastDivider, "field 'fastDiliver'");
    target.fastDiliver = view;
    view = finder.findRequiredView(source, R.id.fastTitle, "field 'fastTitle'");
    target.fastTitle = (TextView) finder.castView(view, R.id.fastTitle, "field 'fastTitle'");
    // The id fastType fills the field fastGridView, so the id and field names differ here; search
    // by id when tracing a layout change to this grid.
    view = finder.findRequiredView(source, R.id.fastType, "field 'fastGridView'");
    target.fastGridView = (ExpandableHeightGridView) finder.castView(view, R.id.fastType, "field 'fastGridView'");
    view = finder.findRequiredView(source, R.id.homeRlBar, "field 'homeRlBar'");
    target.homeRlBar = (RelativeLayout) finder.castView(view, R.id.homeRlBar, "field 'homeRlBar'");
    // homeCityName is both a stored field and a click target, so its description names the field
    // and the method, and the listener below is attached to this same view.
    view = finder.findRequiredView(source, R.id.homeCityName, "field 'homeCityName' and method 'toSelectCity'");
    target.homeCityName = (TextView) finder.castView(view, R.id.homeCityName, "field 'homeCityName'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap opens the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSelectCity();
      }
    });
    // This scroll view later receives headView as its header and a custom loading view in the
    // fragment's onCreateView.
    view = finder.findRequiredView(source, R.id.homeScrollfadeview, "field 'homeScrollfadeview'");
    target.homeScrollfadeview = (FadePullToRefreshScrollView) finder.castView(view, R.id.homeScrollfadeview, "field 'homeScrollfadeview'");
    view = finder.findRequiredView(source, R.id.fade_head, "field 'headView'");
    target.headView = view;
    view = finder.findRequiredView(source, R.id.homeBannerViewpager, "field 'homeBannerViewpager'");
    target.homeBannerViewpager = (AutoScrollViewPager) finder.castView(view, R.id.homeBannerViewpager, "field 'homeBannerViewpager'");
    view = finder.findRequiredView(source, R.id.homeIndicator, "field 'homeIndicator'");
    target.homeIndicator = (CirclePageIndicator) finder.castView(view, R.id.homeIndicator, "field 'homeIndicator'");
    view = finder.findRequiredView(source, R.id.homeUnderBannerViewpager, "field 'homeUnderBannerViewpager'");
    target.homeUnderBannerViewpager = (AutoScrollViewPager) finder.castView(view, R.id.homeUnderBannerViewpager, "field 'homeUnderBannerViewpager'");
    view = finder.findRequiredView(source, R.id.commonTitle, "field 'commonTitle'");
    target.commonTitle = (TextView) finder.castView(view, R.id.commonTitle, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.homeCommonType, "field 'homeCommonType'");
    target.homeCommonType = (ExpandableHeightGridView) finder.castView(view, R.id.homeCommonType, "field 'homeCommonType'");
    view = finder.findRequiredView(source, R.id.homeSpecialType, "field 'homeSpecialType'");
    target.homeSpecialType = (ExpandableHeightGridView) finder.castView(view, R.id.homeSpecialType, "field 'homeSpecialType'");
    view = finder.findRequiredView(source, R.id.luxuryTitle, "field 'luxuryTitle'");
    target.luxuryTitle = (TextView) finder.castView(view, R.id.luxuryTitle, "field 'luxuryTitle'");
    view = finder.findRequiredView(source, R.id.homeLuxuryType, "field 'homeLuxuryType'");
    target.homeLuxuryType = (ExpandableHeightGridView) finder.castView(view, R.id.homeLuxuryType, "field 'homeLuxuryType'");
    view = finder.findRequiredView(source, R.id.otherTitle, "field 'otherTitle'");
    target.otherTitle = (TextView) finder.castView(view, R.id.otherTitle, "field 'otherTitle'");
    view = finder.findRequiredView(source, R.id.homeOtherType, "field 'homeOtherType'");
    target.homeOtherType = (ExpandableHeightGridView) finder.castView(view, R.id.homeOtherType, "field 'homeOtherType'");
    view = finder.findRequiredView(source, R.id.activityTitle, "field 'activityTitle'");
    target.activityTitle = (TextView) finder.castView(view, R.id.activityTitle, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.homeActivityType, "field 'homeActivityType'");
    target.homeActivityType = (RelativeLayout) finder.castView(view, R.id.homeActivityType, "field 'homeActivityType'");
    view = finder.findRequiredView(source, R.id.homeFunctionType, "field 'homeFunctionType'");
    target.homeFunctionType = (ExpandableHeightGridView) finder.castView(view, R.id.homeFunctionType, "field 'homeFunctionType'");
    view = finder.findRequiredView(source, R.id.homeCommentTypeContainer, "field 'homeCommentTypeContainer'");
    target.homeCommentTypeContainer = (LoopViewPager) finder.castView(view, R.id.homeCommentTypeContainer, "field 'homeCommentTypeContainer'");
    view = finder.findRequiredView(source, R.id.homeFlComment, "field 'homeFlComment'");
    target.homeFlComment = (FrameLayout) finder.castView(view, R.id.homeFlComment, "field 'homeFlComment'");
    view = finder.findRequiredView(source, R.id.homeCommentBg, "field 'homeCommentBg'");
    target.homeCommentBg = (ImageView) finder.castView(view, R.id.homeCommentBg, "field 'homeCommentBg'");
    view = finder.findRequiredView(source, R.id.homeSpecialTypeDivider, "field 'homeSpecialTypeDivider'");
    target.homeSpecialTypeDivider = view;
    view = finder.findRequiredView(source, R.id.luxuryTitleDivider, "field 'luxuryTitleDivider'");
    target.luxuryTitleDivider = view;
    view = finder.findRequiredView(source, R.id.otherTitleDivider, "field 'otherTitleDivider'");
    target.otherTitleDivider = view;
    view = finder.findRequiredView(source, R.id.activityTitleDivider, "field 'activityTitleDivider'");
    target.activityTitleDivider = view;
    view = finder.findRequiredView(source, R.id.homeFunctionTypeDivider, "field 'homeFunctionTypeDivider'");
    target.homeFunctionTypeDivider = view;
    // homeCommentShowMore has only a method binding, so no field is stored for it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.homeCommentShowMore, "method 'showComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showComment();
      }
    });
  }

  /**
   * Nulls each of the 28 fields bind assigned, in the same order. Fragment code that runs after
   * this, such as setUserVisibleHint, has to check these fields for null.
   */
  @Override
  public void unbind(T target) {
    target.fastDiliver = null;
    target.fastTitle = null;
    target.fastGridView = null;
    target.homeRlBar = null;
    target.homeCityName = null;
    target.homeScrollfadeview = null;
    target.headView = null;
    target.homeBannerViewpager = null;
    target.homeIndicator = null;
    target.homeUnderBannerViewpager = null;
    target.commonTitle = null;
    target.homeCommonType = null;
    target.homeSpecialType = null;
    target.luxuryTitle = null;
    target.homeLuxuryType = null;
    target.otherTitle = null;
    target.homeOtherType = null;
    target.activityTitle = null;
    target.homeActivityType = null;
    target.homeFunctionType = null;
    target.homeCommentTypeContainer = null;
    target.homeFlComment = null;
    target.homeCommentBg = null;
    target.homeSpecialTypeDivider = null;
    target.luxuryTitleDivider = null;
    target.otherTitleDivider = null;
    target.activityTitleDivider = null;
    target.homeFunctionTypeDivider = null;
  }
}

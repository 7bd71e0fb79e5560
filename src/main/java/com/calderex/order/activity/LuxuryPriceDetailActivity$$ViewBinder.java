/*
 * Connects LuxuryPriceDetailActivity's view fields to its inflated layout. bind looks up each id
 * in source through the finder. Where a field's declared type is narrower than View, it casts the
 * view to that type before storing it on target. It then attaches a click handler to the header
 * back button that calls target.back(). unbind sets the same eighteen fields back to null. bind
 * needs the layout already in place, since every lookup is a required one.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class LuxuryPriceDetailActivity$$ViewBinder<T extends LuxuryPriceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a quoted description of the field, which the finder uses in its error when
   * the id cannot be found. Keep those strings in step with the field they fill.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout lacks the id, so removing a view from the
    // layout means removing its entry here too.
    view = finder.findRequiredView(source, R.id.scroll_fadeview, "field 'scrollFadeView'");
    target.scrollFadeView = finder.castView(view, R.id.scroll_fadeview, "field 'scrollFadeView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'bar'");
    // bar, headView, serverFlowCon, serverFeatureCon and maintainCon are declared as plain View,
    // so they are stored without castView.
    target.bar = view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.fade_head, "field 'headView'");
    target.headView = view;
    view = finder.findRequiredView(source, R.id.luxury_detail_clothes_container, "field 'clothesGroupCon'");
    target.clothesGroupCon = finder.castView(view, R.id.luxury_detail_clothes_container, "field 'clothesGroupCon'");
    view = finder.findRequiredView(source, R.id.luxury_detail_clothes_group, "field 'clothesGroup'");
    target.clothesGroup = finder.castView(view, R.id.luxury_detail_clothes_group, "field 'clothesGroup'");
    view = finder.findRequiredView(source, R.id.luxury_detail_group_time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.luxury_detail_group_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.luxury_detail_serverflow_container, "field 'serverFlowCon'");
    target.serverFlowCon = view;
    view = finder.findRequiredView(source, R.id.luxury_serverflow_imgs, "field 'serverFlowImgs'");
    target.serverFlowImgs = finder.castView(view, R.id.luxury_serverflow_imgs, "field 'serverFlowImgs'");
    view = finder.findRequiredView(source, R.id.luxury_serverflow_texts, "field 'serverFlowTexts'");
    target.serverFlowTexts = finder.castView(view, R.id.luxury_serverflow_texts, "field 'serverFlowTexts'");
    view = finder.findRequiredView(source, R.id.luxury_detail_serverfeature_container, "field 'serverFeatureCon'");
    target.serverFeatureCon = view;
    view = finder.findRequiredView(source, R.id.luxury_detail_serverfeature, "field 'serverFeature'");
    target.serverFeature = finder.castView(view, R.id.luxury_detail_serverfeature, "field 'serverFeature'");
    view = finder.findRequiredView(source, R.id.luxury_detail_maintain_container, "field 'maintainCon'");
    target.maintainCon = view;
    view = finder.findRequiredView(source, R.id.luxury_detail_maintain, "field 'maintain'");
    target.maintain = finder.castView(view, R.id.luxury_detail_maintain, "field 'maintain'");
    view = finder.findRequiredView(source, R.id.luxury_detail_exmaple_container, "field 'exmapleCon'");
    target.exmapleCon = finder.castView(view, R.id.luxury_detail_exmaple_container, "field 'exmapleCon'");
    view = finder.findRequiredView(source, R.id.luxury_banner_viewpager, "field 'bannerViewpager'");
    target.bannerViewpager = finder.castView(view, R.id.luxury_banner_viewpager, "field 'bannerViewpager'");
    view = finder.findRequiredView(source, R.id.luxury_banner_indicator, "field 'bannerIndicator'");
    target.bannerIndicator = finder.castView(view, R.id.luxury_banner_indicator, "field 'bannerIndicator'");
    view = finder.findRequiredView(source, R.id.btn_order_luxury, "field 'orderLuxury'");
    target.orderLuxury = finder.castView(view, R.id.btn_order_luxury, "field 'orderLuxury'");
    // The back button has no field. It is looked up only to attach the listener, and
    // DebouncingOnClickListener collapses rapid repeat taps so back() is not triggered twice in a
    // row.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listener set in bind stays attached to the back
   * button's view.
   */
  @Override public void unbind(T target) {
    target.scrollFadeView = null;
    target.bar = null;
    target.title = null;
    target.headView = null;
    target.clothesGroupCon = null;
    target.clothesGroup = null;
    target.timeText = null;
    target.serverFlowCon = null;
    target.serverFlowImgs = null;
    target.serverFlowTexts = null;
    target.serverFeatureCon = null;
    target.serverFeature = null;
    target.maintainCon = null;
    target.maintain = null;
    target.exmapleCon = null;
    target.bannerViewpager = null;
    target.bannerIndicator = null;
    target.orderLuxury = null;
  }
}

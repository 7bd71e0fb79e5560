/*
 * Wires the price-detail screen's views to the activity's fields and its back control to the
 * activity's back() method, and clears those fields again later. bind looks up each id in source
 * through the Finder and stores the view in the matching field. It also attaches a click listener
 * to the back view. unbind sets the same fields to null so the activity stops holding the views.
 * bind must run before the activity touches any of these fields.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.R;
import com.viewpagerindicator.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class LuxuryPriceDetailActivity$$ViewBinder<T extends com.calderex.activity.LuxuryPriceDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each findRequiredView call fails with an
        // error naming the field if the id is absent, so all fifteen fields and the back view must
        // exist in the layout.
        View view;
            view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
            target.title = finder.castView(view, R.id.title, "field 'title'");
            view = (View) finder.findRequiredView(source, R.id.clothes_group_con, "field 'clothesGroupCon'");
            target.clothesGroupCon = finder.castView(view, R.id.clothes_group_con, "field 'clothesGroupCon'");
            view = (View) finder.findRequiredView(source, R.id.clothes_group, "field 'clothesGroup'");
            target.clothesGroup = finder.castView(view, R.id.clothes_group, "field 'clothesGroup'");
            view = (View) finder.findRequiredView(source, R.id.time_text, "field 'timeText'");
            target.timeText = finder.castView(view, R.id.time_text, "field 'timeText'");
            view = (View) finder.findRequiredView(source, R.id.server_flow_con, "field 'serverFlowCon'");
            // The container fields are declared as plain View, so the found view is stored without
            // the castView step.
            target.serverFlowCon = view;
            view = (View) finder.findRequiredView(source, R.id.server_flow_imgs, "field 'serverFlowImgs'");
            target.serverFlowImgs = finder.castView(view, R.id.server_flow_imgs, "field 'serverFlowImgs'");
            view = (View) finder.findRequiredView(source, R.id.server_flow_texts, "field 'serverFlowTexts'");
            target.serverFlowTexts = finder.castView(view, R.id.server_flow_texts, "field 'serverFlowTexts'");
            view = (View) finder.findRequiredView(source, R.id.server_feature_con, "field 'serverFeatureCon'");
            target.serverFeatureCon = view;
            view = (View) finder.findRequiredView(source, R.id.server_feature, "field 'serverFeature'");
            target.serverFeature = finder.castView(view, R.id.server_feature, "field 'serverFeature'");
            view = (View) finder.findRequiredView(source, R.id.maintain_con, "field 'maintainCon'");
            target.maintainCon = view;
            view = (View) finder.findRequiredView(source, R.id.maintain, "field 'maintain'");
            target.maintain = finder.castView(view, R.id.maintain, "field 'maintain'");
            view = (View) finder.findRequiredView(source, R.id.exmaple_con, "field 'exmapleCon'");
            target.exmapleCon = finder.castView(view, R.id.exmaple_con, "field 'exmapleCon'");
            view = (View) finder.findRequiredView(source, R.id.banner_viewpager, "field 'bannerViewpager'");
            target.bannerViewpager = finder.castView(view, R.id.banner_viewpager, "field 'bannerViewpager'");
            view = (View) finder.findRequiredView(source, R.id.banner_indicator, "field 'bannerIndicator'");
            target.bannerIndicator = finder.castView(view, R.id.banner_indicator, "field 'bannerIndicator'");
            view = (View) finder.findRequiredView(source, R.id.order_luxury, "field 'orderLuxury'");
            target.orderLuxury = finder.castView(view, R.id.order_luxury, "field 'orderLuxury'");
            view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
            // The debouncing listener drops taps that follow one it has just handled, so a quick
            // double tap on back does not call back() twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.back();
                }
            });
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order, so views are not held after unbind.
        // The back view was never stored in a field, so there is nothing to clear for it.
        target.title = null;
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

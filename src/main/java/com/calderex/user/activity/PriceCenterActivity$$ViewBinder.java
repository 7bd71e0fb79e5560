/*
 * Binds the price list screen's views to fields of a PriceCenterActivity and wires its search icon
 * and back button to methods on that activity. bind looks up each view in source by resource id,
 * casts it to the field's type and stores it on the target. unbind clears the same four fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.google.android.material.tabs.TabLayout;

public class PriceCenterActivity$$ViewBinder<T extends PriceCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, naming the field from this
    // description string. A layout missing any of these views therefore stops binding at that
    // point.
    view = (View) finder.findRequiredView(source, R.id.price_center_title, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.price_center_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, R.id.tl_price_center, "field 'tl_price_center'");
    target.tl_price_center = (TabLayout) finder.castView(view, R.id.tl_price_center, "field 'tl_price_center'");
    view = (View) finder.findRequiredView(source, R.id.viewpager_price_center, "field 'viewpager_price_center'");
    target.viewpager_price_center = (ViewPager) finder.castView(view, R.id.viewpager_price_center, "field 'viewpager_price_center'");
    view = (View) finder.findRequiredView(source, R.id.iv_search_word_price, "field 'iv_search_word_price' and method 'toSearchPage'");
    target.iv_search_word_price = (ImageView) finder.castView(view, R.id.iv_search_word_price, "field 'iv_search_word_price'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSearchPage();
      }
    });
    // The back button is only wired to a method and never stored in a field, which is why unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.price_back_btn, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.tl_price_center = null;
    target.viewpager_price_center = null;
    target.iv_search_word_price = null;
  }
}

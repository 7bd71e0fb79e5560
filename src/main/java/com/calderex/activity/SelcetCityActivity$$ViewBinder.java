/*
 * Attaches the views of SelcetCityActivity's layout to its fields and wires their clicks to its
 * methods. bind looks each view up by id through the Finder, casts it into the matching field and,
 * for five of them, adds a listener that calls the activity method. unbind clears the same nine
 * fields. bind must run before the activity touches these fields, and after unbind they are null
 * again.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.citylist.widget.ContactListViewImpl;

public class SelcetCityActivity$$ViewBinder<T extends SelcetCityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent from source, so every
   * one of these views must exist in the layout. The quoted string only names the field and method
   * in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493305, "field 'll_select_city' and method 'toFinishCityListSelf'");
    target.ll_select_city = finder.castView(view, 2131493305, "field 'll_select_city'");
    // DebouncingOnClickListener drops further clicks until the main thread runs the reset it
    // posts, so a quick double tap reaches toFinishCityListSelf once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishCityListSelf();
      }
    });
    // The title and tips views become fields only, with no listener.
    view = finder.findRequiredView(source, 2131493308, "field 'location_city_text_title'");
    target.location_city_text_title = finder.castView(view, 2131493308, "field 'location_city_text_title'");
    view = finder.findRequiredView(source, 2131493310, "field 'location_city_text' and method 'locationCityListener'");
    target.location_city_text = finder.castView(view, 2131493310, "field 'location_city_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationCityListener();
      }
    });
    view = finder.findRequiredView(source, 2131493311, "field 'location_city_text_tips'");
    target.location_city_text_tips = finder.castView(view, 2131493311, "field 'location_city_text_tips'");
    // Each of the four hot-city views forwards to its own handler in the activity.
    view = finder.findRequiredView(source, 2131493299, "field 'tv_hot_city_beijing' and method 'hotCityBJListener'");
    target.tv_hot_city_beijing = finder.castView(view, 2131493299, "field 'tv_hot_city_beijing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCityBJListener();
      }
    });
    view = finder.findRequiredView(source, 2131493300, "field 'tv_hot_city_shanghai' and method 'hotCitySHListener'");
    target.tv_hot_city_shanghai = finder.castView(view, 2131493300, "field 'tv_hot_city_shanghai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCitySHListener();
      }
    });
    view = finder.findRequiredView(source, 2131493301, "field 'tv_hot_city_guangzhou' and method 'hotCityGZListener'");
    target.tv_hot_city_guangzhou = finder.castView(view, 2131493301, "field 'tv_hot_city_guangzhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCityGZListener();
      }
    });
    view = finder.findRequiredView(source, 2131493302, "field 'tv_hot_city_shenzhen' and method 'hotCitySZListener'");
    target.tv_hot_city_shenzhen = finder.castView(view, 2131493302, "field 'tv_hot_city_shenzhen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCitySZListener();
      }
    });
    // No listener is added here; the activity sets the list's item click listener itself in
    // onCreate.
    view = finder.findRequiredView(source, 2131493315, "field 'open_city_listview'");
    target.open_city_listview = finder.castView(view, 2131493315, "field 'open_city_listview'");
  }

  /**
   * Clears all nine bound fields; listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_select_city = null;
    target.location_city_text_title = null;
    target.location_city_text = null;
    target.location_city_text_tips = null;
    target.tv_hot_city_beijing = null;
    target.tv_hot_city_shanghai = null;
    target.tv_hot_city_guangzhou = null;
    target.tv_hot_city_shenzhen = null;
    target.open_city_listview = null;
  }
}

/*
 * Wires the views of a city-selection screen into its activity. bind looks up each required view
 * by id in the given source and stores it in the matching package-visible field of the target. It
 * also attaches debounced click listeners or a text watcher that call back into the target's
 * handler methods. unbind clears the same fields afterward. bind needs the target's layout already
 * inflated, because every lookup is required and reports its description string (naming the field
 * and method) when an id is missing.
 */
package com.calderex.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

/**
 * Generic over the activity type, so T's bound fields and handler methods must be reachable from
 * this package.
 */
public class SelectCityActivity$$ViewBinder<T extends com.calderex.user.activity.SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view variable is reused for every lookup, so each listener must be attached
    // right after its own lookup, before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.ll_select_city, "field 'll_select_city' and method 'toFinishCityListSelf'");
    target.ll_select_city = finder.castView(view, R.id.ll_select_city, "field 'll_select_city'");
    // The debouncing listener drops rapid repeat clicks, so a handler that finishes the screen
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toFinishCityListSelf();
      }
    });
    view = finder.findRequiredView(source, R.id.cityselect_title, "field 'cityselect_title'");
    target.cityselect_title = finder.castView(view, R.id.cityselect_title, "field 'cityselect_title'");
    view = finder.findRequiredView(source, R.id.location_city_text_title, "field 'location_city_text_title'");
    target.location_city_text_title = finder.castView(view, R.id.location_city_text_title, "field 'location_city_text_title'");
    // The located-city text is both a display and a button; its click goes to
    // locationCityListener, which decides what to do from the target's locationFlag.
    view = finder.findRequiredView(source, R.id.location_city_text, "field 'location_city_text' and method 'locationCityListener'");
    target.location_city_text = finder.castView(view, R.id.location_city_text, "field 'location_city_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationCityListener();
      }
    });
    view = finder.findRequiredView(source, R.id.location_city_text_tips, "field 'location_city_text_tips'");
    target.location_city_text_tips = finder.castView(view, R.id.location_city_text_tips, "field 'location_city_text_tips'");
    // Each of the four hot-city views gets a field and a click handler; the id, not the field
    // name, decides which view is found.
    view = finder.findRequiredView(source, R.id.tv_hot_city_beijing, "field 'tv_hot_city_beijing' and method 'hotCityBJListener'");
    target.tv_hot_city_beijing = finder.castView(view, R.id.tv_hot_city_beijing, "field 'tv_hot_city_beijing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCityBJListener();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot_city_shanghai, "field 'tv_hot_city_shanghai' and method 'hotCitySHListener'");
    target.tv_hot_city_shanghai = finder.castView(view, R.id.tv_hot_city_shanghai, "field 'tv_hot_city_shanghai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCitySHListener();
      }
    });
    // The hangzhou view is routed to hotCityGZListener.
    view = finder.findRequiredView(source, R.id.tv_hot_city_hangzhou, "field 'tv_hot_city_hangzhou' and method 'hotCityGZListener'");
    target.tv_hot_city_hangzhou = finder.castView(view, R.id.tv_hot_city_hangzhou, "field 'tv_hot_city_hangzhou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCityGZListener();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot_city_shenzhen, "field 'tv_hot_city_shenzhen' and method 'hotCitySZListener'");
    target.tv_hot_city_shenzhen = finder.castView(view, R.id.tv_hot_city_shenzhen, "field 'tv_hot_city_shenzhen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hotCitySZListener();
      }
    });
    view = finder.findRequiredView(source, R.id.open_city_listview, "field 'open_city_listview'");
    target.open_city_listview = finder.castView(view, R.id.open_city_listview, "field 'open_city_listview'");
    // Field names differ from their ids here: slide_select_ll fills linearLayout and no_city fills
    // imageView.
    view = finder.findRequiredView(source, R.id.slide_select_ll, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.slide_select_ll, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.no_city, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.no_city, "field 'imageView'");
    // The search box is bound as cleanEditText but cast to TextView to attach the watcher; only
    // onTextChanged is forwarded, with text, start, before and count in that order.
    view = finder.findRequiredView(source, R.id.search_city_edit, "field 'cleanEditText' and method 'OnTextChange'");
    target.cleanEditText = finder.castView(view, R.id.search_city_edit, "field 'cleanEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.search_city_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.search_city_list, "field 'recyclerView'");
  }

  /**
   * Clears every field assigned in bind; the listeners attached there stay on the views.
   */
  @Override public void unbind(T target) {
    target.ll_select_city = null;
    target.cityselect_title = null;
    target.location_city_text_title = null;
    target.location_city_text = null;
    target.location_city_text_tips = null;
    target.tv_hot_city_beijing = null;
    target.tv_hot_city_shanghai = null;
    target.tv_hot_city_hangzhou = null;
    target.tv_hot_city_shenzhen = null;
    target.open_city_listview = null;
    target.linearLayout = null;
    target.imageView = null;
    target.cleanEditText = null;
    target.recyclerView = null;
  }
}

/*
 * Connects a BuildinglListActivity to its layout. bind finds each required view by id, casts it
 * and stores it in the matching activity field. It attaches debouncing click listeners so the
 * delete icon calls deleteWords and the header back button calls toFinishTradingSelf. unbind sets
 * the five view fields to null, while the click listeners stay attached to their views.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BuildinglListActivity$$ViewBinder<T extends BuildinglListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.header_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.hotel_keyword, "field 'keywords'");
    target.keywords = finder.castView(view, R.id.hotel_keyword, "field 'keywords'");
    // The delete icon is used twice: it is kept in delBtn and the same view object gets the click
    // handler.
    view = finder.findRequiredView(source, R.id.delete_words, "field 'delBtn' and method 'deleteWords'");
    target.delBtn = finder.castView(view, R.id.delete_words, "field 'delBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.deleteWords();
      }
    });
    view = finder.findRequiredView(source, R.id.hotel_listView, "field 'hotelRecycler'");
    target.hotelRecycler = finder.castView(view, R.id.hotel_listView, "field 'hotelRecycler'");
    view = finder.findRequiredView(source, R.id.empty_stub, "field 'emptyStub'");
    target.emptyStub = finder.castView(view, R.id.empty_stub, "field 'emptyStub'");
    // The header back button gets only a click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishTradingSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toFinishTradingSelf();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.keywords = null;
    target.delBtn = null;
    target.hotelRecycler = null;
    target.emptyStub = null;
  }
}

/*
 * Connects PriceDetailActivity to its layout. bind finds each required view by id, stores six of
 * them in the activity's public fields, and attaches click handlers that call priceComplain,
 * goPriceInfo and back. The price-info and header-back views only get listeners and are not kept
 * as fields. unbind clears the six fields, but the listeners stay on the views.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class PriceDetailActivity$$ViewBinder<T extends PriceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_price_text, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.detail_price_text, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.price_item_number, "field 'clothNumber'");
    target.clothNumber = finder.castView(view, R.id.price_item_number, "field 'clothNumber'");
    view = finder.findRequiredView(source, R.id.price_detail_clothing_detail, "field 'listView'");
    target.listView = finder.castView(view, R.id.price_detail_clothing_detail, "field 'listView'");
    // The complain button is both stored and given a handler, so one lookup serves the field and
    // the method, as its description string says.
    view = finder.findRequiredView(source, R.id.price_complain_btn, "field 'complainBtn' and method 'priceComplain'");
    target.complainBtn = finder.castView(view, R.id.price_complain_btn, "field 'complainBtn'");
    // DebouncingOnClickListener ignores clicks until the main thread has handled the previous one,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.priceComplain();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.price_detail_clothing_detail_container, "field 'container'");
    target.container = finder.castView(view, R.id.price_detail_clothing_detail_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.price_info_btn, "method 'goPriceInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goPriceInfo();
      }
    });
    // The back button's only effect is the activity's back method; nothing is stored for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.totalPrice = null;
    target.clothNumber = null;
    target.listView = null;
    target.complainBtn = null;
    target.headerTitle = null;
    target.container = null;
  }
}

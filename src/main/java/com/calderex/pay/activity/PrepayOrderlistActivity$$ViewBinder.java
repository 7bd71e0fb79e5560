/*
 * Connects the prepay order-list screen's views to its activity. bind casts the RecyclerView and
 * total-money TextView into the activity's fields. It hooks the back and pay buttons to finishPage
 * and toPayPage through debounced click listeners. unbind nulls the two view fields but leaves the
 * listeners attached to their views.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class PrepayOrderlistActivity$$ViewBinder<T extends PrepayOrderlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_prepay_list, "field 'activity_prepay_list'");
    target.activity_prepay_list = finder.castView(view, R.id.activity_prepay_list, "field 'activity_prepay_list'");
    view = finder.findRequiredView(source, R.id.prepay_total_money, "field 'prepay_total_money'");
    target.prepay_total_money = finder.castView(view, R.id.prepay_total_money, "field 'prepay_total_money'");
    // findRequiredView throws when the id is absent, so the layout must contain both buttons for
    // binding to succeed.
    view = finder.findRequiredView(source, R.id.activity_prepay_back_btn, "method 'finishPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishPage();
      }
    });
    view = finder.findRequiredView(source, R.id.prepay_btn, "method 'toPayPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPayPage();
      }
    });
  }

  /**
   * Clearing these fields drops the activity's references to the views after the screen goes away.
   */
  @Override public void unbind(T target) {
    target.activity_prepay_list = null;
    target.prepay_total_money = null;
  }
}

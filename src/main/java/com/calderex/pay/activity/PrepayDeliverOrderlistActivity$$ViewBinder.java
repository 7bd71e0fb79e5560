/*
 * Connects the deliver-order prepay screen's views to its activity. bind finds the list and
 * total-money views by id and casts them into the activity's fields. It also attaches debounced
 * click listeners that call finishPage and toPayPage. unbind clears only the two view fields and
 * leaves the listeners on their views.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class PrepayDeliverOrderlistActivity$$ViewBinder<T extends PrepayDeliverOrderlistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_prepay_list, "field 'activity_prepay_list'");
    target.activity_prepay_list = finder.castView(view, R.id.activity_prepay_list, "field 'activity_prepay_list'");
    view = finder.findRequiredView(source, R.id.prepay_total_money, "field 'prepay_total_money'");
    target.prepay_total_money = finder.castView(view, R.id.prepay_total_money, "field 'prepay_total_money'");
    // findRequiredView throws if an id is missing from the inflated layout, so the back and pay
    // buttons must exist in any layout this activity uses.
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
   * Only the field references are nulled, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.activity_prepay_list = null;
    target.prepay_total_money = null;
  }
}

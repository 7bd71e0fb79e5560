/*
 * Connects the keep-trading screen's widgets to its layout. bind looks up each required view by
 * resource id in the source, casts it into the matching field on the activity, and sends clicks on
 * the cancel icon to finishKeepTrading. unbind clears the same five fields, so bind must run
 * before the fields are read, and after unbind they are all null.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.ExpandableHeightGridView;

public class KeepTradingActivity$$ViewBinder<T extends KeepTradingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493153, "field 'keep_high_title'");
    target.keep_high_title = finder.castView(view, 2131493153, "field 'keep_high_title'");
    // The cancel icon is both a bound field and a click source, so its lookup description names
    // both uses; a missing view is then reported against both.
    view = finder.findRequiredView(source, 2131493150, "field 'iv_cancle_keep_trading' and method 'finishKeepTrading'");
    target.iv_cancle_keep_trading = finder.castView(view, 2131493150, "field 'iv_cancle_keep_trading'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a burst of taps calls finishKeepTrading once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishKeepTrading();
      }
    });
    view = finder.findRequiredView(source, 2131493152, "field 'high_title_layout'");
    target.high_title_layout = finder.castView(view, 2131493152, "field 'high_title_layout'");
    view = finder.findRequiredView(source, 2131493151, "field 'gv_keep_trading_common'");
    target.gv_keep_trading_common = finder.castView(view, 2131493151, "field 'gv_keep_trading_common'");
    view = finder.findRequiredView(source, 2131493154, "field 'gv_keep_trading_luxury'");
    target.gv_keep_trading_luxury = finder.castView(view, 2131493154, "field 'gv_keep_trading_luxury'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views, so any later use of these
    // fields sees null.
    target.keep_high_title = null;
    target.iv_cancle_keep_trading = null;
    target.high_title_layout = null;
    target.gv_keep_trading_common = null;
    target.gv_keep_trading_luxury = null;
  }
}

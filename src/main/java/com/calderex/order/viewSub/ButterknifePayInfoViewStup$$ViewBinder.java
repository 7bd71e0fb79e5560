/*
 * Wires a ButterknifePayInfoViewStup to its views. bind looks up four views by id, casts them to
 * their list, TextView and RelativeLayout types, and writes them into the target's package-visible
 * fields; that access works only because both classes share a package. unbind clears those four
 * fields.
 */
package com.calderex.order.viewSub;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ExpandableListViewWithNoScrollbar;
import com.calderex.uikit.view.ListViewWithNoScrollbar;

public class ButterknifePayInfoViewStup$$ViewBinder<T extends ButterknifePayInfoViewStup>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.el_list_pay_info, "field 'el_list_pay_info'");
    finder.castView(view, R.id.el_list_pay_info, "field 'el_list_pay_info'");
    target.el_list_pay_info = (ExpandableListViewWithNoScrollbar) view;
    // One lookup serves both the field and the click handler, so the description names both; if
    // the view is missing, the error quotes that combined text.
    view = finder.findRequiredView(source, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money' and method 'showClothesPayTips'");
    finder.castView(view, R.id.tv_order_detail_really_money, "field 'tv_order_detail_really_money'");
    target.tv_order_detail_really_money = (TextView) view;
    // Debounced, so taps that arrive together call showClothesPayTips once rather than repeatedly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showClothesPayTips();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
    finder.castView(view, R.id.rl_order_pay_info, "field 'rl_order_pay_info'");
    target.rl_order_pay_info = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
    finder.castView(view, R.id.lv_pay_order_clothing_detail, "field 'lv_pay_order_clothing_detail'");
    target.lv_pay_order_clothing_detail = (ListViewWithNoScrollbar) view;
  }

  @Override public void unbind(T target) {
    target.el_list_pay_info = null;
    target.tv_order_detail_really_money = null;
    target.rl_order_pay_info = null;
    target.lv_pay_order_clothing_detail = null;
  }
}

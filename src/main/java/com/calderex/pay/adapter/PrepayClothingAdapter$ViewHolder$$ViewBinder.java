/*
 * Fills the five view fields of a PrepayClothingAdapter.ViewHolder from a row view, and clears
 * them again on unbind. bind looks up each id with findRequiredView, which fails with the quoted
 * field description if the layout lacks that view. castView then converts the found view to the
 * field's type.
 */
package com.calderex.pay.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class PrepayClothingAdapter$ViewHolder$$ViewBinder<T extends PrepayClothingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up in turn; target and source come from ButterKnife.bind, which here
   * passes the holder and its row view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prepay_order_detail_name, "field 'tv_prepay_order_detail_name'");
    target.tv_prepay_order_detail_name = finder.castView(view, R.id.tv_prepay_order_detail_name, "field 'tv_prepay_order_detail_name'");
    view = finder.findRequiredView(source, R.id.tv_prepay_order_detail_count, "field 'tv_prepay_order_detail_count'");
    target.tv_prepay_order_detail_count = finder.castView(view, R.id.tv_prepay_order_detail_count, "field 'tv_prepay_order_detail_count'");
    view = finder.findRequiredView(source, R.id.tv_prepay_order_detail_money, "field 'tv_prepay_order_detail_money'");
    target.tv_prepay_order_detail_money = finder.castView(view, R.id.tv_prepay_order_detail_money, "field 'tv_prepay_order_detail_money'");
    view = finder.findRequiredView(source, R.id.tv_prepay_order_money, "field 'tv_prepay_order_money'");
    target.tv_prepay_order_money = finder.castView(view, R.id.tv_prepay_order_money, "field 'tv_prepay_order_money'");
    view = finder.findRequiredView(source, R.id.iv_clothing_insure, "field 'iv_clothing_insure'");
    target.iv_clothing_insure = finder.castView(view, R.id.iv_clothing_insure, "field 'iv_clothing_insure'");
  }

  /**
   * Nulls the same five fields so the holder keeps no references to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_prepay_order_detail_name = null;
    target.tv_prepay_order_detail_count = null;
    target.tv_prepay_order_detail_money = null;
    target.tv_prepay_order_money = null;
    target.iv_clothing_insure = null;
  }
}

/*
 * Looks up each of the six views PlaceOrderTipDialog uses by id and stores it in the dialog's
 * field of the same role, and unbind clears those fields again. bind has to run after the layout
 * is set, because findRequiredView fails when an id is not in the view tree.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class PlaceOrderTipDialog$$ViewBinder<T extends PlaceOrderTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_root, "field 'fl_root'");
    target.fl_root = finder.castView(view, R.id.fl_root, "field 'fl_root'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'fl_content'");
    target.fl_content = finder.castView(view, R.id.fl_content, "field 'fl_content'");
    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");
    view = finder.findRequiredView(source, R.id.tv_content2, "field 'tv_content2'");
    target.tv_content2 = finder.castView(view, R.id.tv_content2, "field 'tv_content2'");
    // The confirm view is found by tv_btn_confim but stored in btn_confim; the dialog's onClick
    // switch matches on this id, not on the field name.
    view = finder.findRequiredView(source, R.id.tv_btn_confim, "field 'btn_confim'");
    target.btn_confim = finder.castView(view, R.id.tv_btn_confim, "field 'btn_confim'");
    view = finder.findRequiredView(source, R.id.title_image, "field 'title_image'");
    target.title_image = finder.castView(view, R.id.title_image, "field 'title_image'");
  }

  /**
   * Drops all six view references, so none of the bound views stays reachable through the target.
   */
  @Override public void unbind(T target) {
    target.fl_root = null;
    target.fl_content = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.btn_confim = null;
    target.title_image = null;
  }
}

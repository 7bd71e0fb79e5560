/*
 * Binds four DateTimeFragment view fields (the time grid, the notice list, the transport-type
 * label and its row) to layout views by id, with no click handlers. unbind nulls the same four
 * fields.
 */
package com.calderex.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class DateTimeFragment$$ViewBinder<T extends com.calderex.order.fragment.DateTimeFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when its id is missing, and castView casts the found view to the
    // declared field type.
    view = finder.findRequiredView(source, R.id.pop_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.pop_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.data_pick_notice, "field 'lv_notice'");
    target.lv_notice = finder.castView(view, R.id.data_pick_notice, "field 'lv_notice'");
    view = finder.findRequiredView(source, R.id.trans_type, "field 'trans_type'");
    target.trans_type = finder.castView(view, R.id.trans_type, "field 'trans_type'");
    view = finder.findRequiredView(source, R.id.trans_type_item, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.trans_type_item, "field 'linearLayout'");
  }

  /**
   * Clearing the fields drops the fragment's references to these views.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.lv_notice = null;
    target.trans_type = null;
    target.linearLayout = null;
  }
}

/*
 * Wires HotelAdapter.ViewHolder to its row layout. bind looks up the group header, title, distance
 * and address views by numeric id and casts each into its holder field, and unbind sets all four
 * fields to null.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class HotelAdapter$ViewHolder$$ViewBinder<T extends HotelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops binding with an error naming the field if any id is missing from the
   * row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493907, "field 'hotelGroup'");
    target.hotelGroup = finder.castView(view, 2131493907, "field 'hotelGroup'");
    view = finder.findRequiredView(source, 2131493910, "field 'hotelTitle'");
    target.hotelTitle = finder.castView(view, 2131493910, "field 'hotelTitle'");
    view = finder.findRequiredView(source, 2131493911, "field 'hotelDistance'");
    target.hotelDistance = finder.castView(view, 2131493911, "field 'hotelDistance'");
    view = finder.findRequiredView(source, 2131493912, "field 'hotelAddress'");
    target.hotelAddress = finder.castView(view, 2131493912, "field 'hotelAddress'");
  }

  @Override public void unbind(T target) {
    target.hotelGroup = null;
    target.hotelTitle = null;
    target.hotelDistance = null;
    target.hotelAddress = null;
  }
}

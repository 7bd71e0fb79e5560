/*
 * Connects the fragment's luxuryList field to the R.id.luxury_list ListView through ButterKnife's
 * finder, which fails if that view is missing from the layout.
 */
package com.calderex.order.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class LuxuryFragment$$ViewBinder<T extends com.calderex.order.fragment.LuxuryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.luxury_list, "field 'luxuryList'");
    target.luxuryList = (ListView) finder.castView(view, R.id.luxury_list, "field 'luxuryList'");
  }

  @Override public void unbind(T target) {
    // Clearing the field on unbind drops the fragment's reference to the old view tree.
    target.luxuryList = null;
  }
}

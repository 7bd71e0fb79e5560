/*
 * Binds LuxuryFragment's list from its layout into luxuryList, throwing with the quoted
 * description if the id is missing, and nulls the field again on unbind.
 */
package com.calderex.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calderex.R;

public class LuxuryFragment$$ViewBinder<T extends LuxuryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lst_luxury, "field 'luxuryList'");
    target.luxuryList = finder.castView(view, R.id.lst_luxury, "field 'luxuryList'");
  }

  @Override public void unbind(T target) {
    target.luxuryList = null;
  }
}

/*
 * Connects a FlawShowActivity to its views. bind finds the flaw name text, the flaw grid and the
 * title text by id and casts each into its field. It gives one more view a debounced click
 * listener that calls goBack. unbind clears the three fields.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.ExpandableHeightGridView;

public class FlawShowActivity$$ViewBinder<T extends FlawShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493131, "field 'tv_flaw_name'");
    target.tv_flaw_name = (TextView) finder.castView(view, 2131493131, "field 'tv_flaw_name'");
    view = finder.findRequiredView(source, 2131493132, "field 'gv_flaw_show'");
    target.gv_flaw_show = (ExpandableHeightGridView) finder.castView(view, 2131493132, "field 'gv_flaw_show'");
    view = finder.findRequiredView(source, 2131493092, "field 'tv_create_order_title'");
    target.tv_create_order_title = (TextView) finder.castView(view, 2131493092, "field 'tv_create_order_title'");
    // This view only gets the listener and is kept in no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, 2131493091, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_flaw_name = null;
    target.gv_flaw_show = null;
    target.tv_create_order_title = null;
  }
}

/*
 * Binds VipOpenActivity's views and click handlers from the layout by id, and clears the view
 * fields again on unbind. bind looks up each id with findRequiredView, casts it into the matching
 * target field, and attaches debounced click listeners that call openVip, back and rule. unbind
 * nulls only the six view fields and leaves the listeners on the views.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class VipOpenActivity$$ViewBinder<T extends VipOpenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings given to each lookup only name the field or method in the error raised
   * when an id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    // One view, open_vip_button, both fills open_button and receives the openVip listener, so the
    // listener is attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.open_vip_button, "field 'open_button' and method 'openVip'");
    target.open_button = finder.castView(view, R.id.open_vip_button, "field 'open_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openVip();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.container, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tag, "field 'open_button_tag'");
    target.open_button_tag = finder.castView(view, R.id.tag, "field 'open_button_tag'");
    view = finder.findRequiredView(source, R.id.right_tag, "field 'right_tag'");
    target.right_tag = finder.castView(view, R.id.right_tag, "field 'right_tag'");
    // The back button and the title are looked up only for their clicks, and no field keeps them.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.header_title, "method 'rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rule();
      }
    });
  }

  /**
   * The listeners set in bind stay on their views here.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.open_button = null;
    target.relativeLayout = null;
    target.header = null;
    target.open_button_tag = null;
    target.right_tag = null;
  }
}

/*
 * Wires the icon and text views of HomeFunctionTypeAdapter.ViewHolder for ButterKnife.bind. bind
 * finds each required id in the source view and casts it, and unbind clears both fields.
 */
package com.calderex.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class HomeFunctionTypeAdapter$ViewHolder$$ViewBinder<T extends HomeFunctionTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_function_item_icon, "field 'home_function_item_icon'");
    target.home_function_item_icon = finder.castView(view, R.id.home_function_item_icon, "field 'home_function_item_icon'");
    // The id home_function_item_text is stored in the field home_bottom_tv_item_text, and the
    // quoted description uses the field name.
    view = finder.findRequiredView(source, R.id.home_function_item_text, "field 'home_bottom_tv_item_text'");
    target.home_bottom_tv_item_text = finder.castView(view, R.id.home_function_item_text, "field 'home_bottom_tv_item_text'");
  }

  @Override
  public void unbind(T target) {
    target.home_function_item_icon = null;
    target.home_bottom_tv_item_text = null;
  }
}

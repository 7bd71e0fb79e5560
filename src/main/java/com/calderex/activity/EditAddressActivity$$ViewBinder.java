/*
 * Connects EditAddressActivity's view fields to the views found in the given source, and clears
 * them again. bind looks up each required view by its numeric id, casts it into the matching field
 * on the target, and attaches a click listener that calls finishEditAddress. unbind sets the same
 * fifteen fields back to null. bind has to run before the activity reads any of these fields, and
 * after unbind each of them is null again.
 */
package com.calderex.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.view.CleanEditText;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair fails with the quoted description when no view has that
   * id, or when the view found is not of the field's type. The activity's code can therefore
   * assume that every bound field is non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is stored in its field
    // straight after the cast.
    View view;
    view = finder.findRequiredView(source, 2131493107, "field 'title_bar'");
    target.title_bar = finder.castView(view, 2131493107, "field 'title_bar'");
    view = finder.findRequiredView(source, 2131493109, "field 'edit_address_titel'");
    target.edit_address_titel = finder.castView(view, 2131493109, "field 'edit_address_titel'");
    view = finder.findRequiredView(source, 2131493110, "field 'edit_address_save_btn'");
    target.edit_address_save_btn = finder.castView(view, 2131493110, "field 'edit_address_save_btn'");
    view = finder.findRequiredView(source, 2131493120, "field 'edit_address_name'");
    target.edit_address_name = finder.castView(view, 2131493120, "field 'edit_address_name'");
    view = finder.findRequiredView(source, 2131493122, "field 'tv_lady'");
    target.tv_lady = finder.castView(view, 2131493122, "field 'tv_lady'");
    view = finder.findRequiredView(source, 2131493123, "field 'tv_men'");
    target.tv_men = finder.castView(view, 2131493123, "field 'tv_men'");
    view = finder.findRequiredView(source, 2131493126, "field 'tel_edit'");
    target.tel_edit = finder.castView(view, 2131493126, "field 'tel_edit'");
    view = finder.findRequiredView(source, 2131493127, "field 'clear_btn_tel'");
    target.clear_btn_tel = finder.castView(view, 2131493127, "field 'clear_btn_tel'");
    view = finder.findRequiredView(source, 2131493116, "field 'edit_map_logo'");
    target.edit_map_logo = finder.castView(view, 2131493116, "field 'edit_map_logo'");
    view = finder.findRequiredView(source, 2131493117, "field 'edit_address_input_address'");
    target.edit_address_input_address = finder.castView(view, 2131493117, "field 'edit_address_input_address'");
    view = finder.findRequiredView(source, 2131493111, "field 'rl_city_area'");
    target.rl_city_area = finder.castView(view, 2131493111, "field 'rl_city_area'");
    view = finder.findRequiredView(source, 2131493112, "field 'tv_select_city'");
    target.tv_select_city = finder.castView(view, 2131493112, "field 'tv_select_city'");
    view = finder.findRequiredView(source, 2131493113, "field 'tv_select_area'");
    target.tv_select_area = finder.castView(view, 2131493113, "field 'tv_select_area'");
    view = finder.findRequiredView(source, 2131493119, "field 'address_street_edit'");
    target.address_street_edit = finder.castView(view, 2131493119, "field 'address_street_edit'");
    view = finder.findRequiredView(source, 2131493106, "field 'rl_edit_address'");
    target.rl_edit_address = finder.castView(view, 2131493106, "field 'rl_edit_address'");
    // This view is not kept in any field; only its click is wired. DebouncingOnClickListener
    // ignores repeated clicks that arrive before the first one has been handled, so a fast double
    // tap calls finishEditAddress once.
    view = finder.findRequiredView(source, 2131493108, "method 'finishEditAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // target is captured as final, so the listener calls the same activity instance that was
      // bound.
      @Override public void doClick(View p0) {
        target.finishEditAddress();
      }
    });
  }

  /**
   * Only the fields are cleared here. The click listener attached to the back view in bind stays
   * in place.
   */
  @Override public void unbind(T target) {
    target.title_bar = null;
    target.edit_address_titel = null;
    target.edit_address_save_btn = null;
    target.edit_address_name = null;
    target.tv_lady = null;
    target.tv_men = null;
    target.tel_edit = null;
    target.clear_btn_tel = null;
    target.edit_map_logo = null;
    target.edit_address_input_address = null;
    target.rl_city_area = null;
    target.tv_select_city = null;
    target.tv_select_area = null;
    target.address_street_edit = null;
    target.rl_edit_address = null;
  }
}

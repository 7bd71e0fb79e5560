/*
 * Attaches the views of the address-editing screen to its fields and wires its back button,
 * following ButterKnife's binder contract: bind fills every view field of the target from the
 * given source, and unbind clears those fields again. Each lookup goes through findRequiredView,
 * so a layout lacking any of these ids fails inside bind rather than leaving a field null; the
 * quoted description only labels that failure. Bind has to run before the activity touches any of
 * these fields.
 */
package com.calderex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class EditAddressActivity$$ViewBinder<T extends com.calderex.user.activity.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view by id in the source and then casts it to the field's declared
    // type, which is how one View variable serves every field.
    view = finder.findRequiredView(source, R.id.edit_address_titlebar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.edit_address_titlebar, "field 'title_bar'");
    view = finder.findRequiredView(source, R.id.edit_address_title, "field 'edit_address_titel'");
    target.edit_address_titel = finder.castView(view, R.id.edit_address_title, "field 'edit_address_titel'");
    view = finder.findRequiredView(source, R.id.edit_address_save_btn, "field 'edit_address_save_btn'");
    target.edit_address_save_btn = finder.castView(view, R.id.edit_address_save_btn, "field 'edit_address_save_btn'");
    view = finder.findRequiredView(source, R.id.edit_address_name, "field 'edit_address_name'");
    target.edit_address_name = finder.castView(view, R.id.edit_address_name, "field 'edit_address_name'");
    view = finder.findRequiredView(source, R.id.tv_lady, "field 'tv_lady'");
    target.tv_lady = finder.castView(view, R.id.tv_lady, "field 'tv_lady'");
    view = finder.findRequiredView(source, R.id.tv_men, "field 'tv_men'");
    target.tv_men = finder.castView(view, R.id.tv_men, "field 'tv_men'");
    view = finder.findRequiredView(source, R.id.tel_edit, "field 'tel_edit'");
    target.tel_edit = finder.castView(view, R.id.tel_edit, "field 'tel_edit'");
    view = finder.findRequiredView(source, R.id.clear_btn_tel, "field 'clear_btn_tel'");
    target.clear_btn_tel = finder.castView(view, R.id.clear_btn_tel, "field 'clear_btn_tel'");
    view = finder.findRequiredView(source, R.id.edit_map_logo, "field 'edit_map_logo'");
    target.edit_map_logo = finder.castView(view, R.id.edit_map_logo, "field 'edit_map_logo'");
    view = finder.findRequiredView(source, R.id.edit_address_input_address, "field 'edit_address_input_address'");
    target.edit_address_input_address = finder.castView(view, R.id.edit_address_input_address, "field 'edit_address_input_address'");
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city'");
    target.tv_select_city = finder.castView(view, R.id.tv_select_city, "field 'tv_select_city'");
    view = finder.findRequiredView(source, R.id.tv_select_area, "field 'tv_select_area'");
    target.tv_select_area = finder.castView(view, R.id.tv_select_area, "field 'tv_select_area'");
    view = finder.findRequiredView(source, R.id.address_street_edit, "field 'address_street_edit'");
    target.address_street_edit = finder.castView(view, R.id.address_street_edit, "field 'address_street_edit'");
    view = finder.findRequiredView(source, R.id.rl_edit_address, "field 'rl_edit_address'");
    target.rl_edit_address = finder.castView(view, R.id.rl_edit_address, "field 'rl_edit_address'");
    // The back button is only given a click listener and is not stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.edit_address_back_btn, "method 'finishEditAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class drops clicks that arrive in quick succession before handing
        // one to doClick.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishEditAddress();
        }
      });
  }

  /**
   * Nulls the same fourteen fields that bind set, so the target keeps no view references; the
   * back-button listener stays attached to its view.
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
    target.tv_select_city = null;
    target.tv_select_area = null;
    target.address_street_edit = null;
    target.rl_edit_address = null;
  }
}

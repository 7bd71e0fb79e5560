/*
 * Binds the views of CommonAddressActivity for ButterKnife. bind looks up each required view by
 * resource ID in the source, casts it into the matching field of the target, and attaches
 * debounced click listeners that call the activity's reload, close and add-address methods. unbind
 * clears the same seven fields, so the activity drops its view references. bind must run before
 * the activity reads any of these fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.swipemenu.widget.SwipeMenuListView;

/**
 * Typed to T extends CommonAddressActivity so the binder can assign the package-visible fields and
 * call the public click methods directly.
 */
public class CommonAddressActivity$$ViewBinder<T extends CommonAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_no_address_tips, "field 'iv_no_address_tips'");
    target.iv_no_address_tips = finder.castView(view, R.id.iv_no_address_tips, "field 'iv_no_address_tips'");
    view = finder.findRequiredView(source, R.id.addresslist_loading, "field 'addresslist_loading'");
    target.addresslist_loading = finder.castView(view, R.id.addresslist_loading, "field 'addresslist_loading'");
    // The description string names both the field and the click method, so an error raised for a
    // missing view covers both uses of this ID.
    view = finder.findRequiredView(source, R.id.addresslist_no_order, "field 'addresslist_no_order' and method 'reLoadAddressList'");
    target.addresslist_no_order = finder.castView(view, R.id.addresslist_no_order, "field 'addresslist_no_order'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled on the main thread, so a quick double tap calls reLoadAddressList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reLoadAddressList();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_address_text, "field 'tv_no_address_text'");
    target.tv_no_address_text = finder.castView(view, R.id.tv_no_address_text, "field 'tv_no_address_text'");
    view = finder.findRequiredView(source, R.id.activity_myaddress_back_btn, "field 'activity_myaddress_back_btn' and method 'finishCommonAddress'");
    target.activity_myaddress_back_btn = finder.castView(view, R.id.activity_myaddress_back_btn, "field 'activity_myaddress_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishCommonAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_myaddress_add_btn, "field 'activity_myaddress_add_btn' and method 'addNewAddress'");
    // No castView here because the field is declared as a plain View, so the found view is
    // assigned as it is.
    target.activity_myaddress_add_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_myaddress_list, "field 'activity_myaddress_list'");
    target.activity_myaddress_list = finder.castView(view, R.id.activity_myaddress_list, "field 'activity_myaddress_list'");
  }

  /**
   * Nulls every field that bind set; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_no_address_tips = null;
    target.addresslist_loading = null;
    target.addresslist_no_order = null;
    target.tv_no_address_text = null;
    target.activity_myaddress_back_btn = null;
    target.activity_myaddress_add_btn = null;
    target.activity_myaddress_list = null;
  }
}

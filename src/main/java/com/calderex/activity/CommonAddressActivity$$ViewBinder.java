/*
 * Wires the views of a CommonAddressActivity to its fields and click handlers. bind looks up each
 * required view by its integer id in the given source and casts it into the matching field. It
 * also attaches debounced click listeners that call the activity's reload, back and add methods.
 * unbind sets the same seven fields back to null. bind must run before the activity touches any of
 * these fields, and the fields are null again after unbind.
 */
package com.calderex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CommonAddressActivity$$ViewBinder<T extends CommonAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493067, "field 'iv_no_address_tips'");
    target.iv_no_address_tips = finder.castView(view, 2131493067, "field 'iv_no_address_tips'");
    view = finder.findRequiredView(source, 2131493074, "field 'addresslist_loading'");
    target.addresslist_loading = finder.castView(view, 2131493074, "field 'addresslist_loading'");
    // This view is both stored in a field and given a click listener, so its lookup description
    // names both, and that description is what gets reported if the view cannot be found.
    view = finder.findRequiredView(source, 2131493073, "field 'addresslist_no_order' and method 'reLoadAddressList'");
    target.addresslist_no_order = finder.castView(view, 2131493073, "field 'addresslist_no_order'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls reLoadAddressList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reLoadAddressList();
      }
    });
    view = finder.findRequiredView(source, 2131493068, "field 'tv_no_address_text'");
    target.tv_no_address_text = finder.castView(view, 2131493068, "field 'tv_no_address_text'");
    view = finder.findRequiredView(source, 2131493070, "field 'activity_myaddress_back_btn' and method 'finishCommonAddress'");
    target.activity_myaddress_back_btn = finder.castView(view, 2131493070, "field 'activity_myaddress_back_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishCommonAddress();
      }
    });
    view = finder.findRequiredView(source, 2131493071, "field 'activity_myaddress_add_btn' and method 'addNewAddress'");
    target.activity_myaddress_add_btn = finder.castView(view, 2131493071, "field 'activity_myaddress_add_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewAddress();
      }
    });
    view = finder.findRequiredView(source, 2131493072, "field 'activity_myaddress_list'");
    target.activity_myaddress_list = finder.castView(view, 2131493072, "field 'activity_myaddress_list'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views
   * themselves.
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

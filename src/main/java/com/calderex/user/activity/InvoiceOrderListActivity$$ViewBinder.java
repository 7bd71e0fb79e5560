/*
 * Connects the invoice order list screen's fields and click handlers to the views of its inflated
 * layout. bind looks up each view by resource id, casts it into the matching field on the target,
 * and for clickable views installs a listener that calls the matching target method. unbind clears
 * the same nine fields. bind must run after the layout is set, because every lookup is required
 * and fails when an id is absent.
 */
package com.calderex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class InvoiceOrderListActivity$$ViewBinder<T extends InvoiceOrderListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup only names the field or method in the error
   * raised when that view is missing from source. Each view is looked up again for its cast, so a
   * view of the wrong type also fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.header_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.invoice_list, "field 'lv_invoice'");
    target.lv_invoice = finder.castView(view, R.id.invoice_list, "field 'lv_invoice'");
    view = finder.findRequiredView(source, R.id.invoice_check_num, "field 'tv_check_num'");
    target.tv_check_num = finder.castView(view, R.id.invoice_check_num, "field 'tv_check_num'");
    view = finder.findRequiredView(source, R.id.invoice_money, "field 'tv_invoice_money'");
    target.tv_invoice_money = finder.castView(view, R.id.invoice_money, "field 'tv_invoice_money'");
    view = finder.findRequiredView(source, R.id.invoice_empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.invoice_empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.ll_invocie_bottom, "field 'll_invoice_bottom'");
    target.ll_invoice_bottom = finder.castView(view, R.id.ll_invocie_bottom, "field 'll_invoice_bottom'");
    // This view is both stored in a field and given a click handler, so one lookup serves both.
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // handled.
    view = finder.findRequiredView(source, R.id.invoice_check_all, "field 'checkAll' and method 'checkAll'");
    target.checkAll = finder.castView(view, R.id.invoice_check_all, "field 'checkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkAll();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_title, "field 'invocie_parent'");
    target.invocie_parent = finder.castView(view, R.id.invoice_title, "field 'invocie_parent'");
    view = finder.findRequiredView(source, R.id.invoice_create, "field 'tv_create' and method 'createInvoice'");
    target.tv_create = finder.castView(view, R.id.invoice_create, "field 'tv_create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createInvoice();
      }
    });
    // The back, rule and history views are not kept in fields; only their click handlers are
    // attached.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_rule, "method 'showRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showRule();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_history, "method 'toHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toHistory();
      }
    });
  }

  /**
   * Only the nine fields are nulled here; the click listeners set in bind stay on their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.lv_invoice = null;
    target.tv_check_num = null;
    target.tv_invoice_money = null;
    target.empty = null;
    target.ll_invoice_bottom = null;
    target.checkAll = null;
    target.invocie_parent = null;
    target.tv_create = null;
  }
}

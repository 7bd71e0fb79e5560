/*
 * Wires the invoice detail layout into InvoiceDetailActivity. bind looks up each view by id, casts
 * it into the matching package-private field of the activity, and attaches debounced click
 * handlers that call the activity's action methods. unbind later clears the view fields. The
 * activity must call bind after its layout is set, because every lookup here is required and fails
 * when the view is absent, and it must not use the fields after unbind.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class InvoiceDetailActivity$$ViewBinder<T extends com.calderex.user.activity.InvoiceDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView/castView pair throws with the quoted description if the id is missing
    // from the layout or the view is not the field's type, so a layout edit that drops or retypes
    // one of these views breaks the screen at bind time rather than later.
    view = finder.findRequiredView(source, R.id.invocie_detail_refresh_time, "field 'tv_refresh_time'");
    target.tv_refresh_time = finder.castView(view, R.id.invocie_detail_refresh_time, "field 'tv_refresh_time'");
    view = finder.findRequiredView(source, R.id.invoice_detail_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.invoice_detail_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.invocie_detail_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.invocie_detail_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.invocie_detail_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.invocie_detail_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.invocie_detail_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.invocie_detail_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.invocie_detail_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.invocie_detail_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.invocie_detail_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.invocie_detail_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.invocie_detail_tel, "field 'tv_tel'");
    target.tv_tel = finder.castView(view, R.id.invocie_detail_tel, "field 'tv_tel'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.header_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.invocie_detail_tax, "field 'invocie_detail_tax'");
    target.invocie_detail_tax = finder.castView(view, R.id.invocie_detail_tax, "field 'invocie_detail_tax'");
    view = finder.findRequiredView(source, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    target.ll_invocie_tax = finder.castView(view, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    // The view with id invocie_detail_email is stored in the field textView, which the activity
    // fills with invoiceBean.address; the id, not the field name, decides which widget is used.
    view = finder.findRequiredView(source, R.id.invocie_detail_email, "field 'textView'");
    target.textView = finder.castView(view, R.id.invocie_detail_email, "field 'textView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // fapiao is both a field and a click target. The field is set before the listener is attached,
    // and its click calls check(), which only acts on one specific label text.
    view = finder.findRequiredView(source, R.id.fapiao, "field 'fapiao' and method 'check'");
    target.fapiao = finder.castView(view, R.id.fapiao, "field 'fapiao'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap runs the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check();
      }
    });
    view = finder.findRequiredView(source, R.id.resend_receipt, "field 'resend_receipt' and method 'resendReceipt'");
    target.resend_receipt = finder.castView(view, R.id.resend_receipt, "field 'resend_receipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendReceipt();
      }
    });
    view = finder.findRequiredView(source, R.id.update_receipt, "field 'update_receipt' and method 'update'");
    target.update_receipt = finder.castView(view, R.id.update_receipt, "field 'update_receipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.reset_receipt, "field 'reset_receipt' and method 'resetReceipt'");
    target.reset_receipt = finder.castView(view, R.id.reset_receipt, "field 'reset_receipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetReceipt();
      }
    });
    // The back button and the call_service view are bound only for clicks and get no field, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.call_service, "method 'callServices'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServices();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only view references are nulled; the click listeners set in bind stay attached to the views.
    target.tv_refresh_time = null;
    target.tv_status = null;
    target.tv_create_time = null;
    target.tv_price = null;
    target.tv_company = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_title = null;
    target.invocie_detail_tax = null;
    target.ll_invocie_tax = null;
    target.textView = null;
    target.address = null;
    target.fapiao = null;
    target.resend_receipt = null;
    target.update_receipt = null;
    target.reset_receipt = null;
  }
}

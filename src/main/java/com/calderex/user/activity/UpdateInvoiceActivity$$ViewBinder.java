/*
 * Links views from UpdateInvoiceActivity's layout to that activity's fields and attaches its two
 * click actions, following ButterKnife's binder contract. bind finds each view by id through the
 * Finder and casts it to the field's type. It also attaches debounced click listeners that call
 * CreateInvoice from the commit view and onBack from the header back button. unbind later clears
 * the view fields again.
 */
package com.calderex.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class UpdateInvoiceActivity$$ViewBinder<T extends com.calderex.user.activity.UpdateInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field when an id is absent, so every id
   * here must exist in the inflated content. The description string only feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    // viewParent is declared as a plain View, so it needs no castView step.
    target.viewParent = (View) finder.findRequiredView(source, R.id.invoice_title, "field 'viewParent'");
    view = finder.findRequiredView(source, R.id.invoice_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.invoice_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.invoice_content_title, "field 'et_invoice_content_tile'");
    target.et_invoice_content_tile = finder.castView(view, R.id.invoice_content_title, "field 'et_invoice_content_tile'");
    view = finder.findRequiredView(source, R.id.ll_invocie_content, "field 'll_invoice_content'");
    target.ll_invoice_content = finder.castView(view, R.id.ll_invocie_content, "field 'll_invoice_content'");
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'et_invoice_name'");
    target.et_invoice_name = finder.castView(view, R.id.invoice_name, "field 'et_invoice_name'");
    view = finder.findRequiredView(source, R.id.invoice_tel, "field 'et_invoice_tel'");
    target.et_invoice_tel = finder.castView(view, R.id.invoice_tel, "field 'et_invoice_tel'");
    view = finder.findRequiredView(source, R.id.invoice_content_tax, "field 'invoice_content_tax'");
    target.invoice_content_tax = finder.castView(view, R.id.invoice_content_tax, "field 'invoice_content_tax'");
    view = finder.findRequiredView(source, R.id.invoice_email, "field 'invoice_email'");
    target.invoice_email = finder.castView(view, R.id.invoice_email, "field 'invoice_email'");
    // The commit view is both a field and a click target, which is why its description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.invoice_commit, "field 'tv_commit' and method 'CreateInvoice'");
    target.tv_commit = finder.castView(view, R.id.invoice_commit, "field 'tv_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.CreateInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_type_group, "field 'radioGroup_type'");
    target.radioGroup_type = finder.castView(view, R.id.invoice_type_group, "field 'radioGroup_type'");
    view = finder.findRequiredView(source, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    target.ll_invocie_tax = finder.castView(view, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    // The back button is bound only for its click and gets no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onBack();
      }
    });
  }

  /**
   * Nulls the twelve fields set in bind so the target stops referring to the views. The click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.viewParent = null;
    target.tv_price = null;
    target.et_invoice_content_tile = null;
    target.ll_invoice_content = null;
    target.et_invoice_name = null;
    target.et_invoice_tel = null;
    target.invoice_content_tax = null;
    target.invoice_email = null;
    target.tv_commit = null;
    target.radioGroup_type = null;
    target.ll_invocie_tax = null;
  }
}

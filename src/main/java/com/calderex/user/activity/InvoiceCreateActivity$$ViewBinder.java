/*
 * Binds the views of InvoiceCreateActivity's layout to the activity's package-visible fields and
 * wires its two click handlers, following ButterKnife's ViewBinder contract. bind looks up each id
 * through the Finder, casts the view to the field's type and assigns it. unbind later nulls those
 * same fields. The activity calls ButterKnife.bind right after setContentView, so the fields are
 * filled before any other code in onCreate touches them.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.AutoCompleteEditText;
import com.calderex.uikit.view.CleanEditText;

/**
 * T is bounded by InvoiceCreateActivity so the binder can write the target's fields directly and
 * call its CreateInvoice and onBack methods.
 */
public class InvoiceCreateActivity$$ViewBinder<T extends InvoiceCreateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the quoted
    // description is what appears in that error, so a renamed id fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.invoice_title, "field 'viewParent'");
    // viewParent is kept as a plain View, so no cast is needed.
    target.viewParent = view;
    view = finder.findRequiredView(source, R.id.invoice_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.invoice_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.invoice_content_title, "field 'et_invoice_content_tile'");
    target.et_invoice_content_tile = (AutoCompleteEditText) finder.castView(view, R.id.invoice_content_title, "field 'et_invoice_content_tile'");
    view = finder.findRequiredView(source, R.id.ll_invocie_content, "field 'll_invoice_content'");
    target.ll_invoice_content = (RadioGroup) finder.castView(view, R.id.ll_invocie_content, "field 'll_invoice_content'");
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'et_invoice_name'");
    target.et_invoice_name = (CleanEditText) finder.castView(view, R.id.invoice_name, "field 'et_invoice_name'");
    view = finder.findRequiredView(source, R.id.invoice_tel, "field 'et_invoice_tel'");
    target.et_invoice_tel = (CleanEditText) finder.castView(view, R.id.invoice_tel, "field 'et_invoice_tel'");
    view = finder.findRequiredView(source, R.id.invoice_content_tax, "field 'invoice_content_tax'");
    target.invoice_content_tax = (CleanEditText) finder.castView(view, R.id.invoice_content_tax, "field 'invoice_content_tax'");
    view = finder.findRequiredView(source, R.id.invoice_email, "field 'invoice_email'");
    target.invoice_email = (CleanEditText) finder.castView(view, R.id.invoice_email, "field 'invoice_email'");
    // The commit view is both stored in tv_commit and given the click handler, which is why the
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.invoice_commit, "field 'tv_commit' and method 'CreateInvoice'");
    target.tv_commit = (TextView) finder.castView(view, R.id.invoice_commit, "field 'tv_commit'");
    // ButterKnife's debouncing listener ignores clicks that arrive while an earlier click is still
    // being dispatched, so a quick double tap does not run CreateInvoice twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.CreateInvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_type_group, "field 'radioGroup_type'");
    target.radioGroup_type = (RadioGroup) finder.castView(view, R.id.invoice_type_group, "field 'radioGroup_type'");
    view = finder.findRequiredView(source, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    target.ll_invocie_tax = (LinearLayout) finder.castView(view, R.id.ll_invocie_tax, "field 'll_invocie_tax'");
    // The back button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Nulls each of the twelve fields that bind assigned, so the activity stops holding view
   * references; the click listeners set on the views are not removed here.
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

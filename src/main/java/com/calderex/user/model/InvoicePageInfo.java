/*
 * Carries the invoice rule text together with the list of invoice content options. The list is
 * stored as given, and the object serializes only if the list's elements do, which String elements
 * do.
 */
package com.calderex.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * Invoice page settings: the rule text and the invoice contents to choose from. Serializable, so
 * it is passed on as the "invoice_page" extra.
 */
public class InvoicePageInfo implements Serializable {
    private String invoice_description;
    private List<String> invoice_content;

    public String getInvoice_description() {
        return invoice_description;
    }

    public void setInvoice_description(String invoice_description) {
        this.invoice_description = invoice_description;
    }

    public List<String> getInvoice_content() {
        return invoice_content;
    }

    public void setInvoice_content(List<String> invoice_content) {
        this.invoice_content = invoice_content;
    }
}

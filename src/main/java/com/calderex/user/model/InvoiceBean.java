/*
 * Serializable invoice record with public fields only: money, status and date are strings, while
 * is_einvoice and einvoice_status are ints that stay 0 until assigned.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    public int is_einvoice;
    public int einvoice_status;
    public String id;
    public String status;
    public String invoice_money;
    public String created_date;
    public String status_msg;
    public String receiver_name;
    public String receiver_tel;
    public String address;
    public String company_name;
    public String tax_id;
    public String express_no;
    public String invoice_content;
    public String master_id;
    public String view_url;
}

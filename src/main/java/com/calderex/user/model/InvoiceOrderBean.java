/*
 * Serializable order entry with two FeeInfo name-and-fee pairs and an isCheck flag that starts
 * false.
 */
package com.calderex.user.model;

import java.io.Serializable;

public class InvoiceOrderBean implements Serializable {
    public String title;
    public String type;
    public FeeInfo fee_info;
    public FeeInfo invoice_fee_info;
    public String sn_code;
    public String id;
    public String created_date;
    public boolean isCheck = false;

    /**
     * Also Serializable, so fee_info and invoice_fee_info serialize along with the order.
     */
    public static class FeeInfo implements Serializable {
        public String name;
        public String fee;
    }

}

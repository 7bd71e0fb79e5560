/*
 * Holds one total-fee value as a string, with no parsing or numeric checks.
 */
package com.calderex.pay.model;

public class Delivery {

    /*
    * "deliver":
       {
         "total_fee":"6.00"
       },
       * */
    private String total_fee;

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}

/*
 * Holds a trade number and its total, both as strings, so any numeric parsing of total is left to
 * callers.
 */
package com.calderex.pay.model;

public class Trade_no {
    private String total;
    private String trade_no;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}

/*
 * Carries a fee as text in a public field set at construction.
 */
package com.calderex.pay.event;

/**
 * 充值成功
 */
public class RechargeSuccess {

    public String fee;

    public RechargeSuccess(String fee) {
        this.fee = fee;
    }
}

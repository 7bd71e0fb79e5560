/*
 * Holds only the balance card's coin string.
 */
package com.calderex.pay.model;

/**
 * The user's balance card; coin is the balance as text.
 */
public class Icard {
    /**
     * Text, so parse it before any sum.
     */
    private String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}

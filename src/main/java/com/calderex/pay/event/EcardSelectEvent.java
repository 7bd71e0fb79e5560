/*
 * Holds a selection of e-cards as one identifier string plus a money amount.
 */
package com.calderex.pay.event;

/**
 * select Ecard
 */
public class EcardSelectEvent {

    /**
     * Public fields and matching getters and setters give two ways to read and change the same
     * values; neither is checked for null or range.
     */
    public String ecardIds;
    public double ecardMoney;

    public EcardSelectEvent(String ecardIds, double ecardMoney) {
        this.ecardIds = ecardIds;
        this.ecardMoney = ecardMoney;
    }

    public double getEcardMoney() {
        return ecardMoney;
    }

    public void setEcardMoney(double ecardMoney) {
        this.ecardMoney = ecardMoney;
    }

    public String getEcardIds() {
        return ecardIds;
    }

    public void setEcardIds(String ecardIds) {
        this.ecardIds = ecardIds;
    }
}

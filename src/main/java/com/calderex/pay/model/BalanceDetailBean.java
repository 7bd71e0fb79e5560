/*
 * Four strings for one balance change, stored and returned unchanged.
 */
package com.calderex.pay.model;

/**
 * One balance change: its kind, time, amount (increase, e.g. "+20.00") and an optional status.
 */
public class BalanceDetailBean {
    private String type;
    private String created_at;
    /**
     * A signed amount as text, e.g. "+20.00". The sign is part of the string, so parsing must
     * accept a leading +; new BigDecimal("+20.00") gives 20.00.
     */
    private String increase;
    /**
     * Stays null when the change carries no status.
     */
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getIncrease() {
        return increase;
    }

    public void setIncrease(String increase) {
        this.increase = increase;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Pairs a fee, kept as a String, with a boolean check flag; both are public and set by the
 * constructor.
 */
package com.calderex.user.event;

public class ItemCheckChanged {
    public String fee;
    public boolean isCheck;

    public ItemCheckChanged(String fee,boolean isCheck) {
        this.fee = fee;
        this.isCheck = isCheck;
    }
}

/*
 * Pairs a row kind code with an untyped payload for a mixed list of luxury order rows.
 */
package com.calderex.order.model;

/**
 * One row of the luxury order list: type tells the row kind and data holds what the row shows
 * (text, an AddressBean, a SelectTimeBean or a ClothBean).
 */
public class LuxuryTradingBean {
    private int type;
    /**
     * Declared as Object, so a reader must cast it according to type; a cast that does not match
     * throws ClassCastException at run time.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

/*
 * Groups delivery fee data into two lists, per-item sub entries and total fee entries. The fields
 * are public and also have accessors, so both paths reach the same lists, which stay null until
 * set.
 */
package com.calderex.order.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryFeeMsg implements Serializable {
    public List<DeliveryFeeSubInfo> sub;
    public List<DeliveryFeeSentinel> total;

    public List<DeliveryFeeSubInfo> getSub() {
        return sub;
    }

    public void setSub(List<DeliveryFeeSubInfo> sub) {
        this.sub = sub;
    }

    public List<DeliveryFeeSentinel> getTotal() {
        return total;
    }

    public void setTotal(List<DeliveryFeeSentinel> total) {
        this.total = total;
    }
}

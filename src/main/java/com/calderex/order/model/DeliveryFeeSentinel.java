/*
 * Pairs a fee with a sentinel_min value, both public strings that are also exposed through
 * accessors. It is Serializable, so the total list in DeliveryFeeMsg can be serialized.
 */
package com.calderex.order.model;

import java.io.Serializable;

public class DeliveryFeeSentinel  implements Serializable {
    public String fee;
    public String sentinel_min;

    public String getSentinel_min() {
        return sentinel_min;
    }

    public void setSentinel_min(String sentinel_min) {
        this.sentinel_min = sentinel_min;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}

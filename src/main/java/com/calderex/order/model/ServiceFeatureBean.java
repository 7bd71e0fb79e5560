/*
 * Wraps one list of feature strings, stored and returned as the same reference and null until set.
 */
package com.calderex.order.model;

import java.util.List;

public class ServiceFeatureBean {
    private List<String> serviceFeature;

    public List<String> getServiceFeature() {
        return serviceFeature;
    }

    public void setServiceFeature(List<String> serviceFeature) {
        this.serviceFeature = serviceFeature;
    }
}

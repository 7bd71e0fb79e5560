/*
 * Holds one clothes_name with its list of LuxuryServiceName entries; the setter stores the list
 * reference as given, and services stays null until setServices runs.
 */
package com.calderex.order.model;

import java.util.List;

public class LuxuryClothBean {

    private String clothes_name;
    private List<LuxuryServiceName> services;

    public String getClothes_name() {
        return clothes_name;
    }

    public void setClothes_name(String clothes_name) {
        this.clothes_name = clothes_name;
    }

    public List<LuxuryServiceName> getServices() {
        return services;
    }

    public void setServices(List<LuxuryServiceName> services) {
        this.services = services;
    }


}

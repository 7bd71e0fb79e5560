/*
 * Holds an open city with its areas and reuses the order package's PrePayAreaBean for them. Unlike
 * the other city beans its id is a Long, so it can be null and must be compared with equals, not
 * ==.
 */
package com.calderex.user.model;

import com.calderex.order.model.PrePayAreaBean;

import java.util.List;

/**
 * A city where the service is open.
 */
public class OpenCityBean {
    private Long city_id;
    private String city_name;
    private List<PrePayAreaBean> areas;

    public Long getCity_id() {
        return city_id;
    }

    public void setCity_id(Long city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<PrePayAreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<PrePayAreaBean> areas) {
        this.areas = areas;
    }
}

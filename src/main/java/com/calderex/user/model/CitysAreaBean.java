/*
 * Data holder for one city and its list of areas. The list is held as given and is null if never
 * set. The accessors mirror the public fields without any checks.
 */
package com.calderex.user.model;

import java.util.List;

/**
 * An open city with its service areas. The fields are public, and callers read city_id directly.
 */
public class CitysAreaBean {
    public String city_id;
    public String name;
    public List<AreaBean> areas;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreaBean> areas) {
        this.areas = areas;
    }
}

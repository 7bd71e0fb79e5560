/*
 * Two-field holder with public fields, so callers may read area_id and name directly or through
 * the matching accessors.
 */
package com.calderex.user.model;

/**
 * A service area of an open city.
 */
public class AreaBean {
    public String area_id;
    public String name;

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one building as plain strings. Serializable lets it go into a Bundle or Intent extra.
 * Every field is null on a new instance until it is set or parsed.
 */
package com.calderex.order.model;

import java.io.Serializable;

/**
 * An office building that quick orders are collected from. group is set by the list screen to the
 * section label, or "search" for search results.
 */
public class BuildingBean implements Serializable {
    private String id;
    private String title;
    private String city;
    private String area;
    private String street;
    private String address;
    /**
     * distance is text, so it must be parsed before comparing; sorted as text, "10" would come
     * before "9".
     */
    private String distance;
    /**
     * group is never filled by the server fields here; it is only what the list screen assigns.
     */
    private String group;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

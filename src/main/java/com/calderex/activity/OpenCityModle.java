/*
 * Row object for OPEN_CITY_MODLE: a row id plus a name. OpenCityModleDao fills it and reads it.
 */
package com.calderex.activity;

// Entity mapped from table OPEN_CITY_MODLE, in the form greenDAO's generator writes.
public class OpenCityModle {

    /**
     * Null until inserted; after that it holds the row id SQLite assigned.
     */
    private Long id;
    private String name;

    public OpenCityModle() {
    }

    public OpenCityModle(Long id) {
        this.id = id;
    }

    public OpenCityModle(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

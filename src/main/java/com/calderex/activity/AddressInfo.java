/*
 * Row object for ADDRESS_INFO. AddressInfoDao fills it column by column from a cursor and reads
 * its getters back when it binds an insert or an update.
 */
package com.calderex.activity;

// Entity mapped from table ADDRESS_INFO, in the form greenDAO's generator writes.
public class AddressInfo {

    /**
     * Null until the row is inserted; the DAO then writes the row id SQLite assigned back into
     * this field.
     */
    private Long id;
    private String name;
    private String areas;

    public AddressInfo() {
    }

    public AddressInfo(Long id) {
        this.id = id;
    }

    public AddressInfo(Long id, String name, String areas) {
        this.id = id;
        this.name = name;
        this.areas = areas;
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

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }
}

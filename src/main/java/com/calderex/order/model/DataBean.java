/*
 * Holds paged list results as raw strings: a title, several hotel lists by kind and a total page
 * count, plus an int tag. The lists stay unparsed text, so any reader must parse them.
 */
package com.calderex.order.model;

public class DataBean {

    /**
     * Kept as a string, not a collection.
     */
    private String list;
    private String title;
    private String locate_hotels;
    private String near_hotels;
    private String hotels;
    private String search_hotels;
    /**
     * A string, so it must be parsed before numeric comparison with a page index.
     */
    private String total_pages;
    /**
     * Defaults to 0 until setTag is called.
     */
    private int tag;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocate_hotels() {
        return locate_hotels;
    }

    public void setLocate_hotels(String locate_hotels) {
        this.locate_hotels = locate_hotels;
    }

    public String getNear_hotels() {
        return near_hotels;
    }

    public void setNear_hotels(String near_hotels) {
        this.near_hotels = near_hotels;
    }

    public String getHotels() {
        return hotels;
    }

    public void setHotels(String hotels) {
        this.hotels = hotels;
    }

    public String getSearch_hotels() {
        return search_hotels;
    }

    public void setSearch_hotels(String search_hotels) {
        this.search_hotels = search_hotels;
    }

    public String getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(String total_pages) {
        this.total_pages = total_pages;
    }
}

/*
 * Holds one building-search result: a locate_building string, a total_pages count and three
 * separate BuildingBean lists for search, near and all buildings. Each setter stores its list
 * reference without copying it, and the getter returns that same reference. Lists stay null until
 * their setters run, and total_pages reads 0 until it is set.
 */
package com.calderex.order.model;

import java.util.List;

public class SearchBuildingBean {
    private String locate_building;
    private int total_pages;
    private List<BuildingBean> search_buildings;
    private List<BuildingBean> near_buildings;
    private List<BuildingBean> all_buildings;

    public String getLocate_building() {
        return locate_building;
    }

    public void setLocate_building(String locate_building) {
        this.locate_building = locate_building;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public List<BuildingBean> getSearch_buildings() {
        return search_buildings;
    }

    public void setSearch_buildings(List<BuildingBean> search_buildings) {
        this.search_buildings = search_buildings;
    }

    public List<BuildingBean> getNear_buildings() {
        return near_buildings;
    }

    public void setNear_buildings(List<BuildingBean> near_buildings) {
        this.near_buildings = near_buildings;
    }

    public List<BuildingBean> getAll_buildings() {
        return all_buildings;
    }

    public void setAll_buildings(List<BuildingBean> all_buildings) {
        this.all_buildings = all_buildings;
    }

}

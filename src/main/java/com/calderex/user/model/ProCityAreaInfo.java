/*
 * Three-level place tree: each top-level entry holds CityInfo items, each of which holds AreaInfo
 * items, and every level returns its name from getText, so code written against ITextAbale can
 * handle any level.
 */
package com.calderex.user.model;

import java.util.List;

public class ProCityAreaInfo implements ITextAbale {
    public String id;
    public String name;
    public List<CityInfo> cities;

    public String getText() {
        return name;
    }

    public static class CityInfo implements ITextAbale {
        public String id;
        public String name;
        public List<AreaInfo> districts;

        public String getText() {
            return name;
        }
    }

    public static class AreaInfo implements ITextAbale {
        public String id;
        public String name;

        public String getText() {
            return name;
        }
    }
}

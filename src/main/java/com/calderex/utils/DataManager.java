/*
 * Process-wide singleton, created lazily, that exposes one mutable map keyed by strings. Producers
 * put values in; consumers get them and cast them back.
 */
package com.calderex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds data shared between screens for the life of the process, e.g. the delivery price lists
 * the home page loads ("expressFre", "xiaoeFre") and the luxury checkout reads.
 */
public class DataManager {
    private static DataManager instance;

    /**
     * A plain HashMap returned directly, so access from several threads needs outside
     * synchronization. Only getInstance is synchronized.
     */
    private final Map<String, Object> infoMap = new HashMap<>();

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public Map<String, Object> getInfoMap() {
        return infoMap;
    }
}

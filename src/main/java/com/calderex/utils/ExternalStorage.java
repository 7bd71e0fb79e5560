/*
 * Builds a fresh map of storage roots on every call, from Environment's shared storage and the
 * SECONDARY_STORAGE environment variable. Callers therefore see a card mounted or removed since
 * their last call.
 */
package com.calderex.utils;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Where downloads (update packages, patches) can be written.
 */
public class ExternalStorage {

    /** The device's shared storage. */
    public static final String SD_CARD = "sdCard";
    /** A removable card, when the device has one mounted. */
    public static final String EXTERNAL_SD_CARD = "externalSdCard";

    /**
     * SD_CARD maps to the shared storage directory (always present). EXTERNAL_SD_CARD is present
     * only when a removable card is mounted: the first SECONDARY_STORAGE path that is a writable
     * directory and not the shared storage itself.
     */
    public static Map<String, File> getAllStorageLocations() {
        Map<String, File> map = new HashMap<>();
        File sdCard = Environment.getExternalStorageDirectory();
        map.put(SD_CARD, sdCard);
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            // The variable lists paths joined by the platform path separator (":" on Android).
            // Empty pieces from doubled separators are skipped.
            for (String path : secondary.split(File.pathSeparator)) {
                if (path.length() == 0) {
                    continue;
                }
                File dir = new File(path);
                // Only the first match is kept. The shared storage itself is excluded, so it is
                // never reported a second time as the card.
                if (dir.isDirectory() && dir.canWrite() && !dir.equals(sdCard)) {
                    map.put(EXTERNAL_SD_CARD, dir);
                    break;
                }
            }
        }
        return map;
    }
}

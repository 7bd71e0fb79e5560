/*
 * The JSONObject overloads do the work, and the String overload only parses the text and delegates
 * to them.
 */
package com.calderex.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads single values out of JSON objects without throwing.
 */
public class JsonUtil {

    /**
     * The value under key as text (numbers, arrays and objects as their JSON text), or null when
     * the object is null, the key is absent or its value is JSON null.
     */
    public static String getString(JSONObject jsonObject, String key) {
        // This check comes first because optString would turn a JSON null into the text "null".
        if (jsonObject == null || key == null || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key);
    }

    /**
     * Same as above for JSON object text, e.g. ("{\"id\":\"12\"}", "id") gives "12". Text that is
     * not a JSON object gives null.
     */
    public static String getString(String json, String key) {
        if (json == null) {
            return null;
        }
        try {
            return getString(new JSONObject(json), key);
        } catch (JSONException e) {
            // Malformed text, empty text and a JSON array all end here.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The value under key as an int ("2" and 2 both give 2), or 0 when it is absent or not a
     * number.
     */
    public static int getInt(JSONObject jsonObject, String key) {
        if (jsonObject == null || key == null) {
            return 0;
        }
        // optInt also parses text and drops any fraction, so "2.7" gives 2. JSON null gives 0.
        return jsonObject.optInt(key, 0);
    }
}

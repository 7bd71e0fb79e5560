/*
 * Thin wrappers over android.util.Log. Every message goes through String.valueOf, so a null
 * message is logged as "null".
 */
package com.calderex.utils;

import android.util.Log;

/**
 * Log output through android.util.Log; the one-argument form logs under TAG.
 */
public class LogUtil {
    public static final String TAG = "calderex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}

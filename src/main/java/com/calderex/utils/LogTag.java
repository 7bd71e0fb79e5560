/*
 * Holds a single log tag constant; the public constructor does nothing.
 */
package com.calderex.utils;

public class LogTag {
    public final static String TAG_PATCH ="PATCH";

    public LogTag(){

    }
}

/*
 * Holds the query-string separator characters, the UTF-8 charset name and a resource directory
 * path as shared constants.
 */
package com.calderex.ccb.constant;

public class Global {
    public final static String YU = "&";
    public final static String ONE_EQUAL = "=";
    public final static String WEN = "?";
    public final static String DEFAULT_ENCORD = "UTF-8";
    public final static String RESOURCE_DIRECTORY = "CCB/PIC";
}

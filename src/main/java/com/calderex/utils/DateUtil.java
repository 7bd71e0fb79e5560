/*
 * Converts between server time text, epoch seconds, epoch milliseconds and countdown strings.
 * date2TimeStamp returns milliseconds, so an end time minus System.currentTimeMillis() feeds
 * straight into the two formatters, which differ only in their separators.
 */
package com.calderex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time helpers for request time stamps and the 15-minute payment countdown.
 */
public class DateUtil {

    /**
     * Server time text such as "2020-01-02 10:00:00". Anything after the seconds (e.g. the
     * ".000000" of a "created_at" date) is ignored.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time in whole seconds since the epoch, as the server's "ts" and end times use.
     */
    public static long getTimestamp() {
        // Integer division truncates; e.g. 1700000000999 ms gives 1700000000 s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Turns a server time text into milliseconds since the epoch, read in the device's time zone.
     * Null, empty or unreadable text gives 0, so a countdown built on it has already run out.
     */
    public static long date2TimeStamp(String date) {
        if (date == null || date.trim().length() == 0) {
            return 0;
        }
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // parse(String) reads only the leading part it matches, which is why trailing
            // fractions are accepted.
            return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Remaining time as "mm:ss": 570000 ms gives "09:30". Negative times count as 0.
     */
    public static String getCountTimeByLong(long millis) {
        // Minutes are not capped at 59; e.g. 3900000 ms gives "65:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Remaining time as "mm分ss秒": 570000 ms gives "09分30秒". Negative times count as 0.
     */
    public static String getCountTimeChByLong(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d分%02d秒", seconds / 60, seconds % 60);
    }
}

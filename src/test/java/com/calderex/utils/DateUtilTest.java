/*
 * Covers DateUtil's parsing of server date text, its countdown formatting and its request
 * timestamp. Expected instants are built with a default-zone Calendar, so the parse is checked as
 * local time in whatever zone the run uses.
 */
package com.calderex.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The payment countdowns: the order's create time read from the server, and the remaining time shown. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void serverTimeIsReadInLocalTimeAndBadTextHasRunOut() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the expected value is exactly
        // 10:00:05.000 local time.
        c.clear();
        c.set(2020, Calendar.JANUARY, 2, 10, 0, 5);
        assertEquals(c.getTimeInMillis(), DateUtil.date2TimeStamp("2020-01-02 10:00:05"));
        // Text with a six-digit zero fraction maps to the same instant; null and unparseable text
        // both give 0.
        assertEquals(c.getTimeInMillis(), DateUtil.date2TimeStamp("2020-01-02 10:00:05.000000"));
        assertEquals(0, DateUtil.date2TimeStamp(null));
        assertEquals(0, DateUtil.date2TimeStamp("yesterday"));
    }

    @Test
    public void remainingTimeShowsMinutesAndSecondsNeverNegative() {
        // 570999 ms is 570 s and 999 ms; the spare milliseconds are dropped, so 9 min 30 s shows
        // as 09:30.
        assertEquals("09:30", DateUtil.getCountTimeByLong(570999));
        assertEquals("00:00", DateUtil.getCountTimeByLong(-5000));
        assertEquals("15分00秒", DateUtil.getCountTimeChByLong(15 * 60 * 1000));
        assertEquals("00分00秒", DateUtil.getCountTimeChByLong(-1));
    }

    @Test
    public void requestTimestampIsInSeconds() {
        long now = System.currentTimeMillis() / 1000;
        long ts = DateUtil.getTimestamp();
        // A delta of 1 allows for a seconds boundary falling between the two clock reads.
        assertEquals(now, ts, 1);
    }
}

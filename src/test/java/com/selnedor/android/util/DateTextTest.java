/*
 * Checks TimeFormatter.formatTimeAgo against the current clock, and checks the first and last
 * instants that DateUtils.Month gives for a month. setUp fills AppContextHolder before either is
 * called. Each time-ago case is built from now minus a fixed span, so the elapsed time the
 * formatter sees is close to that span.
 */
package com.selnedor.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Times shown relative to now, and the month ranges the score calendars load.
 */
@RunWith(RobolectricTestRunner.class)
public class DateTextTest {

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void timeAgoGoesFromJustNowToMinutesHoursAndDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeFormatter.formatTimeAgo(now - 30 * 1000L));
        assertEquals("5分钟前", TimeFormatter.formatTimeAgo(now - 5 * 60 * 1000L - 1000L));
        // Ninety minutes show as one hour, so the hour count drops the remaining 30 minutes rather
        // than rounding up.
        assertEquals("1小时前", TimeFormatter.formatTimeAgo(now - 90 * 60 * 1000L));
        Calendar old = Calendar.getInstance();
        old.set(2001, Calendar.MARCH, 4, 5, 6);
        // A time this far back falls back to a plain yyyy-MM-dd date.
        assertEquals("2001-03-04", TimeFormatter.formatTimeAgo(old.getTimeInMillis()));
    }

    @Test
    public void monthRangeCoversTheWholeMonthCountingFromZero() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Months count from zero, as in Calendar, so FEBRUARY is 1. Since 2024 is a leap year, the
        // end is the 29th at its last millisecond.
        assertEquals("2024-02-01 00:00:00.000", f.format(DateUtils.Month.start(2024, Calendar.FEBRUARY)));
        assertEquals("2024-02-29 23:59:59.999", f.format(DateUtils.Month.end(2024, Calendar.FEBRUARY)));
        // December's end stays inside 2023 and does not roll into the next year.
        assertEquals("2023-12-31 23:59:59.999", f.format(DateUtils.Month.end(2023, Calendar.DECEMBER)));
    }
}

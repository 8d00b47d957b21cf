/*
 * Builds Date values for the first and last millisecond of a calendar month in the device's
 * default time zone, either for a given year and month or for the current one.
 */
package com.selnedor.android.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar ranges.
 */
public class DateUtils {

    /**
     * First and last moment of a month; months count from 0 as in Calendar.
     */
    public static class Month {

        public static Date start(int year, int month) {
            Calendar c = Calendar.getInstance();
            // clear drops all fields of the current time, including milliseconds, so the start
            // lands exactly on 00:00:00.000.
            c.clear();
            c.set(year, month, 1, 0, 0, 0);
            return c.getTime();
        }

        /** The last millisecond of the month. */
        public static Date end(int year, int month) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, 1, 0, 0, 0);
            // Adding a month and then taking 1 ms off gives the last moment. For example, year
            // 2024 with month 1 ends on 29 February at 23:59:59.999, and month 11 rolls over into
            // January of the next year.
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.MILLISECOND, -1);
            return c.getTime();
        }

        /** Start of the current month. */
        public static Date start() {
            Calendar now = Calendar.getInstance();
            // Year and month are read from one Calendar, so they belong to the same moment.
            return start(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        }

        /** End of the current month. */
        public static Date end() {
            Calendar now = Calendar.getInstance();
            return end(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        }
    }
}

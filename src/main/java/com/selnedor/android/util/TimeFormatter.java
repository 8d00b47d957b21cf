/*
 * Formats a past timestamp as relative text from string resources, such as minutes or hours ago.
 * From one day back it falls back to an absolute date, whose pattern depends on whether the year
 * matches the current year.
 */
package com.selnedor.android.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.selnedor.android.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({"SimpleDateFormat"})
public class TimeFormatter {
    public static final String TAG = TimeFormatter.class.getSimpleName();

    public static String formatTimeAgo(long ms) {
        Resources resources = AppContextHolder.getAppContext().getResources();
        // A timestamp in the future gives a negative distance and lands in the under-a-minute
        // branch.
        long _distance = System.currentTimeMillis() - ms;
        String timeExpression;
        if (_distance < 60000L) {
            timeExpression = resources.getString(ResourceIds.StringRes.time_passed_less_than_a_minute);
        } else if (_distance < 3600000L) {
            timeExpression = resources.getString(ResourceIds.StringRes.time_passed_less_than_an_hour_format, Long.valueOf(_distance / 60000L));
        } else if (_distance < 86400000L) {
            // Counts are truncated: 90 minutes ago is 5400000 ms, which passes the hour test and
            // prints 1 hour.
            timeExpression = resources.getString(ResourceIds.StringRes.time_passed_less_than_a_day_format, Long.valueOf(_distance / 3600000L));
        } else {
            timeExpression = formatDate(resources, ms);
        }

        return timeExpression;
    }

    public static String formatDate(Resources paramResources, long paramLong) {
        Date local1 = new Date(paramLong);
        int formatId = ResourceIds.StringRes.time_passed_time_thisyear_format;
        SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(paramResources.getText(formatId).toString());
        Date local2 = new Date(System.currentTimeMillis());
        // getYear compares calendar years in the default time zone; a timestamp from last year
        // uses the other-year pattern.
        if (local1.getYear() != local2.getYear()) {
            formatId = ResourceIds.StringRes.time_passed_time_other_format;
            localSimpleDateFormat = new SimpleDateFormat(paramResources.getText(formatId).toString());
        }
        String timeExpression = localSimpleDateFormat.format(local1);

        return timeExpression;
    }
}

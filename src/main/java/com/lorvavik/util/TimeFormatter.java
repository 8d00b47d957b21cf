/*
 * Turns millisecond timestamps into short Chinese labels: relative phrases for recent times,
 * month-and-day or year-and-month dates, or day names for today and the two days before.
 */
package com.lorvavik.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public static final String TAG = TimeFormatter.class.getSimpleName();

    public static String formatRelative(long datetime) {
        long currentTimeMillis = System.currentTimeMillis();
        long t = currentTimeMillis - datetime;
        // Ages under one minute, including future timestamps whose age is negative, read as just
        // now; e.g. an age of 150000 ms gives 2 minutes ago.
        if (t < 1 * 60 * 1000) {
            return "刚刚";
        } else if (t < 60 * 60 * 1000) {
            long minute = t / (60 * 1000);
            return String.format("%d分钟前", minute);
        } else if (t < 24 * 60 * 60 * 1000) {
            long hour = t / (60 * 60 * 1000);
            return String.format("%d小时前", hour);
        } else {
            // Beyond 24 hours this variant switches to a calendar date instead of counting days.
            return formatDate(datetime);
        }
    }

    public static String formatRelativeWithDays(long datetime) {
        long currentTimeMillis = System.currentTimeMillis();
        long t = currentTimeMillis - datetime;
        if (t < 1 * 60 * 1000) {
            return "刚刚";
        } else if (t < 60 * 60 * 1000) {
            long minute = t /(60 * 1000);
            return String.format("%d分钟前", minute);
        } else if (t < 24 * 60 * 60 * 1000) {
            long hour = t / (60 * 60 * 1000);
            return String.format("%d小时前", hour);
        } else {
            // Days are whole 24-hour periods rounded down, so an age of 47 hours gives 1 day.
            long day = t / (24 * 60 * 60 * 1000);
            return String.format("%d天前", day);
        }
    }

    public static String formatDate(long m) {
        Date date = new Date(m);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        Date now = new Date(System.currentTimeMillis());
        // Timestamps from another calendar year show year and month instead of month and day.
        if (date.getYear() != now.getYear()) {
            simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        }
        return simpleDateFormat.format(date);
    }

    public static String formatDayLabel(long m) {
        if (CommonUtil.isToday(m)) {
            return "今天";
        }
        if (CommonUtil.isYesterday(m)) {
            return "昨天";
        }
        if (CommonUtil.isDayBeforeYesterday(m)) {
            return "前天";
        }
        return CommonUtil.formatDateWith(m, "MM-dd");
    }
}

/*
 * Static date helpers; todayStart zeroes the time fields of the current moment in the default time
 * zone and keeps today's date.
 */
package com.lorvavik.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 今天零点
     */
    public static Date todayStart() {
        Calendar calendar = Calendar.getInstance();
        // For example, called at 15:42:07.123 it returns 00:00:00.000 of the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}

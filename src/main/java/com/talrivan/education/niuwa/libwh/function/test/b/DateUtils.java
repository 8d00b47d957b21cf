/*
 * Calendar helpers on a Chinese-locale Calendar. getWeekStartCalendar and getWeekLabel go through
 * getWeekStartDate to find a week's Sunday. The weekday-name methods map DAY_OF_WEEK onto a fixed
 * table of Chinese names, and the methods for tomorrow take their date from addDays.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 获得所在周第一天(周日)零点的Calendar
     *
     * @param millis 时间戳
     */
    public static Calendar getWeekStartCalendar(long millis) {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(new Date(millis));
        // The Sunday keeps the current time of day, because getWeekStartDate sets only the date
        // fields; the next line resets hour, minute and second to zero.
        calendar.setTime(getWeekStartDate(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE)));
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        return calendar;
    }

    /**
     * 按格式格式化时间戳
     *
     * @param time  时间戳
     * @param aDate 日期格式
     */
    public static String formatDate(long time, String aDate) {
        // Builds a new formatter on each call, using the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(aDate);
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * 获取指定日期所在周的第一天(周日)
     */
    public static Date getWeekStartDate(int year, int month, int day) {
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, day);

        int day_of_week = cal
                .get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday in every locale, so stepping back
        // day_of_week - 1 days lands on Sunday; a Wednesday (4) moves back 3 days. The calendar is
        // lenient, so a day of year at or below zero rolls into the previous year.
        cal.set(Calendar.DAY_OF_YEAR,
                (cal.get(Calendar.DAY_OF_YEAR) - day_of_week + 1));
        return cal.getTime();
    }

    public static String getWeekLabel(long millis) {
        Calendar calendar = getWeekStartCalendar(millis);
        // Labels the week by its Wednesday, three days after Sunday, which falls in the month that
        // holds at least four of the week's seven days. A week starting on Sunday the 30th has its
        // Wednesday on the 2nd, so it gets the next month.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 3);
        long time = calendar.getTimeInMillis();
        return formatDate(time, "yyyy年M月");
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        // Calendar months count from 0, so 1 is added to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        return calendar.get(Calendar.DATE);
    }

    public static String getTodayWeekdayName() {
        return getWeekdayName(System.currentTimeMillis());
    }

    public static int getTomorrowDay() {
        Date date = addDays(System.currentTimeMillis(), 1);
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(date);
        return calendar.get(Calendar.DATE);
    }

    public static String getTomorrowWeekdayName() {
        Date date = addDays(System.currentTimeMillis(), 1);
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(date);
        long time = calendar.getTimeInMillis();
        return getWeekdayName(time);
    }

    public static Date addDays(long time, int n) {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTimeInMillis(time);
        // Lenient setting rolls past the month's end: adding 1 to the 31st gives the 1st of the
        // next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + n);

        return calendar.getTime();
    }

    private static String getWeekdayName(long millis) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        calendar.setTime(new Date(millis));
        // Shifts DAY_OF_WEEK from 1–7 to array index 0–6, so Sunday maps to 周日.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[w];
    }
}

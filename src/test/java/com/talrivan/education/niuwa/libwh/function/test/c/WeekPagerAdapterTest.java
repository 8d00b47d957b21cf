/*
 * Builds a WeekPagerAdapter around a fixed Wednesday and instantiates three pages into a plain
 * FrameLayout. It reads the day numbers from each page's seven children, Sunday first, and then
 * clicks one day of the following week. A listener stores the reported Date in a one-element
 * array, because an anonymous class can only capture final locals. That date must fall on the
 * clicked day at midnight and match the adapter's selected date.
 */
package com.talrivan.education.niuwa.libwh.function.test.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/**
 * The week strip: the page after the current one shows the following week, the one before it the
 * week before, and a tapped day is reported to the select listener.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekPagerAdapterTest {

    @Test
    public void neighbourPagesShowAdjacentWeeksAndTapReportsTheDay() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar wednesday = Calendar.getInstance();
        // Calendar.set leaves the milliseconds of the current time in place; only the day is
        // checked later, so this does not matter.
        wednesday.set(2024, Calendar.MAY, 15, 10, 30, 0);
        WeekPagerAdapter adapter = new WeekPagerAdapter(app, wednesday.getTime(), wednesday.getTimeInMillis());
        final Date[] picked = new Date[1];
        adapter.setOnWeekSelectListener(new WeekPagerAdapter.OnWeekSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                picked[0] = date;
            }
        });
        // The container only receives the page views; it is never laid out.
        FrameLayout container = new FrameLayout(app);
        // Virtual position 301 is real page 1, so page 2 is next week and page 0 the week before.
        adapter.updateWeeks(301, wednesday.getTimeInMillis());
        LinearLayout current = (LinearLayout) adapter.instantiateItem(container, 1);
        LinearLayout next = (LinearLayout) adapter.instantiateItem(container, 2);
        // Page 0, the week before, runs from Sun 5 to Sat 11 May, so its first child reads "5".
        LinearLayout previous = (LinearLayout) adapter.instantiateItem(container, 0);

        // The week of Wed 15 May 2024 runs Sun 12 to Sat 18.
        assertEquals("12", ((TextView) current.getChildAt(0)).getText().toString());
        assertEquals("18", ((TextView) current.getChildAt(6)).getText().toString());
        assertEquals("19", ((TextView) next.getChildAt(0)).getText().toString());
        assertEquals("5", ((TextView) previous.getChildAt(0)).getText().toString());

        // Child 2 of next week's page (19, 20, 21) is Tuesday 21 May.
        next.getChildAt(2).performClick();
        assertNotNull(picked[0]);
        Calendar got = Calendar.getInstance();
        got.setTime(picked[0]);
        assertEquals(21, got.get(Calendar.DAY_OF_MONTH));
        // The reported date is the start of that day; the 10:30 time of the starting date is not
        // carried over.
        assertEquals(0, got.get(Calendar.HOUR_OF_DAY));
        // The adapter keeps the same instant it reported as its selected date.
        assertEquals(got.getTimeInMillis(), adapter.getSelectedDate().getTime());
    }
}

/*
 * Checks with Robolectric that the arrows beside the calendar title step the shown month forward
 * and back, with the expected titles computed from today's date.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talrivan.education.niuwa.AppWalker;
import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class HistoryPlanActivityTest {

    // The title's right arrow shows the next month, the left one the month before.
    @Test
    public void titleArrowsMoveTheCalendarTheirWay() {
        AppWalker.setUpClient();
        HistoryPlanActivity activity = Robolectric.buildActivity(HistoryPlanActivity.class).create().get();
        TextView title = (TextView) activity.findViewById(R.id.tvYearMonth);
        Calendar month = Calendar.getInstance();
        // Calendar.add rolls the year, so in December the expected next month is 1月 of the
        // following year.
        month.add(Calendar.MONTH, 1);

        activity.findViewById(R.id.move_to_next_month).performClick();
        // Calendar.MONTH counts from 0, hence the +1: March is 2 and is shown as 3月.
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
        activity.findViewById(R.id.move_to_previous_month).performClick();
        activity.findViewById(R.id.move_to_previous_month).performClick();
        // From next month, two back clicks land one month before now, and -2 on the +1 calendar
        // gives the same month.
        month.add(Calendar.MONTH, -2);
        assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
    }
}

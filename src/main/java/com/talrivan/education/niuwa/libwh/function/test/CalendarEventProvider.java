/*
 * Gives the calendar event markers for a date from the activity's scoresByDate map, looked up
 * under the activity's dateKey.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class CalendarEventProvider implements FlexibleCalendarView.EventDataProvider {
    final HistoryPlanActivity activity;

    CalendarEventProvider(HistoryPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<CalendarEvent> getEvents(int year, int month, int day) {
        String key = this.activity.dateKey(year, month, day);
        Set set = (Set) this.activity.scoresByDate.get(key);
		List arrayList;
        // A date with no entry gets null, not an empty list; an entry holding an empty set gives
        // an empty list.
        if (set != null) {
            arrayList = new ArrayList();
            for (int i4 = 0; i4 < set.size(); i4++) {
                arrayList.add(this.activity.calendarStyle);
                // The break comes after the add, so at most four markers appear: a set of 6 adds
                // entries for 0 to 3, and a set of 2 adds 2.
                if (i4 >= 3) {
                    break;
                }
            }
        } else {
            arrayList = null;
        }
		return arrayList;
    }
}

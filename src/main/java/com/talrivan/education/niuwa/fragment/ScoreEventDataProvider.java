/*
 * Answers the calendar's per-day event query from the fragment's scoresByDay. It returns one copy
 * of the shared eventColor per score, capped at four, or null for a day with no entry.
 */
package com.talrivan.education.niuwa.fragment;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ScoreEventDataProvider implements FlexibleCalendarView.EventDataProvider {
  final ScoreCalendarFragment owner;

  ScoreEventDataProvider(ScoreCalendarFragment owner) {
    this.owner = owner;
  }

  @Override
  public List<CalendarEvent> getEvents(int year, int month, int day) {
    String key = this.owner.dayKey(year, month, day);
    Set scores = (Set)this.owner.scoresByDay.get(key);
    if(scores != null) {
      ArrayList events = new ArrayList();

      // at most four markers are shown for one day
      for(int index = 0; index < scores.size(); ++index) {
        events.add(this.owner.eventColor);
        // The break comes after the add, so index 3 is the last one added: six scores give four
        // events, and two scores give two.
        if(index >= 3) {
          break;
        }
      }

      return events;
    } else {
      return null;
    }
  }
}

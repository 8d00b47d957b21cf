/*
 * Shows a month calendar that marks days having math scores and opens the score list for a tapped
 * day. onCreateView wires the calendar to helper objects that read back into this fragment's
 * fields, and onViewCreated fills the header with today and loads scores around the current month.
 * Scores from StorageManager are grouped into scoresByDay by day key, and ScoreEventDataProvider
 * reads that map to draw markers. Each month change loads that month's range into the same map.
 */
package com.talrivan.education.niuwa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.DateUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.main.ScoreListActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ScoreCalendarFragment extends Fragment implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener {
  FlexibleCalendarView calendarView;

  /**
   * Maps dayKey strings to that day's scores, each set ordered and de-duplicated by uuid. The map
   * only grows, since loads add entries and nothing here removes them.
   */
  Map<String, Set<Score>> scoresByDay;

  private TextView yearText;

  private TextView dateText;

  private TextView yearMonthText;

  /**
   * One shared instance; ScoreEventDataProvider adds this same object once per marker.
   */
  CalendarEvent eventColor = new CalendarEvent(R.color.education_primary_color);

  public ScoreCalendarFragment() {
    this.scoresByDay = new HashMap();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_calendar, container, false);
    this.yearText = (TextView)view.findViewById(R.id.date_picker_header_year);
    this.dateText = (TextView)view.findViewById(R.id.date_picker_header_date);
    this.yearMonthText = (TextView)view.findViewById(R.id.tvYearMonth);
    this.calendarView = (FlexibleCalendarView)view.findViewById(R.id.calendar_view);
    // The cell factory, event provider and nav listeners all hold this fragment and reach its
    // calendarView and scoresByDay fields.
    this.calendarView.setCalendarView(new CalendarCellViewFactory(this));
    this.calendarView.setOnMonthChangeListener(this);
    this.calendarView.setOnDateClickListener(this);
    this.calendarView.setStartDayOfTheWeek(1);
    // The provider reads scoresByDay each time the calendar asks for a day's events, so scores
    // added later show on the next query.
    this.calendarView.setEventDataProvider(new ScoreEventDataProvider(this));
    NavButton nextButton = (NavButton)view.findViewById(R.id.move_to_next_month);
    NavButton previousButton = (NavButton)view.findViewById(R.id.move_to_previous_month);
    nextButton.setImage(R.drawable.devices_icon_next_arrow);
    LayoutHelper.getInstance().setSize(nextButton.getImageView(), DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
    previousButton.setImage(R.drawable.devices_icon_previous_arrow);
    LayoutHelper.getInstance().setSize(previousButton.getImageView(), DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
    nextButton.setOnClickListener(new NextMonthClickListener(this));
    previousButton.setOnClickListener(new PreviousMonthClickListener(this));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calendar's month is zero-based, hence month + 1 in the label, which ends with the weekday
    // name in the current locale.
    Calendar today = Calendar.getInstance();
    int year = today.get(1);
    int month = today.get(2);
    int day = today.get(5);
    this.updateMonthTitle(year, month);
    this.yearText.setText("" + year);
    StringBuilder dateLabel = new StringBuilder();
    dateLabel.append(month + 1);
    dateLabel.append("月");
    dateLabel.append(day);
    dateLabel.append("日");
    dateLabel.append(today.getDisplayName(7, 2, this.getResources().getConfiguration().locale));
    this.dateText.setText(dateLabel.toString());
    long monthStart = DateUtils.Month.start().getTime();
    long monthEnd = DateUtils.Month.end().getTime();
    // also load scores from some days before and after the current month
    this.loadScores(monthStart - 1061832704L, monthEnd + 1061832704L);
  }

  /**
   * Fetches math-score rows whose create time lies between start and end, converts each with as()
   * and files it by day; a null result adds nothing.
   */
  private void loadScores(long start, long end) {
    List scores = StorageManager.getInstance().getMathScoreDao().listByCreateTime(start, end);
    if(scores != null) {
      Iterator iterator = scores.iterator();

      while(iterator.hasNext()) {
        // Reloading an overlapping range does not double the markers, because the TreeSet drops a
        // score whose uuid is already present.
        this.addScore(((Table_math_score)iterator.next()).as());
      }
    }

  }

  /**
   * Files one score under the day of its create time in the default time zone; a null score is
   * ignored.
   */
  private void addScore(Score score) {
    if(score != null) {
      long createTime = score.getCreatetime();
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(createTime);
      Set<Score> scores = this.scoresByDay.get(this.dayKey(calendar.get(1), calendar.get(2), calendar.get(5)));
      // The first score for a day creates that day's set, ordered by ScoreComparator.
      if(scores == null) {
        scores = new TreeSet(new ScoreComparator(this));
        this.scoresByDay.put(this.dayKey(calendar.get(1), calendar.get(2), calendar.get(5)), scores);
      }

      scores.add(score);
    }

  }

  /**
   * The title is the year, then 年, then the locale's full month name; the date is set to the 1st
   * of the given month before the name is read.
   */
  private void updateMonthTitle(int year, int month) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, 1);
    this.yearMonthText.setText(year + "年" + calendar.getDisplayName(2, 2, this.getResources().getConfiguration().locale));
  }

  /**
   * Called by the calendar when the shown month changes. It retitles the header and loads that
   * month's scores, without the widened margin used on the first load.
   */
  @Override
  public void onMonthChange(int year, int month, int direction) {
    Calendar.getInstance().set(year, month, 1);
    this.updateMonthTitle(year, month);
    this.loadScores(DateUtils.Month.start(year, month).getTime(), DateUtils.Month.end(year, month).getTime());
  }

  /**
   * A tap moves the header to the tapped date, built the same way as today's label, then opens
   * ScoreListActivity with year, month and day as received.
   */
  @Override
  public void onDateClick(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(year, month, day);
    this.yearText.setText("" + year);
    StringBuilder dateLabel = new StringBuilder();
    dateLabel.append(month + 1);
    dateLabel.append("月");
    dateLabel.append(day);
    dateLabel.append("日");
    dateLabel.append(calendar.getDisplayName(7, 2, this.getResources().getConfiguration().locale));
    this.dateText.setText(dateLabel.toString());
    ScoreListActivity.start(this.getActivity(), year, month, day);
  }

  /**
   * Builds the key as year, "y", month, "m", day with no padding. The separators keep keys
   * distinct: month 1 with day 11 gives "1m11", while month 11 with day 1 gives "11m1". addScore
   * passes Calendar's zero-based month, so getEvents must get the same month base for its lookups
   * to match.
   */
  final String dayKey(int year, int month, int day) {
    StringBuilder key = new StringBuilder();
    key.append(year);
    key.append("y");
    key.append(month);
    key.append("m");
    key.append(day);
    return key.toString();
  }
}

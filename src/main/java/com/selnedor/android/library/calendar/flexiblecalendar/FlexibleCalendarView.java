/*
 * Keeps a virtual list of 2400 month pages centred on a start month, which defaults to the current
 * month and can be set through XML attributes. monthAt maps a page index to a year and month with
 * month arithmetic. Each page is a seven-column GridView whose MonthAdapter fills whole weeks,
 * including days from the neighbouring months, using leadingDays, rowCount and dateAt. The
 * selection is stored as year, month and day and rendered through cellType. Clicks update it and
 * rebind every live page through refreshPages, and an optional CalendarView supplies the cells,
 * with built-in cells as the fallback.
 */
package com.selnedor.android.library.calendar.flexiblecalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent;
import com.selnedor.android.library.calendar.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月历：上方一行星期，下方按月左右翻页的日期网格。格子由 CalendarView 提供，
 * 点击日期选中并回调 OnDateClickListener，翻到新的月份回调 OnMonthChangeListener。
 * 月份从 0 开始，与 java.util.Calendar 相同。
 */
public class FlexibleCalendarView extends LinearLayout {

    /**
     * Direction values passed to OnMonthChangeListener.
     */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * 翻页的范围：起始月份前后各这么多个月
     */
    static final int MONTH_RANGE = 1200;

    /**
     * Supplies the cells; a null from getCellView makes the month grid use its own text cell
     * instead.
     */
    public interface CalendarView {
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month, int day);

        BaseCellView getWeekCellView(int position, View convertView, ViewGroup parent, int dayOfWeek, String defaultValue);
    }

    public interface OnMonthChangeListener {
        /**
         * @param direction LEFT 表示翻到更早的月份，RIGHT 表示更晚
         */
        void onMonthChange(int year, int month, int direction);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    /**
     * Called only for days inside the shown month, each time a cell is bound.
     */
    public interface EventDataProvider {
        List<CalendarEvent> getEvents(int year, int month, int day);
    }

    private final GridView weekGrid;
    private final MonthViewPager monthPager;
    private final MonthPagerAdapter pagerAdapter;
    private final WeekAdapter weekAdapter;

    private CalendarView calendarView;
    private OnMonthChangeListener onMonthChangeListener;
    private OnDateClickListener onDateClickListener;
    private EventDataProvider eventDataProvider;

    private int startDayOfTheWeek = Calendar.SUNDAY;
    private boolean showDatesOutsideMonth = true;
    private boolean disableAutoDateSelection;
    private int startYear;
    private int startMonth;
    /**
     * Pager index of the shown month. It starts at MONTH_RANGE, the start month, and changes only
     * in onPageSelected.
     */
    private int currentPosition = MONTH_RANGE;
    /**
     * 选中的日期，-1 表示没有选中
     */
    private int selectedYear = -1;
    /**
     * Meaningful only while selectedYear is not -1.
     */
    private int selectedMonth;
    private int selectedDay;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR);
        startMonth = today.get(Calendar.MONTH);
        int monthHorizontalSpacing = 0;
        int monthVerticalSpacing = 0;
        // XML attributes override the defaults taken from today; the TypedArray is recycled once
        // it has been read.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.FlexibleCalendarView);
            startYear = a.getInt(ResourceIds.Styleable.FlexibleCalendarView_startDisplayYear, startYear);
            startMonth = a.getInt(ResourceIds.Styleable.FlexibleCalendarView_startDisplayMonth, startMonth);
            monthHorizontalSpacing = a.getDimensionPixelSize(ResourceIds.Styleable.FlexibleCalendarView_monthDayHorizontalSpacing, 0);
            monthVerticalSpacing = a.getDimensionPixelSize(ResourceIds.Styleable.FlexibleCalendarView_monthDayVerticalSpacing, 0);
            showDatesOutsideMonth = a.getBoolean(ResourceIds.Styleable.FlexibleCalendarView_showDatesOutsideMonth, showDatesOutsideMonth);
            disableAutoDateSelection = a.getBoolean(ResourceIds.Styleable.FlexibleCalendarView_disableAutoDateSelection, false);
            startDayOfTheWeek = a.getInt(ResourceIds.Styleable.FlexibleCalendarView_startDayOfTheWeek, startDayOfTheWeek);
            a.recycle();
        }
        // With auto selection disabled, selectedYear stays -1, which no real date matches, so
        // nothing shows as selected until a click.
        if (!disableAutoDateSelection) {
            selectedYear = today.get(Calendar.YEAR);
            selectedMonth = today.get(Calendar.MONTH);
            selectedDay = today.get(Calendar.DAY_OF_MONTH);
        }

        weekGrid = new GridView(context);
        weekGrid.setNumColumns(7);
        weekGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        weekAdapter = new WeekAdapter();
        weekGrid.setAdapter(weekAdapter);
        addView(weekGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthPager = new MonthViewPager(context);
        monthPager.setRowCount(rowCount(startYear, startMonth));
        pagerAdapter = new MonthPagerAdapter(monthHorizontalSpacing, monthVerticalSpacing);
        monthPager.setAdapter(pagerAdapter);
        // Set before the page listener is added, so the start month is never reported as a change.
        monthPager.setCurrentItem(MONTH_RANGE, false);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Compared with the previous index before it is overwritten; for example, going
                // from 1200 to 1201 gives RIGHT, a later month.
                int direction = position > currentPosition ? RIGHT : LEFT;
                currentPosition = position;
                if (onMonthChangeListener != null) {
                    int[] ym = monthAt(position);
                    onMonthChangeListener.onMonthChange(ym[0], ym[1], direction);
                }
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
        refresh();
    }

    /**
     * @param startDayOfTheWeek 一周从哪天开始，取 Calendar.SUNDAY 到 Calendar.SATURDAY
     */
    public void setStartDayOfTheWeek(int startDayOfTheWeek) {
        // Values outside SUNDAY (1) to SATURDAY (7) are ignored, which keeps the modulo arithmetic
        // in leadingDays and dayOfWeek within one week.
        if (startDayOfTheWeek < Calendar.SUNDAY || startDayOfTheWeek > Calendar.SATURDAY) {
            return;
        }
        this.startDayOfTheWeek = startDayOfTheWeek;
        refresh();
    }

    public int getCurrentYear() {
        return monthAt(currentPosition)[0];
    }

    public int getCurrentMonth() {
        return monthAt(currentPosition)[1];
    }

    public void moveToNextMonth() {
        // There is no bounds check here; ViewPager itself limits the index to its page range.
        monthPager.setCurrentItem(currentPosition + 1, true);
    }

    public void moveToPreviousMonth() {
        monthPager.setCurrentItem(currentPosition - 1, true);
    }

    /**
     * 重新绑定所有格子（事件数据变化后调用）
     */
    public void refresh() {
        weekAdapter.notifyDataSetChanged();
        pagerAdapter.refreshPages();
    }

    /**
     * 第 position 页的年和月
     */
    int[] monthAt(int position) {
        // Counts months from year 0 of the start month, then shifts by the page's distance from
        // MONTH_RANGE. For example, startMonth 10 at position 1202 gives startYear*12+12, which is
        // month 0 of startYear+1.
        int total = startYear * 12 + startMonth + position - MONTH_RANGE;
        return new int[]{total / 12, total % 12};
    }

    /**
     * 月份第一天之前要空出的格数
     */
    int leadingDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Adding 7 before the modulo keeps the result in 0..6 when the month begins earlier in the
        // week than startDayOfTheWeek. For example, a month starting on Sunday (1) with weeks from
        // Monday (2) gives (1-2+7)%7 = 6 blanks.
        return (c.get(Calendar.DAY_OF_WEEK) - startDayOfTheWeek + 7) % 7;
    }

    int rowCount(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds the cell count up to whole weeks: 6 leading days and 31 days give (6+31+6)/7 = 6
        // rows, and 0 leading days with 28 days give (0+28+6)/7 = 4.
        return (leadingDays(year, month) + days + 6) / 7;
    }

    /**
     * 某月网格第 position 格的日期 {年, 月, 日}
     */
    int[] dateAt(int year, int month, int position) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Calendar.add rolls across months and years, so positions before the first day or after
        // the last give dates in the neighbouring months. For example, with 2 leading days,
        // position 0 is day 1 minus two days.
        c.add(Calendar.DAY_OF_MONTH, position - leadingDays(year, month));
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * A date outside the grid's month is OUTSIDER even when it is selected or today; otherwise
     * each of the four today and selected combinations maps to its own type.
     */
    int cellType(int gridYear, int gridMonth, int[] date) {
        if (date[0] != gridYear || date[1] != gridMonth) {
            return BaseCellView.OUTSIDER;
        }
        // Today is read on every call, so rebinding after the day changes moves the today mark.
        Calendar today = Calendar.getInstance();
        boolean isToday = date[0] == today.get(Calendar.YEAR) && date[1] == today.get(Calendar.MONTH)
                && date[2] == today.get(Calendar.DAY_OF_MONTH);
        boolean isSelected = date[0] == selectedYear && date[1] == selectedMonth && date[2] == selectedDay;
        if (isToday && isSelected) {
            return BaseCellView.SELECTED_TODAY;
        }
        if (isSelected) {
            return BaseCellView.SELECTED;
        }
        return isToday ? BaseCellView.TODAY : BaseCellView.REGULAR;
    }

    void onCellClick(int gridYear, int gridMonth, int position) {
        int[] date = dateAt(gridYear, gridMonth, position);
        // When outside dates are hidden, clicks on them are ignored; those cells are INVISIBLE but
        // still take a grid position.
        if (!showDatesOutsideMonth && (date[0] != gridYear || date[1] != gridMonth)) {
            return;
        }
        selectedYear = date[0];
        selectedMonth = date[1];
        selectedDay = date[2];
        // A click on a neighbouring month's day also turns the pager by the month difference,
        // normally plus or minus one.
        if (date[0] != gridYear || date[1] != gridMonth) {
            int diff = (date[0] * 12 + date[1]) - (gridYear * 12 + gridMonth);
            monthPager.setCurrentItem(currentPosition + diff, true);
        }
        // Rebinds every live page, so the old selection mark also disappears from neighbouring
        // pages.
        pagerAdapter.refreshPages();
        // The listener is called after the selection is stored and the page move has started.
        if (onDateClickListener != null) {
            onDateClickListener.onDateClick(date[0], date[1], date[2]);
        }
    }

    private class WeekAdapter extends BaseAdapter {
        /**
         * Indexed by the Calendar day constants 1 to 7, which match the values dayOfWeek returns.
         */
        private final String[] labels = new DateFormatSymbols().getShortWeekdays();

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return dayOfWeek(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        int dayOfWeek(int position) {
            // Rotates 1..7 so the row starts at startDayOfTheWeek; for example, with weeks from
            // Monday (2), position 6 gives (1+6)%7+1 = 1, which is Sunday.
            return (startDayOfTheWeek - 1 + position) % 7 + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int day = dayOfWeek(position);
            if (calendarView != null) {
                return calendarView.getWeekCellView(position, convertView, parent, day, labels[day]);
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(labels[day]);
            return text;
        }
    }

    private class MonthAdapter extends BaseAdapter {
        final int year;
        final int month;

        MonthAdapter(int year, int month) {
            this.year = year;
            this.month = month;
        }

        @Override
        public int getCount() {
            // Always whole weeks, so a page has 28 to 42 cells depending on where the month starts
            // and how long it is.
            return rowCount(year, month) * 7;
        }

        @Override
        public Object getItem(int position) {
            return dateAt(year, month, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] date = dateAt(year, month, position);
            int type = cellType(year, month, date);
            // the calendar's own cell when the drawer gives none
            View cell = calendarView == null ? null : calendarView.getCellView(position, convertView, parent, type, date[0], date[1], date[2]);
            if (cell == null) {
                // A recycled built-in cell keeps its TextView child, so the child is added only to
                // a fresh cell.
                BaseCellView view = convertView instanceof BaseCellView ? (BaseCellView) convertView : new BaseCellView(getContext());
                if (view.getChildCount() == 0) {
                    TextView text = new TextView(getContext());
                    text.setGravity(Gravity.CENTER);
                    view.addView(text, new BaseCellView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                ((TextView) view.getChildAt(0)).setText(String.valueOf(date[2]));
                cell = view;
            }
            // The cell type and events are also applied to cells supplied by the CalendarView,
            // after it has built them.
            if (cell instanceof BaseCellView) {
                ((BaseCellView) cell).setCellType(type);
                List<CalendarEvent> events = null;
                // Outside-month cells always get null events.
                if (eventDataProvider != null && type != BaseCellView.OUTSIDER) {
                    events = eventDataProvider.getEvents(date[0], date[1], date[2]);
                }
                ((BaseCellView) cell).setEvents(events);
            }
            // INVISIBLE rather than GONE keeps the hidden cell's slot, so the weekday columns stay
            // aligned.
            cell.setVisibility(type == BaseCellView.OUTSIDER && !showDatesOutsideMonth ? INVISIBLE : VISIBLE);
            return cell;
        }
    }

    private class MonthPagerAdapter extends PagerAdapter {
        private final int horizontalSpacing;
        private final int verticalSpacing;
        /**
         * The grids currently attached, so refreshPages rebinds only live pages and destroyItem
         * drops them from the list.
         */
        private final List<GridView> pages = new ArrayList<>();

        MonthPagerAdapter(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        void refreshPages() {
            for (GridView page : pages) {
                ((BaseAdapter) page.getAdapter()).notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            // MONTH_RANGE months on each side of the start month, which is a hundred years either
            // way.
            return MONTH_RANGE * 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Final so the click listener below uses this page's month rather than whichever month
            // is shown when the click happens.
            final int[] ym = monthAt(position);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setHorizontalSpacing(horizontalSpacing);
            grid.setVerticalSpacing(verticalSpacing);
            grid.setAdapter(new MonthAdapter(ym[0], ym[1]));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onCellClick(ym[0], ym[1], position);
                }
            });
            container.addView(grid);
            pages.add(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the grid view itself, so the test is
            // identity.
            return view == object;
        }
    }
}

/*
 * Week strip pager: three LinearLayout pages of seven day cells are created once and reused, and
 * each page shows a week computed from currentWeekStart and its distance to currentPage.
 * updateWeeks moves that anchor and rebinds every built page, while a day tap stores selectedDay,
 * rebinds all pages to move the highlight, then calls the listener. Days are compared as local
 * midnights from startOfDay, so selection matching depends on every value being normalized the
 * same way.
 */
package com.talrivan.education.niuwa.libwh.function.test.c;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.function.test.b.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 周日历的分页数据：固定 3 页轮流使用，当前页显示 updateWeeks 给出的那一周，后一页是下一周，
 * 前一页是上一周；点中某天时高亮并通知 OnWeekSelectListener。
 * 外面用 InfinitePagerAdapter 包成无限翻页。
 */
public class WeekPagerAdapter extends PagerAdapter {

    /**
     * 选中日期的回调
     */
    public interface OnWeekSelectListener {
        void onDateSelected(Date date);
    }

    private static final int PAGE_COUNT = 3;

    private final Context context;
    private final LinearLayout[] pages = new LinearLayout[PAGE_COUNT];
    private OnWeekSelectListener onWeekSelectListener;
    /** 选中的那天零点 */
    private long selectedDay;
    /** 当前真实页 */
    private int currentPage = 0;
    /** 当前页那一周的周日零点 */
    private long currentWeekStart;

    public WeekPagerAdapter(Context context, Date selectedDate, long time) {
        this.context = context;
        // Both values are cut to midnight so they line up with the day values that bindWeek
        // produces.
        this.selectedDay = startOfDay(selectedDate.getTime());
        this.currentWeekStart = startOfDay(DateUtils.getWeekStartCalendar(time).getTimeInMillis());
    }

    public void setOnWeekSelectListener(OnWeekSelectListener listener) {
        this.onWeekSelectListener = listener;
    }

    /**
     * 翻到 position 页(虚拟位置)时调用：该页显示 time 所在周，两边的页跟着换成前后周
     */
    public void updateWeeks(int position, long time) {
        // Maps any virtual position, even a negative one, onto 0..2; for example -4 gives (-1+3)%3
        // = 2, and 7 gives 1.
        currentPage = ((position % PAGE_COUNT) + PAGE_COUNT) % PAGE_COUNT;
        currentWeekStart = startOfDay(DateUtils.getWeekStartCalendar(time).getTimeInMillis());
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Pages not yet created are skipped; instantiateItem binds them when they are built.
            if (pages[i] != null) {
                bindWeek(pages[i], weekStartOfPage(i));
            }
        }
    }

    public Date getSelectedDate() {
        return new Date(selectedDay);
    }

    /**
     * 真实页 page 显示的那周的周日零点：当前页后一页为下周，前一页为上周
     */
    private long weekStartOfPage(int page) {
        // Example with currentPage 1: page 1 gives 0 (this week), page 2 gives 1 (next week), and
        // page 0 gives 2, which becomes -1 (last week).
        int diff = ((page - currentPage) % PAGE_COUNT + PAGE_COUNT) % PAGE_COUNT;
        if (diff == PAGE_COUNT - 1) {
            diff = -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentWeekStart);
        calendar.add(Calendar.DAY_OF_YEAR, diff * 7);
        return calendar.getTimeInMillis();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position indexes pages directly, which holds because getCount is 3, so positions run
        // from 0 to 2.
        LinearLayout page = pages[position];
        if (page == null) {
            page = new LinearLayout(context);
            page.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                TextView dayView = new TextView(context);
                dayView.setGravity(Gravity.CENTER);
                dayView.setTextSize(14);
                dayView.setOnClickListener(new DayClickListener());
                page.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            pages[position] = page;
        }
        bindWeek(page, weekStartOfPage(position));
        // A reused page may still be attached to a container, and a view can have only one parent,
        // so it is detached first.
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void bindWeek(LinearLayout page, long weekStart) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(weekStart);
        // Cells receive consecutive days starting at weekStart; each cell's tag holds that day's
        // millis as a Long, which DayClickListener reads back.
        for (int i = 0; i < page.getChildCount(); i++) {
            TextView dayView = (TextView) page.getChildAt(i);
            long day = calendar.getTimeInMillis();
            dayView.setTag(day);
            dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // Only an exact millisecond match with selectedDay is highlighted, which is why both
            // sides are midnights.
            boolean selected = day == selectedDay;
            dayView.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
            dayView.setBackgroundColor(selected ? Color.parseColor("#4CAF50") : Color.TRANSPARENT);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private class DayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This is the tag set in bindWeek; a cell on a neighbouring week's page can be
            // selected too, and rebinding all pages moves the highlight there.
            selectedDay = (Long) v.getTag();
            for (int i = 0; i < PAGE_COUNT; i++) {
                if (pages[i] != null) {
                    bindWeek(pages[i], weekStartOfPage(i));
                }
            }
            if (onWeekSelectListener != null) {
                onWeekSelectListener.onDateSelected(new Date(selectedDay));
            }
        }
    }
}

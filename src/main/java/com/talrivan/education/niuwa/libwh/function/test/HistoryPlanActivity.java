/*
 * Shows a month calendar with a plan checklist below it. Math scores are read from StorageManager
 * by creation time, turned into Score beans and grouped per day in scoresByDate under keys from
 * dateKey. CalendarCellFactory and CalendarEventProvider are given this activity. Custom previous
 * and next buttons in the title bar go to their own listeners, and the calendar's month-change and
 * date-click callbacks come back here. initContent has to run after initTitleBar because
 * loadCurrentMonth writes into yearMonthText.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.DateUtils;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.database.Table_math_score;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HistoryPlanActivity extends EducationActivity implements FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener {
    FlexibleCalendarView calendarView;
    private TextView yearMonthText;
    com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent calendarStyle = new com.selnedor.android.library.calendar.flexiblecalendar.entity.CalendarEvent(R.color.education_primary_color);
    /**
     * Scores grouped per day. Each set is a TreeSet ordered by ScoreUuidComparator, so two scores
     * that comparator treats as equal are kept once.
     */
    Map<String, Set<Score>> scoresByDate = new HashMap<>();
    private RecyclerView planRecyclerView;
    /**
     * Static and shared by every instance, so the same four plan names are listed whatever date is
     * clicked.
     */
    private static ArrayList<String> planTypes = new ArrayList<String>();
        static {
                planTypes.add("成语练习");
                planTypes.add("英语听力");
                planTypes.add("英语语法");
                planTypes.add("休息");
            }
    private NiuwaCommonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_plan_layout);
        initTitleBar();
        initContent();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        // The inflated view, holding both month buttons and the year-month label, goes into the
        // bar's center container. The label field must be set before showMonth runs.
        FrameLayout layout = getNavigationBar().getCenterContainer();
        View childView = getInflater().inflate(R.layout.navigation_control_layout, layout, false);
        NavButton nextBtn = (NavButton) childView.findViewById(R.id.move_to_next_month);
        nextBtn.setImage(R.drawable.icon_white_right_arrow);
        NavButton prevButton = (NavButton) childView.findViewById(R.id.move_to_previous_month);
        prevButton.setImage(R.drawable.icon_white_left_arrow);
        yearMonthText = (TextView) childView.findViewById(R.id.tvYearMonth);
        LayoutHelper.getInstance().adjustView(nextBtn.getImageView(), DensityUtils.dp(20), DensityUtils.dp(20));
        LayoutHelper.getInstance().adjustView(prevButton.getImageView(), DensityUtils.dp(20), DensityUtils.dp(20));
        nextBtn.setOnClickListener(new HistoryPlanNextClickListener(this));
        prevButton.setOnClickListener(new HistoryPlanPrevClickListener(this));
        layout.addView(childView);
        adjustView(getBackButton().getImageView(), DensityUtils.dp(25), DensityUtils.dp(25));
    }

    private void initContent() {
        planRecyclerView = findView(R.id.rv_plan_complete_info);
        planRecyclerView.setPadding(0, 0, 0, 0);
        planRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NiuwaCommonAdapter(this);
        planRecyclerView.setAdapter(new com.selnedor.android.library.cptr.adapter.PtrWrapperAdapter(adapter));
        refreshPlanList(planTypes);

        calendarView = findView(R.id.calendar_view);
        calendarView.setCalendarView(new CalendarCellFactory(this));
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        calendarView.setEventDataProvider(new CalendarEventProvider(this));
        loadCurrentMonth();
    }

    /**
     * The label uses today's year and month. The score query spans the current month widened by
     * the same fixed offset on each side.
     */
    private void loadCurrentMonth() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        showMonth(year, month);
        // widen the query range on both sides of the current month
        loadScores(DateUtils.Month.start().getTime() - 1061832704L, DateUtils.Month.end().getTime() + 1061832704L);
    }

    /**
     * A null result is ignored. Scores are only ever added to scoresByDate, never removed, so
     * reloading a range merges into the existing day sets.
     */
    private void loadScores(long startTime, long endTime) {
        List<Table_math_score> mathScores = StorageManager.getInstance().getMathScoreTable().listByCreateTime(startTime, endTime);
        if (mathScores != null) {
            for (Table_math_score mathScore : mathScores) {
                Score s = mathScore.as();
                addScore(s);
            }
        }
    }

    /**
     * Buckets a score by its creation time in the default time zone. Year, zero-based month and
     * day of month form the key, and a day's set is created on first use. A null score is skipped.
     */
    private void addScore(Score s) {
        if (s != null) {
            long time = s.getCreatetime();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            String key = dateKey(year, month, day);
            Set<Score> scores = scoresByDate.get(key);
            if (scores == null) {
                scores = new TreeSet<>(new ScoreUuidComparator(this));
                scoresByDate.put(key, scores);
            }
            scores.add(s);
        }
    }

    /**
     * Calendar months are zero-based, so month 0 is shown as 1.
     */
    private void showMonth(int year, int month) {
        yearMonthText.setText("" + year + "年" + (month + 1) + "月");
    }

    /**
     * Queries exactly the new month's bounds, without the start-up widening, and merges the
     * results into the same map.
     */
    @Override
    public void onMonthChange(int year, int month, int direction) {
        Calendar now = Calendar.getInstance();
        now.set(year, month, 1);
        showMonth(year, month);
        loadScores(DateUtils.Month.start(year, month).getTime(), DateUtils.Month.end(year, month).getTime());
    }

    /**
     * Shows the clicked date through ErrorDisplayUtils with a one-based month, then rebuilds the
     * plan list from the same static names.
     */
    @Override
    public void onDateClick(int year, int month, int day) {
        Calendar res = Calendar.getInstance();
        res.set(year, month, day);
        ErrorDisplayUtils.show(year + "/" + (month + 1) + "/" + day);
        refreshPlanList(planTypes);
    }

    /**
     * The month is the zero-based Calendar value, so year Y, month 0, day 5 gives "Yy0m5".
     * addScore builds its keys the same way.
     */
    final String dateKey(int year, int month, int day) {
        return "" + year + "y" + month + "m" + day;
    }

    /**
     * Calls refresh on the adapter, adds one checked row per name with the flag true at even
     * indexes, then notifies the RecyclerView. For the four plan types the flags are true, false,
     * true, false.
     */
    public void refreshPlanList(List<String> content) {
        adapter.refresh();
        ArrayList<Boolean> types = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            types.add(i % 2 == 0);
        }
        adapter.addCheckedItems(content, types, new ResultActionListener(this));
        adapter.notifyDataSetChanged();
    }
}

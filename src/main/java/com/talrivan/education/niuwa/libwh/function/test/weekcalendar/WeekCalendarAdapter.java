/*
 * Provides a list row that holds a one-week calendar strip and pages through weeks. createView
 * inflates the row, wires the previous and next buttons to move an infinite pager by one page,
 * installs a weekday cell factory and builds a week pager model from the current time. On page
 * selection, the change listener computes the time for that week offset, relabels the header and
 * has the model update its weeks. Picked dates flow from the model through a select listener to
 * the row's date text and then to the listener set by setDateListener.
 */
package com.talrivan.education.niuwa.libwh.function.test.weekcalendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.infiniteviewpager.InfinitePagerAdapter;
import com.selnedor.android.library.infiniteviewpager.InfiniteViewPager;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.c.WeekPagerAdapter;
import com.talrivan.education.niuwa.libwh.function.test.b.DateUtils;

import java.util.Date;

public class WeekCalendarAdapter extends BaseRow<String> {

    /**
     * May be null, in which case picked dates only update the row's own text.
     */
    WeekPagerAdapter.OnWeekSelectListener dateListener;

    public WeekCalendarAdapter(Context context, String title, int totalNum) {
        super(context, title, totalNum);
    }

    public void setDateListener(WeekPagerAdapter.OnWeekSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder field is assigned only here, from the tag that createView set. The page
        // change listener reads this field, so getView must run for the row before any page is
        // selected.
        holder = (WeekViewHolder) convertView.getTag();
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View row_view = getInflater().inflate(R.layout.new_row_week_calendar_layout2, null);
        WeekViewHolder holder = new WeekViewHolder();

        row_view.setTag(holder);
        holder.rootView = row_view;
        holder.calendarView = (FlexibleCalendarView) holder.findView(row_view, R.id.calendar_view);

        holder.viewPager = (InfiniteViewPager) holder.findView(row_view, R.id.vp_main);

        holder.monthYearText = (TextView) holder.findView(row_view, R.id.tvYearMonth);

        holder.dateText = (TextView) holder.findView(row_view, R.id.tvDate);

        holder.nextWeekButton = (NavButton) holder.findView(row_view, R.id.move_to_next_week);
        holder.nextWeekButton.setOnClickListener(new NextWeekClickListener(this, holder));
        holder.nextWeekButton.setImage(R.drawable.icon_white_right_arrow);

        holder.previousWeekButton = (NavButton) holder.findView(row_view, R.id.move_to_previous_week);
        holder.previousWeekButton.setOnClickListener(new PreviousWeekClickListener(this, holder));
        holder.previousWeekButton.setImage(R.drawable.icon_white_left_arrow);


        // Both arrow images are sized to a 20 dp square converted to pixels.
        LayoutHelper.getInstance().setViewSize(holder.nextWeekButton.getImageView(), DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        LayoutHelper.getInstance().setViewSize(holder.previousWeekButton.getImageView(), DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));

        holder.calendarView.setCalendarView(new WeekCellViewFactory(this));

        // One timestamp feeds the header label, the date text and the model, so all three start
        // from the same moment.
        long time = System.currentTimeMillis();

        holder.monthYearText.setText(DateUtils.getWeekLabel(time));
        holder.dateText.setText(CommonUtil.formatDate(time));

        // The model is stored in a field so the page change listener can call updateWeeks on it
        // later.
        calendarModel = new WeekPagerAdapter(getContext(), new Date(), time);

        // Listener for receiving the date selected in the week pager
        calendarModel.setOnWeekSelectListener(new WeekDateSelectListener(this, holder));

        // Wrapping the model in an infinite adapter gives the pager no fixed first or last page.
        holder.viewPager.setAdapter(new InfinitePagerAdapter(calendarModel));

        holder.viewPager.addOnPageChangeListener(new WeekPageChangeListener());

        return row_view;
    }

    private WeekViewHolder holder;
    private int pageIndex = 0;
    private WeekPagerAdapter calendarModel;


    class WeekViewHolder extends BaseRow.ViewHolder {
        private FlexibleCalendarView calendarView;
        InfiniteViewPager viewPager;
        private TextView monthYearText;
        TextView dateText;
        private NavButton nextWeekButton;
        private NavButton previousWeekButton;

        private WeekViewHolder() {
        }
    }

    private class WeekPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int state) {
            // offsPos is the page distance that drives the computed time, and position is the raw
            // pager index handed to the model.
            int offsPos = holder.viewPager.getOffsetPosition();
            int position = holder.viewPager.getCurrentItem();
            long time = getTimeAfterWeeks(offsPos);

            holder.monthYearText.setText(DateUtils.getWeekLabel(time));
            calendarModel.updateWeeks(position, time);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The offset is counted from the current clock, not from when the row was created. For weeks =
     * 2 this adds 2 × 604,800 × 1000 = 1,209,600,000 ms, and negative weeks move back in time.
     */
    private long getTimeAfterWeeks(int weeks) {
        return System.currentTimeMillis() + weeks * 7 * 24 * 60 * 60 * 1000L;
    }
}

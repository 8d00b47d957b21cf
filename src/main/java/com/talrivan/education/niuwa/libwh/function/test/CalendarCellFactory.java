/*
 * Supplies the day and weekday cells for a FlexibleCalendarView. It reuses the cell the calendar
 * passes in when there is one and otherwise inflates a new one from the activity's inflater. Day
 * cells are reset to a default look on every call and then styled by cellType, so a recycled cell
 * does not keep the styling of the date it showed before.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.library.calendar.flexiblecalendar.FlexibleCalendarView;
import com.selnedor.android.library.calendar.flexiblecalendar.view.BaseCellView;
import com.talrivan.education.niuwa.libwh.R;

class CalendarCellFactory implements FlexibleCalendarView.CalendarView {
    final HistoryPlanActivity activity;

    CalendarCellFactory(HistoryPlanActivity activity) {
        this.activity = activity;
    }
    
    @Override 
	public BaseCellView getCellView(int position, View view, ViewGroup viewGroup, int cellType, int year, int month, int day) {
        // A non-null view is a recycled cell, which is why each visual property is set below
        // rather than assumed.
        BaseCellView createBaseCellView = (BaseCellView) view;
        if (createBaseCellView == null) {
            createBaseCellView = (BaseCellView) this.activity.getInflater().inflate(R.layout.calendar4_date_cell_view, null);
        }
        RelativeLayout rlbg = (RelativeLayout) createBaseCellView.findViewById(R.id.rl_bg);
        rlbg.setBackgroundResource(R.drawable.shape_white_rect_bg);
        TextView tvDate = (TextView) createBaseCellView.findViewById(R.id.tvDay);
        ImageView ivBgSelect = (ImageView) createBaseCellView.findViewById(R.id.iv_bg_select);
        TextView tvHint = (TextView) createBaseCellView.findViewById(R.id.tv_hint);
        tvHint.setVisibility(View.GONE);
        ImageView ivHint = (ImageView) createBaseCellView.findViewById(R.id.iv_hint);
        ivHint.setVisibility(View.GONE);
        tvDate.setTextColor(Color.BLACK);
        ivBgSelect.setBackgroundResource(0);
        ivHint.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        // After the lines above, the default is a white background, a black date, no selection
        // image, the hint image shown and the hint text hidden; only cellType 5 swaps the two
        // hints.
        boolean z = cellType == 0;
        boolean z2 = cellType == 1;
        boolean z3 = cellType == 3;
        boolean z4 = cellType == 4;
        boolean z5 = cellType == 5;
        // Types 0, 1, 4 and 5 change the defaults; type 3 and any other value, such as 2, leave
        // them as they are.
        if (z) {
            tvDate.setTextColor(Color.parseColor("#27bbd0"));
        } else if (z2) {
            ivBgSelect.setBackgroundResource(R.drawable.shape_calendar_select);
        } else if (z3) {
        } else if (z4) {
            // The date reads white over the today background.
            tvDate.setTextColor(Color.WHITE);
            ivBgSelect.setBackgroundResource(R.drawable.shape_calendar_select_today);
        } else
        {
            if (z5) {
                rlbg.setBackgroundResource(R.drawable.shape_eeeeee_rect_bg);
                ivHint.setVisibility(View.GONE);
                tvHint.setVisibility(View.VISIBLE);
                tvDate.setTextColor(Color.parseColor("#999999"));
            }
        }
        // The date text is the day of month alone, e.g. day 7 becomes "7".
        tvDate.setText("" + day);
        return createBaseCellView;
    }

    @Override
	public BaseCellView getWeekCellView(int position, View view, ViewGroup viewGroup, int dayOfWeek, String str) {
        BaseCellView createBaseCellView = (BaseCellView) view;
        if (createBaseCellView == null) {
            createBaseCellView = (BaseCellView) this.activity.getInflater().inflate(R.layout.calendar4_week_cell_view, null);
        }
        TextView tvWeek = (TextView) createBaseCellView.findViewById(R.id.tvWeek);
        // A label of two or more characters shows only its second character, e.g. "abc" becomes
        // "b"; a one-character or empty label is shown as given, and a null label throws here.
        if (str.length() >= 2) {
            tvWeek.setText(str.substring(1, 2));
        } else {
            tvWeek.setText(str);
        }
        return createBaseCellView;
    }
}

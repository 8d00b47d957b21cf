package com.selnedor.android.library.calendar.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.infiniteviewpager.InfiniteViewPager;

/**
 * Custom viewpager used to accomadate different heights between
 * different months.
 */

class MonthViewPager extends InfiniteViewPager {

    /**
     * 0 means the height is not computed yet. Once set, it is never recomputed, so later rowCount
     * changes do not resize the pager.
     */
    private int fixedHeight = 0;

    private int rowCount;

    public MonthViewPager(Context context) {
        super(context);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass gives the measured width and height used to measure the first child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        boolean wrapHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST;

        int height = getMeasuredHeight();
        if (wrapHeight) {
            if (fixedHeight == 0) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                if (getChildCount() > 0) {
                    final View firstChild = getChildAt(0);
                    // Make sure we measure with the desired height as a constraint
                    firstChild.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));

                    int firstChildHeight = firstChild.getMeasuredHeight();
                    // Unless the month has 6 rows, scale the first child's height
                    // by 6/5 so that 6 rows fit
                    if (rowCount != 6) {
                        // A 5-row month is scaled up so a 6-row month still fits, for example
                        // ceil(250 × 6 / 5) = 300px. This keeps the height from changing between
                        // months.
                        fixedHeight = (int) Math.ceil(firstChildHeight * 6f / 5);
                    } else {
                        fixedHeight = firstChildHeight;
                    }
                }
            }

        }

        // Pass down the height
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(wrapHeight ? fixedHeight : height, View.MeasureSpec.EXACTLY));
    }

    /**
     * Must be set before the first wrap-content measure, because the height is computed only once.
     */
    void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
}

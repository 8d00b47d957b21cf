/*
 * Day cell that forces its height to equal the width it is offered.
 */
package com.selnedor.android.library.calendar.flexiblecalendar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高等于宽的格子
 */
public class SquareCellView extends BaseCellView {
    public SquareCellView(Context context) {
        super(context);
    }

    public SquareCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded and replaced by an exact spec of the width spec's
        // size, so a 120px-wide cell is measured 120px tall whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
    }
}

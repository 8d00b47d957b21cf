/*
 * RecyclerView that asks to be as tall as all its items and never takes touch events from its
 * children.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FullSizeRecyclerView extends RecyclerView {

    public FullSizeRecyclerView(Context context) {
        super(context);
    }

    public FullSizeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullSizeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec this large lets the list grow to full content height; MAX_VALUE >> 2
        // still fits the size bits of a MeasureSpec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}

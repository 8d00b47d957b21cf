/*
 * Arranges ten views that share one drawable as a pyramid of 4, 3, 2 and 1 items, bottom row
 * widest. The constructor creates all ten children, so the layout has content without further
 * calls. The natural size is four items wide and four items tall, less three spacings, so
 * neighbouring rows overlap by itemSpacing.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class TenMountainLayout extends ViewGroup {


    private int itemWidth = DensityUtils.dp2px(40);
    private int itemHeight = DensityUtils.dp2px(42);
    private int itemSpacing = DensityUtils.dp2px(9);
    /**
     * Background given to every child when addItemViews runs.
     */
    private int itemIconId = R.drawable.icon_chick;

    /**
     * Natural size, kept apart from the size set by the EXACTLY override, so row positions do not
     * follow a forced height.
     */
    private int measuredWidth;
    private int measuredHeight;
    public TenMountainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addItemViews();
    }

    public TenMountainLayout(Context context) {
        this(context, null);
    }

    public TenMountainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void addItemViews() {
        // Clears the old children first, so repeated calls keep exactly ten.
        this.removeAllViews();
        for (int i = 0; i < 10; i++) {
            View itemView = new View(getContext());
            itemView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
            itemView.setBackgroundResource(itemIconId);
            this.addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int wResult = itemWidth * 4 + getPaddingLeft() + getPaddingRight();
        // With 42 dp items and 9 dp spacing, the natural height is 168 − 27 = 141 dp plus vertical
        // padding.
        int hResult = itemHeight * 4 + getPaddingTop() + getPaddingBottom() - itemSpacing * 3;
        measuredWidth = wResult;
        measuredHeight = hResult;
        wResult = (wMode == MeasureSpec.EXACTLY) ? wSize : wResult;
        hResult = (hMode == MeasureSpec.EXACTLY) ? hSize : hResult;
        setMeasuredDimension(wResult, hResult);
    }

    // Lays the children out as a pyramid: rows of 4, 3, 2 and 1 items from the bottom up, each row centered
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left;
        int right;
        int top;
        int bottom;
        int itemIndex = 0;
        // More than ten children throws; with fewer, layout stops at the first missing index.
        if (this.getChildCount() > 10) {
            throw new RuntimeException("子类有且只能有十个");
        } else {
            for (int row = 4; row > 0; row--) {
                // With measuredHeight 141, the tops are 99, 66, 33 and 0 for rows 4 to 1, each
                // overlapping the row below by 9.
                top = measuredHeight - (5 - row) * itemHeight + (4 - row) * itemSpacing;
                bottom = top + itemHeight;
                for (int column = 0; column < row; column++) {
                    View childView = this.getChildAt(itemIndex);
                    // With 40-wide items, row 2 starts at 40 and row 1 at 60, which centres each
                    // row over the four-item base.
                    left = column * itemWidth + (4 - row) * itemWidth / 2;
                    right = left + itemWidth;
                    if (childView == null) {
                        return;
                    }
                    childView.layout(left, top, right, bottom);
                    itemIndex++;
                }
            }
        }
    }

    public void refresh() {
        // Recreates the children, applying the current itemIconId.
        this.addItemViews();
    }

    public void setItemChildImageId(int itemIconId) {
        // Existing children keep the background they already have until refresh rebuilds them with
        // this id.
        this.itemIconId = itemIconId;
        invalidate();
    }
}

/*
 * Separates RecyclerView rows (vertical orientation) or columns (any other orientation value) with
 * solid strips. getItemOffsets reserves dividerSize pixels before every item except adapter
 * position 0. onDraw paints one strip after the end edge of each attached child, so the strip
 * under one child falls into the gap reserved before the next. The paint colour, size and margins
 * set through the setters are read on every draw, so a change shows on the next redraw.
 */
package com.selnedor.android.library.recyclerview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;

/**
 * @see {@link android.support.v7.widget.LinearLayoutManager#HORIZONTAL }
 * @see {@link android.support.v7.widget.LinearLayoutManager#VERTICAL }
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int dividerSize;
    private int color;
    private Rect margins = new Rect();
    private int orientation;

    public DividerDecoration(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    /**
     * Defaults: vertical, grey paint, 1-pixel strips, and a 16dp left inset that applies only to
     * the horizontal strips drawn in vertical mode.
     */
    public DividerDecoration() {
        this(LinearLayoutManager.VERTICAL);
        setColor(Color.parseColor("#cdcdcd"));
        setDividerSize(1);
        setMargins(DensityUtils.dipToPx(16), 0, 0, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // add dividerSize at the top.
            outRect.top = dividerSize;
            // An item being removed reports NO_POSITION here, so it keeps the full offset; only
            // the first adapter item loses it.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.top = 0;
            }
        } else {
            // add dividerSize to left
            outRect.left = dividerSize;
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = 0;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Vertical lists get horizontal strips and everything else gets vertical ones; the method
        // names describe the strip, not the list.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.margins = new Rect(left, top, right, bottom);
    }

    protected void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts at the child's right edge plus its layout margin and spans the
            // parent's padded height; margins are not applied here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    protected void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // Example: with the defaults, a child ending at y=200 gets a strip from y=200 to 201,
            // running from paddingLeft+16dp to the padded right edge.
            canvas.drawRect(left + margins.left, top, right - margins.right, bottom, paint);
        }
    }
}

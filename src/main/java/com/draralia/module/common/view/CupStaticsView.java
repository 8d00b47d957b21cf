/*
 * Draws cupNum cup icons in a wrapping grid and shows progress over the first filledCount of them,
 * scaled by ratio. setCupNum stores the counts and requests a layout, onMeasure asks calcGrid how
 * many columns fit the width and sizes the height to the rows, and onDraw makes two drawCups
 * passes over the same cells: dimmed dark cups for slots not yet reached, then yellow cups with
 * the last one clipped to a partial width, swapped for the perfect cup when full. setRatio only
 * redraws.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.app.R;

/**
 * Desc: 多水杯显示
 */
public class CupStaticsView extends View {
    Drawable darkCup, yellowCup, perfectCup;
    int cupNum = 0;
    int filledCount = 0;

    int cupWidth = DensityUtils.dpToPx(20);
    int cupHeight = cupWidth;
    int spaceCol = DensityUtils.dpToPx(5);
    int spaceRow = DensityUtils.dpToPx(5);
    float ratio = 1f;

    public CupStaticsView(Context context) {
        super(context);
        initDrawables();
    }

    public CupStaticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables();
    }

    public CupStaticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        darkCup = getContext().getResources().getDrawable(R.drawable.icon_dark_cup);
        darkCup.setAlpha(100);
        yellowCup = getContext().getResources().getDrawable(R.drawable.icon_yellow_cup);
        perfectCup = getContext().getResources().getDrawable(R.drawable.icon_cup_perfect);
    }

    public void setCupWidth(int w) {
        cupWidth = w;
        // Cells are square; this and the spacing setters take effect on the next measure or draw.
        cupHeight = cupWidth;
    }

    public void setSpaceCol(int spaceW) {
        spaceCol = spaceW;
    }

    public void setSpaceRow(int spaceW) {
        spaceRow = spaceW;
    }

    public void setCupNum(int filledCount, int cupNum) {
        this.filledCount = filledCount;
        this.cupNum = cupNum;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Point grid = calcGrid(cupNum, width);
        if (grid.x > 0 && grid.y > 0) {
            // Rows of cups plus the gaps between them plus top padding, e.g. 3 rows of 20 px with
            // 5 px gaps and no padding give 70 px.
            int h = cupHeight * grid.y + getPaddingTop() + spaceRow * (grid.y - 1);
            setMeasuredDimension(width, h);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cups before this index are covered by the second pass; e.g. filledCount 4 and ratio 0.6
        // give 2, so dark cups start at index 2.
        int finished = (int) (this.filledCount * ratio);
        drawCups(canvas, darkCup, darkCup, finished, cupNum, 1f);
        // Same example: fullCups is 2 and lastCupPercent is (0.6 − 0.5) × 100 / 0.25 = 40, so cups
        // 0 and 1 are perfect, cup 2 shows 40% yellow over its dark cup, and cup 3 stays dark.
        drawCups(canvas, yellowCup, perfectCup, 0, this.filledCount, ratio);
    }

    private Point calcGrid(int totalCount, int width) {
        // Adding one gap back lets n cups fit in n widths and n − 1 gaps: 100 px free with 20 px
        // cups and 5 px gaps gives (100 + 5) / 25 = 4 columns.
        width = width - getPaddingLeft() - getPaddingRight() + spaceCol;
        Point grid;
        // The column count depends only on width, so both drawCups passes map an index to the same
        // cell.
        int colCount = width / (cupWidth + spaceCol);
        if (colCount <= 0) {
            grid = new Point(0, 0);
        } else {
            // Ceiling division; a total of zero gives zero rows, so drawCups draws nothing and
            // onMeasure keeps the default height.
            int rowCount = totalCount % colCount == 0 ? totalCount / colCount : (totalCount / colCount + 1);
            grid = new Point(colCount, rowCount);
        }
        return grid;
    }

    private void drawCups(Canvas canvas, Drawable cup, Drawable perfectCup, int startIndex, int totalCount, float fraction) {
        int fullCups = (int) (totalCount * fraction);
        float percentPerCup = 1f / (float) totalCount;
        // Share of the partly filled cup, in percent of one cup: the fraction beyond the whole
        // cups divided by one cup's share.
        int lastCupPercent = (int) ((fraction - fullCups * percentPerCup) * 100f / percentPerCup);
        Point grid = calcGrid(totalCount, getWidth());
        if (grid.x > 0 && grid.y > 0) {
            int cols = grid.x;
            int rows = grid.y;
            int index = -1;
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    if (++index >= totalCount) {
                        break;
                    }
                    if (index < startIndex) {
                        continue;
                    }
                    int percent = 100;
                    if (index < fullCups) {
                        percent = 100;
                    } else if (index < (fullCups + 1)) {
                        percent = lastCupPercent;
                    } else {
                        continue;
                    }
                    int l = getPaddingLeft() + (cupWidth + spaceCol) * j;
                    int t = getPaddingTop() + (cupHeight + spaceRow) * i;
                    Drawable d = percent == 100 ? perfectCup : cup;
                    Rect bounds = new Rect(l, t, l + cupWidth, t + cupHeight);
                    drawCupClipped(d, canvas, percent, bounds);
                }
            }
        }
    }

    private void drawCupClipped(Drawable d, Canvas canvas, int percent, Rect bounds) {
        int rw = bounds.width();
        int rh = bounds.height();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float ratioW = rw * 1f / dw;
        float ratioH = rh * 1f / dh;
        // Fits the drawable inside the cell keeping its aspect ratio, then centres it; e.g. a
        // 40×60 image in a 20 px cell scales by 1/3 to 13×20 and moves 3 px right.
        float ratio = Math.min(ratioW, ratioH);
        int w = (int) (dw * ratio);
        int h = (int) (dh * ratio);
        int l = (rw - w) / 2 + bounds.left;
        int t = (rh - h) / 2 + bounds.top;
        int sc = canvas.save();

        // Clips from the left to percent of the fitted width; save and restoreToCount drop the
        // clip before the next cup.
        int clipRight = (int) (percent * 1f / 100f * w) + l;
        Rect r = new Rect(l, t, clipRight, t + h);
        canvas.clipRect(r);
        d.setBounds(l, t, l + w, t + h);
        d.draw(canvas);
        canvas.restoreToCount(sc);
    }
}

/*
 * Draws a line at the bottom of the view under the current title and slides it toward the next
 * title as the pager scrolls. onPositionDataProvide stores the title bounds. Each onPageScrolled
 * call picks the current and next entries, blends the paint color, fills lineRect and invalidates.
 * onDraw only paints that rectangle.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.model.PositionData;
import com.selnedor.android.library.row.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标题下方的直线指示器：线宽为标题宽度减去两边 xOffset，滚动时在相邻标题之间移动，
 * 颜色按 colors 循环取并渐变。
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<PositionData> positionDataList = new ArrayList<>();
    private List<Integer> colors;

    private float lineHeight;
    private float xOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = DensityUtils.dpToPx(3);
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(lineRect, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without title bounds there is nothing to follow, so the previous rectangle is kept.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indices are clamped, so on the last page next equals current and the line rests on
        // the last title.
        PositionData current = positionDataList.get(Math.min(Math.max(position, 0), last));
        PositionData next = positionDataList.get(Math.min(Math.max(position + 1, 0), last));

        if (colors != null && colors.size() > 0) {
            // Colors repeat by page: with three colors, page 4 uses colors[1] and page 5 uses
            // colors[2]; abs keeps the index non-negative.
            int currentColor = colors.get(Math.abs(position) % colors.size());
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            // An offset of 0 gives currentColor and 1 gives nextColor; values in between are
            // blended per ARGB channel.
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, currentColor, nextColor));
        }

        float startLeft = current.left + xOffset;
        float startRight = current.right - xOffset;
        float endLeft = next.left + xOffset;
        float endRight = next.right - xOffset;
        // Each edge moves linearly. Take current 100–200, next 200–360, xOffset 10 and offset 0.5:
        // left becomes 110 + 100 × 0.5 = 160 and right becomes 190 + 160 × 0.5 = 270.
        lineRect.left = startLeft + (endLeft - startLeft) * positionOffset;
        lineRect.right = startRight + (endRight - startRight) * positionOffset;
        lineRect.bottom = getHeight();
        lineRect.top = lineRect.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}

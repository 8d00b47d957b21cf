/*
 * Draws a pill-shaped fill around the current title's content, padded by fixed amounts, and slides
 * its left and right edges toward the next title's content while the pager scrolls. Title bounds
 * come from onPositionDataProvide. onPageScrolled updates rect, and onDraw paints it.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.model.PositionData;
import com.selnedor.android.library.row.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包住标题文字的圆角背景指示器，滚动时在相邻标题之间移动和变形
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positionDataList = new ArrayList<>();
    private int verticalPadding;
    private int horizontalPadding;

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        verticalPadding = DensityUtils.dpToPx(6);
        horizontalPadding = DensityUtils.dpToPx(10);
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆角为高度的一半，两端为半圆
        float radius = rect.height() / 2;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Indices are clamped into the list, so on the last page next equals current and the pill
        // does not move.
        PositionData current = positionDataList.get(Math.min(Math.max(position, 0), last));
        PositionData next = positionDataList.get(Math.min(Math.max(position + 1, 0), last));
        // Only the horizontal edges are interpolated: contentLeft going from 50 to 150 at offset
        // 0.4 gives 50 − horizontalPadding + 40, that is 90 minus the padding.
        rect.left = current.contentLeft - horizontalPadding + (next.contentLeft - current.contentLeft) * positionOffset;
        // Top and bottom come from the current title alone and are not blended with the next one.
        rect.top = current.contentTop - verticalPadding;
        rect.right = current.contentRight + horizontalPadding + (next.contentRight - current.contentRight) * positionOffset;
        rect.bottom = current.contentBottom + verticalPadding;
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

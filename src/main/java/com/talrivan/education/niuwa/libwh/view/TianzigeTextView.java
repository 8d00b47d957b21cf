/*
 * Text view drawn over a square writing grid. onDraw paints a border and a dashed centre cross
 * first, then lets TextView draw the text on top. onMeasure hands the width spec to both
 * dimensions, so the height follows the width.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;

/**
 * @description 田字格文本框
 */
public class TianzigeTextView extends TextView {

    private Paint strokePaint;
    private Paint bgPaint;
    /**
     * Dashed paint for the two centre lines. 18dp dashes with 6dp gaps split the box into four
     * cells.
     */
    private Paint guidePaint = new Paint();
    private Path guidePath = new Path();

    /**
     * This is the only constructor, and it takes attributes, so the view is built from XML or with
     * an AttributeSet.
     */
    public TianzigeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice makes the height follow the width: a width of EXACTLY 200
        // gives a 200 by 200 view whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#48dc98"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(DensityUtils.dp2px(6));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#dee7ee"));
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(DensityUtils.dp2px(4));

        guidePaint.setAntiAlias(true);
        guidePaint.setColor(Color.parseColor("#d8d8d8"));
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(DensityUtils.dp2px(2));
        guidePaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dp2px(18), DensityUtils.dp2px(6)}, 1));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border is inset 2dp at the top and left and 4dp at the right and bottom.
        Rect rect = new Rect(DensityUtils.dp2px(2), DensityUtils.dp2px(2), getWidth() - DensityUtils.dp2px(4), getHeight() - DensityUtils.dp2px(4));

        canvas.drawRect(rect, bgPaint);

        guidePath.reset();
        guidePath.moveTo(rect.left, rect.centerY());
        guidePath.lineTo(rect.right, rect.centerY());
        canvas.drawPath(guidePath, guidePaint);

        guidePath.reset();
        guidePath.moveTo(rect.centerX(), rect.top);
        guidePath.lineTo(rect.centerX(), rect.bottom);
        canvas.drawPath(guidePath, guidePaint);

        // super.onDraw runs last so the text is drawn over the grid rather than hidden under it.
        super.onDraw(canvas);
    }
}

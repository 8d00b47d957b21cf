/*
 * Draws a square character cell: a framed box crossed by dashed horizontal and vertical lines
 * through its center, with the TextView's own text on top. onMeasure reuses the width spec for the
 * height to keep the cell square. initPaints builds the stroke paints once in the constructor, and
 * onDraw reuses one Path for both lines.
 */
package com.draralia.module.common.view;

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

public class TianzigeTextView extends TextView {

    private Paint borderPaint;
    private Paint framePaint;
    private Paint dashPaint = new Paint();
    private Path linePath = new Path();



    public TianzigeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as both dimensions makes the height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);//make it square
    }

    private void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#48dc98"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dipToPx(6));

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        framePaint.setColor(Color.parseColor("#dee7ee"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(DensityUtils.dipToPx(4));

        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#d8d8d8"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DensityUtils.dipToPx(2));
        // Dashes are 18 dp long with 6 dp gaps, starting 1 px into the pattern.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{DensityUtils.dipToPx(18), DensityUtils.dipToPx(6)}, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The frame starts 2 dp in from the left and top and ends 4 dp in from the right and
        // bottom; e.g. at density 1 a 100 px view gives the rect (2, 2, 96, 96) with center 49.
        int width = getWidth() - DensityUtils.dipToPx(4);
        int height = getHeight() - DensityUtils.dipToPx(4);

        Rect dest = new Rect(
                DensityUtils.dipToPx(2),
                DensityUtils.dipToPx(2),
                width,
                height);

        canvas.drawRect(dest, framePaint);

        // reset clears the previous segment, so each drawPath strokes only one line.
        linePath.reset();
        linePath.moveTo(dest.left, dest.centerY());
        linePath.lineTo(dest.right, dest.centerY());
        canvas.drawPath(linePath, dashPaint);

        linePath.reset();
        linePath.moveTo(dest.centerX(), dest.top);
        linePath.lineTo(dest.centerX(), dest.bottom);
        canvas.drawPath(linePath, dashPaint);

        // Calling super last draws the text over the grid lines.
        super.onDraw(canvas);
    }
}

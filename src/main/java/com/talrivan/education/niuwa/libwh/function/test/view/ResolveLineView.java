/*
 * Draws one stroked chevron spanning the view: with direction 1 the apex sits at the top center
 * and the arms end in the bottom corners, otherwise the apex is at the bottom center and the arms
 * end in the top corners. Stroke width and color come from XML attributes, and the size captured
 * in onSizeChanged places the three points on each draw.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class ResolveLineView extends View {

    private Paint paint;
    private float strokeWidth;
    private int strokeColor;

    private int width;
    private int height;

    /**
     * 1     向上
     * 其他  向下
     */
    private int direction;

    public ResolveLineView(Context context) {
        this(context, null);
    }

    public ResolveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResolveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray roundTypeArray = context.obtainStyledAttributes(attrs, R.styleable.ResolveLineView);
        strokeWidth = roundTypeArray.getDimension(R.styleable.ResolveLineView_StrokeWidth, DensityUtils.dpToPx(1));
        strokeColor = roundTypeArray.getColor(R.styleable.ResolveLineView_StrokeColor, Color.BLACK);
        // Defaults to 2, which gives the downward shape, as does any value other than 1.
        direction = roundTypeArray.getInt(R.styleable.ResolveLineView_direction, 2);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        if (direction == 1) {
            // Every point is inset by half the stroke width so the stroke, which is centered on
            // the path, stays inside the view; e.g. a 3px stroke puts the first point at (1.5,
            // height - 1.5).
            path.moveTo(strokeWidth / 2, height - strokeWidth / 2);
            path.lineTo(width / 2, strokeWidth / 2);
            path.lineTo(width - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            path.moveTo(strokeWidth / 2, strokeWidth / 2);
            path.lineTo(width / 2, height - strokeWidth / 2);
            path.lineTo(width - strokeWidth / 2, strokeWidth / 2);
        }

        canvas.drawPath(path, paint);
    }
}

/*
 * Draws polylines: each LineSegment is an ordered list of points joined by straight strokes. All
 * segments share one round-capped paint whose width and colour come from the line_width and
 * line_color attributes, defaulting to 1dp and black. addSegments appends segments and triggers a
 * redraw. Points added to a segment afterwards appear only on the next redraw, because the view
 * holds references to the live point lists.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineView extends View {

    /***
     * 线段
     */
    public static class LineSegment {

        /** 点 */
        private List<PointF> points = new ArrayList<>();

        public LineSegment() {
        }

        /**
         * Returns this so that calls can be chained.
         */
        public LineSegment addPoint(PointF point) {
            points.add(point);
            return this;
        }

        public List<PointF> getPoints() {
            return points;
        }
    }

    private Paint paint;

    private float lineWidth;
    private int lineColor;

    private List<LineSegment> segments = new ArrayList<>();

    public LineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获取自定义的属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);

        // getDimension converts units such as dp from XML into pixels; the default is 1dp
        // converted here.
        lineWidth = a.getDimension(R.styleable.LineView_line_width, dpToPx(1));

        lineColor = a.getColor(R.styleable.LineView_line_color, Color.BLACK);

        initPaint();
    }

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // Round caps extend each end of a stroke by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        // Shifts everything down by half the stroke width so a line at y=0 is drawn fully inside
        // the view; a 4px stroke moves the drawing 2px down. x is not shifted.
        canvas.translate(0, lineWidth / 2.0f);

        // 画画

        for (LineSegment segment : segments) {
            List<PointF> points = segment.getPoints();

            if (!segments.isEmpty()) {

                Path path = new Path();

                for (int i = 0; i < points.size(); ++i) {
                    PointF point = points.get(i);
                    // The first point starts the path, and each later point is joined to the one
                    // before it.
                    if (i == 0) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }

                canvas.drawPath(path, paint);
            }
        }

        // Undoes the translate so later drawing on this canvas is not offset.
        canvas.restore();
    }

    public LineView addSegments(LineSegment... segments) {
        // Appends in argument order; the same segment added twice is drawn twice.
        this.segments.addAll(Arrays.asList(segments));
        invalidate();

        return this;
    }


    // ---------------------- Util -----------------------------------

    public int dpToPx(int dp) {
        // Multiplies by density and truncates; 1dp at density 2.625 gives 2px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}

/*
 * Draws two bracket-shaped connector lines on the line view, sized from its width. The runnable is
 * posted to the view, so it runs after layout has given the view a width.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.PointF;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;

class LineDrawRunnable implements Runnable {
    final MathTikuFragment owner;
    final LineView lineView;

    LineDrawRunnable(MathTikuFragment owner, LineView lineView) {

        this.owner = owner;
        this.lineView = lineView;
    }

    @Override
    public void run() {

        int width = lineView.getWidth();
        int x1 = width / 6;
        int y1 = DensityUtils.dp2px(60);

        int x2 = width / 2;
        int y2 = DensityUtils.dp2px(60) + y1 + DensityUtils.dp2px(52);

        int y3 = y2 + DensityUtils.dp2px(30);

        // With width 600 and dp2px doubling its input: x1 is 100, y1 120, x2 300, y2 344, y3 404
        // and x3 200, so the two lines join at (200, 404).
        int x3 = (x1 + x2) / 2;

        // Two polylines that meet at (x3, y3)
        LineView.LineSegment segment1 = new LineView.LineSegment().addPoint(new PointF(x1, y1)).addPoint(new PointF(x1, y3))
                .addPoint(new PointF(x3, y3));

        LineView.LineSegment segment2 = new LineView.LineSegment().addPoint(new PointF(x2, y2)).addPoint(new PointF(x2, y3))
                .addPoint(new PointF(x3, y3));

        lineView.addSegments(segment1, segment2);
    }
}

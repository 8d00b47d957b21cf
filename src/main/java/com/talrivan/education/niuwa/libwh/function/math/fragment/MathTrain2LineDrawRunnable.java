/*
 * Runnable that computes two bracket polylines from the measured sizes of the fragment's views and
 * adds them to the line view. It must run after layout, since every coordinate comes from getWidth
 * or getHeight, which read zero before layout.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.PointF;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;

/**
 * Draws two bracket lines that join below the answer area, pointing to the middle.
 */
class MathTrain2LineDrawRunnable implements Runnable {
    MathTrain2LineDrawRunnable(MathTrainFragment2 fragment) {
        this.fragment = fragment;
    }

    final MathTrainFragment2 fragment;

    @Override
    public void run() {
        int totalWidth = fragment.lineView.getWidth();
        // Starts at the center of the first of three columns, for example at 60 when the width is
        // 360.
        int startX = totalWidth / 3 / 2;
        // Starts below the taller of the two number blocks.
        int startY = Math.max(fragment.number1RootView.getHeight(), fragment.number2RootView.getHeight());
        // The second line starts at the horizontal centre, for example 180 for a width of 360, so
        // with startX 60 the join falls at 120.
        int endX = totalWidth / 2;
        // Only the second line starts at endY; the first starts at startY, so its vertical leg
        // down to middleY is longer.
        int endY = DensityUtils.dpToPx(50) + startY + fragment.question1Flow.getHeight();
        // The join sits 15 dp below the lower end. Both segments meet at the x point halfway
        // between the two columns.
        int middleY = endY + DensityUtils.dpToPx(15);
        LineView.LineSegment line1 = new LineView.LineSegment().addPoint(new PointF(startX, startY)).addPoint(new PointF(startX, middleY)).addPoint(new PointF((startX + endX) / 2, middleY));
        LineView.LineSegment line2 = new LineView.LineSegment().addPoint(new PointF(endX, endY)).addPoint(new PointF(endX, middleY)).addPoint(new PointF((startX + endX) / 2, middleY));
        fragment.lineView.addSegments(line1, line2);
    }
}

/*
 * Draws two guide lines on the line view. Each line drops from a point a quarter of the screen
 * width in from its edge and then turns towards the centre, so together they form a bracket that
 * meets in the middle.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.PointF;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.function.test.view.LineView;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

class LineDrawTask implements Runnable {
    final MathTrainFragment owner;
    final LineView lineView;

    LineDrawTask(MathTrainFragment owner, LineView lineView) {
        this.owner = owner;
        this.lineView = lineView;
    }

    @Override
    public void run() {
        // Example: on a 1080 px wide screen, left is 270, right is 810 and middle is 540.
        int left = DisplayUtil.getScreenWidth(owner.getContext()) / 4;
        int right = DisplayUtil.getScreenWidth(owner.getContext()) - left;
        int top = 0;
        // The vertical legs are 42 dp long, the height of one item.
        int bottom = DensityUtils.dpToPx(42) + top;
        int middle = (left + right) / 2;
        LineView.LineSegment segment = new LineView.LineSegment().addPoint(new PointF(left, top)).addPoint(new PointF(left, bottom)).addPoint(new PointF(middle, bottom)).addPoint(new PointF(middle, bottom));
        LineView.LineSegment segment1 = new LineView.LineSegment().addPoint(new PointF(right, top)).addPoint(new PointF(right, bottom)).addPoint(new PointF(middle, bottom));
        lineView.addSegments(segment, segment1);
    }
}

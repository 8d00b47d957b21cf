/*
 * Enlarges the drag shadow by the fragment's dragScale: both the size reported to the system and
 * the drawing on the canvas are multiplied by it, and the touch point is put at the shadow's
 * centre.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

class ScaledDragShadowBuilder extends View.DragShadowBuilder {
    final DragStartTouchListener touchListener;

    ScaledDragShadowBuilder(DragStartTouchListener touchListener, View v) {
        super(v);
        this.touchListener = touchListener;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Matrix matrix;
        matrix = new Matrix();
        matrix.setScale(touchListener.owner.dragScale, touchListener.owner.dragScale);
        // Without this matrix the view would be drawn at normal size in the top-left corner of the
        // larger shadow bitmap.
        canvas.setMatrix(matrix);
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View v = getView();
        if (v != null) {
            // Example: a 120x126 px view with dragScale 3 gives a 360x378 shadow, held at (180,
            // 189).
            outShadowSize.set((int) (v.getWidth() * touchListener.owner.dragScale), (int) (v.getHeight() * touchListener.owner.dragScale));
            outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
        }
    }

}

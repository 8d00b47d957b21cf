/*
 * Builds the drag shadow for a view dragged from GreaterThanTenFragment, scaled by the fragment's
 * scale factor read through the owning ClozeDragTouchListener. onProvideShadowMetrics reports the
 * scaled size and onDrawShadow scales the canvas by the same factor, so the view's drawing fills
 * the shadow.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

class ClozeDragShadowBuilder extends View.DragShadowBuilder {
    final ClozeDragTouchListener touchListener;

    ClozeDragShadowBuilder(ClozeDragTouchListener touchListener, View v) {
        super(v);
        this.touchListener = touchListener;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.setScale(touchListener.fragment.scale, touchListener.fragment.scale);
        canvas.setMatrix(matrix);
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        View view = getView();
        if (view != null) {
            shadowSize.set((int) (view.getWidth() * touchListener.fragment.scale), (int) (view.getHeight() * touchListener.fragment.scale));
            // Example: a 200x100 view at scale 0.5 gives a 100x50 shadow held at its centre, (50,
            // 25).
            touchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
        }
    }
}

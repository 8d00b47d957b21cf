/*
 * Drag shadow that draws the dragged view enlarged by the fragment's dragScale, which it reaches
 * through the owning TouchDragListener.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

class ScaledShadowBuilder extends View.DragShadowBuilder {
    final TouchDragListener listener;

    ScaledShadowBuilder(TouchDragListener listener,View v) {
        super(v);
        this.listener = listener;
    }
    @Override
    public void onDrawShadow(Canvas canvas) {
        // Scaling the canvas before the base drawing enlarges the view's picture to fill the
        // larger shadow size reported below.
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(listener.owner.dragScale, listener.owner.dragScale);
        canvas.setMatrix(scaleMatrix);
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        // Without a view, the output points are left as they were passed in.
        if (view != null) {

            // With scale 3, a 120x126 px view yields a 360x378 px shadow, touched at its centre
            // (180, 189).
            outShadowSize.set((int) (view.getWidth() * listener.owner.dragScale), (int) (view.getHeight() * listener.owner.dragScale));
            outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);

        }
    }
}

/*
 * Drag shadow that reads the fragment's dragScale through the touch listener and applies it to
 * both the shadow size and the drawing. The framework asks for metrics first, which sets the
 * enlarged size and a centred touch point. It then calls onDrawShadow on a canvas of that size.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

/**
 * 按dragScale放大的拖拽阴影
 */
class MathTrain2DragShadowBuilder extends View.DragShadowBuilder {
    /**
     * Draws the dragged view scaled by dragScale, with the finger at its center.
     */
    MathTrain2DragShadowBuilder(DragTouchListener touchListener, View view) {
        super(view);
        this.touchListener = touchListener;
    }

    final DragTouchListener touchListener;

    @Override
    public void onDrawShadow(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.setScale(touchListener.fragment.dragScale, touchListener.fragment.dragScale);
        // The scale must be set before super draws, or the shadow is drawn at normal size into the
        // larger bitmap.
        canvas.setMatrix(matrix);
        super.onDrawShadow(canvas);
    }


    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        View view = this.getView();
        if(view != null) {
            // The shadow size must match the scaled drawing, for example a 30-pixel view becomes
            // 90 pixels at scale 3.
            size.set((int)(view.getWidth() * touchListener.fragment.dragScale), (int)(view.getHeight() * touchListener.fragment.dragScale));
            // A centred touch point keeps the finger over the middle of the enlarged shadow; for a
            // 90 by 60 shadow the point is 45, 30.
            touch.set(size.x / 2, size.y / 2);
        }

    }
}

/*
 * Drag shadow that draws the touched pizza at dragScale times its size, with the finger at the
 * shadow's center.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

class ScaledDragShadowBuilder extends View.DragShadowBuilder {
    final PizzaDragTouchListener touchListener;

    ScaledDragShadowBuilder(PizzaDragTouchListener pizzadragtouchlistener,View view) {
        super(view);
        touchListener=pizzadragtouchlistener;
    }


    @Override
    public void onDrawShadow(Canvas canvas) {
        //放大画布
        Matrix matrix = new Matrix();
        //通过Matrix的缩放功能，目标尺寸是dragScale倍
        matrix.setScale(touchListener.fragment.dragScale, touchListener.fragment.dragScale);
        //将画布也进行放大
        canvas.setMatrix(matrix);
        // The default drawing paints the view at its own size, so the scaled canvas stretches it
        // to fill the enlarged shadow.
        super.onDrawShadow(canvas);
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize,Point outShadowTouchPoint) {
        //此处拿到我们在onTouch方法中创建的View进行操作
        View v = getView();
        // Example: a 120 by 126 px pizza with scale 3 gives a 360 by 378 shadow touched at (180,
        // 189). With no view, the outputs are left unset.
        if (v != null) {
            //获得一个放大后的尺寸
            outShadowSize.set((int) (v.getWidth() * touchListener.fragment.dragScale), (int) (v.getHeight() * touchListener.fragment.dragScale));
            //设置拖动点位于shadow的中心点
            outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
        }
    }

}

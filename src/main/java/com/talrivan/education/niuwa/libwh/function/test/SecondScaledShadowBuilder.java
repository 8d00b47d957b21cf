/*
 * Drag shadow used by SecondDragStartListener. It scales both the drawn view and the reported
 * shadow size by the host's speedFactor, and places the touch point at the shadow's centre.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

class SecondScaledShadowBuilder extends View.DragShadowBuilder {
  final SecondDragStartListener owner;

  SecondScaledShadowBuilder(SecondDragStartListener owner, View shadowView) {
    super(shadowView);
    this.owner = owner;
  }

  @Override
  public void onDrawShadow(Canvas canvas) {
    Matrix scaleMatrix = new Matrix();
    scaleMatrix.setScale(owner.host.speedFactor, owner.host.speedFactor);
    // The matrix has to be in place before super.onDrawShadow draws, or the view would be drawn
    // unscaled.
    canvas.setMatrix(scaleMatrix);
    super.onDrawShadow(canvas);
  }

  @Override
  public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
    View view = getView();
    if (view != null) {
      // Example: speedFactor 0.8 on a 50×50 px view gives a 40×40 shadow touched at (20, 20).
      // Fractions are truncated by the int cast.
      outShadowSize.set((int) (view.getWidth() * owner.host.speedFactor), (int) (view.getHeight() * owner.host.speedFactor));
      outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
    }
  }
}

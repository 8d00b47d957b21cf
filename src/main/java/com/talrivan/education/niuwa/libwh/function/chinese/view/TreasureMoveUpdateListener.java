/*
 * Moves a flight image along the popup's curve. On each frame the animated distance becomes a
 * point through PathMeasure, and that point is applied as the image's translation.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.graphics.PathMeasure;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

class TreasureMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TreasureBoxPopupWindow popup;
    final PathMeasure pathMeasure;
    final ImageView flyImage;

    TreasureMoveUpdateListener(TreasureBoxPopupWindow popup, PathMeasure pathMeasure, ImageView flyImage) {
        this.popup = popup;

        this.pathMeasure = pathMeasure;

        this.flyImage = flyImage;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        // Writes into the popup's shared positionBuffer and skips the tangent by passing null. A
        // distance of 0 gives the path's start and the full length gives its end.
        pathMeasure.getPosTan(value, popup.positionBuffer, null);
        flyImage.setTranslationX(popup.positionBuffer[0]);
        flyImage.setTranslationY(popup.positionBuffer[1]);
    }
}

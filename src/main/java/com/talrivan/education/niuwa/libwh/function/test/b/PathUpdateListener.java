/*
 * Moves the flying ImageView on each animation frame to the point on the path at the current
 * animated distance.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PathMeasure pathMeasure;
    final ImageView view;

    PathUpdateListener(PathMeasure measure, ImageView view) {
        this.pathMeasure = measure;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Float fraction = (Float) animator.getAnimatedValue();
        // The animated value is a distance along the path, not a fraction; the tangent is not
        // needed, so null is passed for it.
        pathMeasure.getPosTan(fraction, CartFlyAnimator.positionBuffer, null);
        this.view.setTranslationX(CartFlyAnimator.positionBuffer[0]);
        this.view.setTranslationY(CartFlyAnimator.positionBuffer[1]);
    }
}

package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

/**
 * Moves an image view along a path as the animator runs, writing each point into the owner's
 * shared pathPosition buffer.
 */
class PathMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CompetitionFinishBoxAdapter owner;
    final PathMeasure measure;
    final ImageView view;

    PathMoveUpdateListener(CompetitionFinishBoxAdapter adapter, PathMeasure pathMeasure, ImageView treasureHolder) {
        owner = adapter;
        measure = pathMeasure;
        view = treasureHolder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is used as a distance along the path, so the animator must run
        // between 0 and the path length.
        float value = (Float) animation.getAnimatedValue();
        // 获取当前点坐标
        measure.getPosTan(value, owner.pathPosition, null);
        view.setTranslationX(owner.pathPosition[0]);
        view.setTranslationY(owner.pathPosition[1]);
    }
}

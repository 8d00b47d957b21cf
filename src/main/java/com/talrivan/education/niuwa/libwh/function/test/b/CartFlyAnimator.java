/*
 * Plays a fly-to-cart effect. It copies the target view's drawing cache into a new ImageView in
 * the activity's root layout, then moves that copy along a quadratic curve to the centre of a
 * destination view, shrinking it to a tenth over 500 ms. PathUpdateListener places the copy on
 * each frame through the shared position buffer, and AnimationEndListener removes it when the set
 * ends.
 */
package com.talrivan.education.niuwa.libwh.function.test.b;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.system_application_module.EducationActivity;

public class CartFlyAnimator {
    /**
     * Every PathUpdateListener reuses this buffer to receive x and y from PathMeasure, which
     * avoids an allocation per frame.
     */
    static float[] positionBuffer = new float[2];

    public static void animateToTarget(EducationActivity activity, View target, View animatedView) {
        ImageView view = new ImageView(activity);
        target.setDrawingCacheEnabled(true);
        Bitmap drawable = target.getDrawingCache();
        view.setImageBitmap(drawable);
        activity.getRootLayout().addView(view);

        LayoutHelper.getInstance().adjustView(view, drawable.getWidth(), drawable.getHeight());

        // All three locations are in window coordinates; subtracting the root's location makes
        // them relative to the root layout the copy is added to.
        int[] rootCoordinates = new int[2];
        activity.getRootLayout().getLocationInWindow(rootCoordinates);
        int[] startCoordinates = new int[2];
        target.getLocationInWindow(startCoordinates);
        int[] endCoordinates = new int[2];
        animatedView.getLocationInWindow(endCoordinates);
        float xStart = startCoordinates[0] - rootCoordinates[0];
        float yStart = startCoordinates[1] - rootCoordinates[1];
        float xEnd = endCoordinates[0] - rootCoordinates[0];
        // The end point is the destination's centre minus half the bitmap, so the copy's centre
        // lands on the destination's centre: a destination at x 100 with width 40 and a 20 pixel
        // bitmap gives 100 + 20 - 10 = 110.
        xEnd = xEnd + animatedView.getWidth() * 1.0f / 2f;
        xEnd = xEnd - drawable.getWidth() * 1.0f / 2f;
        float targetY = endCoordinates[1] - rootCoordinates[1];
        targetY = targetY + animatedView.getHeight() * 1.0f / 2f;
        targetY = targetY - drawable.getHeight() * 1.0f / 2f;
        Path path = new Path();
        path.moveTo(xStart, yStart);
        // The control point sits at the start height, halfway across, so the copy leaves
        // horizontally and then curves down or up to the end point.
        path.quadTo((xStart + xEnd) / 2, yStart, xEnd, targetY);
        PathMeasure measure = new PathMeasure(path, false);
        // Animates the distance travelled along the curve, from 0 to its full length, and the
        // accelerate interpolator makes the copy start slowly and speed up.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, measure.getLength());
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new PathUpdateListener(measure, view));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.1F}), ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.1F}));
        set.setDuration(500L);
        set.start();
        // Attaching the listener after start still works, because the set ends only later.
        set.addListener(new AnimationEndListener(activity, view));
    }
}

/*
 * Static helpers that each build and start one ObjectAnimator on a view. They cover a horizontal
 * shake, a vertical slide into or out of place with an optional end callback, and a pop-in that
 * scales up and fades in.
 */
package com.selnedor.android.library.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lorvavik.util.ActionListener;

/**
 * 常用的 View 动画：答错时左右抖动、提示条滑入滑出、文字弹出
 */
public class AnimationHelper {

    static final long SHAKE_DURATION = 500;
    static final long SLIDE_DURATION = 300;

    /**
     * 左右抖动几下（答错提示）
     */
    public static void shake(View view) {
        if (view == null) {
            return;
        }
        // 10 dp converted to pixels, for example 30 px at density 3.
        float distance = 10 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, distance);
        // CycleInterpolator turns the 0 to distance range into a sine wave. The view swings four
        // times between minus and plus distance and ends back at 0.
        animator.setInterpolator(new CycleInterpolator(4));
        animator.setDuration(SHAKE_DURATION);
        animator.start();
    }

    /**
     * 从纵向偏移 fromY 处滑到原位并显示，结束后调用 onEnd
     */
    public static void slideIn(View view, float fromY, ActionListener onEnd) {
        // Made visible before the motion starts, so the slide shows from its first frame.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, 0);
        animator.setDuration(SLIDE_DURATION);
        animator.addListener(new EndListener(onEnd));
        animator.start();
    }

    /**
     * 从原位滑到纵向偏移 toY 处，结束后调用 onEnd
     */
    public static void slideOut(View view, float toY, ActionListener onEnd) {
        // The view is not hidden afterwards and stays offset at toY; onEnd is where a caller can
        // hide it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, toY);
        animator.setDuration(SLIDE_DURATION);
        animator.addListener(new EndListener(onEnd));
        animator.start();
    }

    /**
     * 从小放大弹出
     */
    public static void animate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.3f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.3f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        // The overshoot takes the scale briefly above 1 before it settles at full size.
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(SLIDE_DURATION);
        animator.start();
    }

    private static class EndListener extends AnimatorListenerAdapter {
        private final ActionListener onEnd;

        EndListener(ActionListener onEnd) {
            this.onEnd = onEnd;
        }

        /**
         * Animator also calls onAnimationEnd after a cancel, so onEnd runs in that case too; a
         * null listener is skipped.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (onEnd != null) {
                onEnd.execute();
            }
        }
    }
}

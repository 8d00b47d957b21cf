/*
 * Wraps one ObjectAnimator that moves a float property from 0 to 1 and forwards its start and end
 * events to optional callbacks. The setters configure the animator and return the builder, so
 * calls can be chained before start. Callbacks are read when an event fires, so they can be set or
 * changed after construction, even while the animation runs.
 */
package com.selnedor.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * Animates a float property of any object from 0 to 1: the target needs a public setter named
 * after the property (for "animFloat", setAnimFloat(float)).
 */
public class PropertyAnimatorBuilder {

    public interface AnimationStartCallback {
        void onStart();
    }

    public interface AnimationEndCallback {
        void onEnd();
    }

    private final ObjectAnimator animator;
    private AnimationStartCallback startCallback;
    private AnimationEndCallback endCallback;

    public PropertyAnimatorBuilder(Object target, String propertyName) {
        animator = ObjectAnimator.ofFloat(target, propertyName, 0f, 1f);
        // The listener is attached once and reads the callback fields when each event fires; a
        // null callback skips that event.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startCallback != null)
                    startCallback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator also fires onAnimationEnd after cancel, so the end callback runs for a
                // cancelled animation too.
                if (endCallback != null)
                    endCallback.onEnd();
            }
        });
    }

    /**
     * Milliseconds; when this is not called, the animator keeps ObjectAnimator's own default.
     */
    public PropertyAnimatorBuilder setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public PropertyAnimatorBuilder setStartDelay(long delay) {
        animator.setStartDelay(delay);
        return this;
    }

    public PropertyAnimatorBuilder setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public PropertyAnimatorBuilder setStartCallback(AnimationStartCallback callback) {
        this.startCallback = callback;
        return this;
    }

    public PropertyAnimatorBuilder setEndCallback(AnimationEndCallback callback) {
        this.endCallback = callback;
        return this;
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}

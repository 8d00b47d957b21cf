/*
 * Listens to the bubble's fade animation and reaches the seek bar through the runnable that
 * started it.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BubbleSeekBarFadeListener extends AnimatorListenerAdapter {
    final BubbleSeekBarFadeRunnable fadeRunnable;

    BubbleSeekBarFadeListener(final BubbleSeekBarFadeRunnable fadeRunnable) {
        this.fadeRunnable = fadeRunnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fadeRunnable.seekBar.alwaysShowBubble) {
            fadeRunnable.seekBar.hide();
        }
        fadeRunnable.seekBar.animating = false;
        fadeRunnable.seekBar.invalidate();
        if (fadeRunnable.seekBar.progressListener != null) {
            // On a normal end the listener sends onProgressChanged, not onProgressFinally. A
            // cancel only hides the bubble and redraws.
            fadeRunnable.seekBar.progressListener.onProgressChanged(fadeRunnable.seekBar.getProgress(), fadeRunnable
                    .seekBar.getProgressFloat());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (!fadeRunnable.seekBar.alwaysShowBubble) {
            fadeRunnable.seekBar.hide();
        }
        fadeRunnable.seekBar.animating = false;
        fadeRunnable.seekBar.invalidate();
    }
}

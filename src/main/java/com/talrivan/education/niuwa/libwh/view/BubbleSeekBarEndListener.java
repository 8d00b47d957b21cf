/*
 * Finishes the seek bar's settling animation. It hides the bubble unless it is always shown, fixes
 * the final thumb position, clears animating, sets bubbleReady and redraws.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BubbleSeekBarEndListener extends AnimatorListenerAdapter {
    final BubbleSeekBar seekBar;

    BubbleSeekBarEndListener(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!seekBar.alwaysShowBubble) {
            seekBar.hide();
        }
        // Example: animatedValue 50 past animStartValue, trackLength 100 and trackWidth 200 give
        // 50 * 100 / 200 = 25 added to baseProgressX.
        seekBar.thumbPosition = (seekBar.animatedValue - seekBar.animStartValue) * seekBar.trackLength / seekBar.trackWidth + seekBar.baseProgressX;
        seekBar.animating = false;
        seekBar.bubbleReady = true;
        seekBar.invalidate();
        if (seekBar.progressListener != null) {
            // Only a normal end reports onProgressFinally.
            seekBar.progressListener.onProgressFinally(seekBar.getProgress(), seekBar.getProgressFloat());
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (!seekBar.alwaysShowBubble) {
            seekBar.hide();
        }
        seekBar.thumbPosition = (seekBar.animatedValue - seekBar.animStartValue) * seekBar.trackLength / seekBar.trackWidth + seekBar.baseProgressX;
        seekBar.animating = false;
        seekBar.bubbleReady = true;
        seekBar.invalidate();
    }
}

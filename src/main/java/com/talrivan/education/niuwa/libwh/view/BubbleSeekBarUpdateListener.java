/*
 * Runs on each animation frame. It moves the thumb and the bubble together, refreshes the bubble
 * text, redraws and reports the changing progress.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.animation.ValueAnimator;

class BubbleSeekBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BubbleSeekBar seekBar;

    BubbleSeekBarUpdateListener(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        seekBar.animatedValue = (float) animation.getAnimatedValue();
        // This uses the same formula as the end listener, so the last frame and the final position
        // agree.
        seekBar.thumbPosition = (seekBar.animatedValue - seekBar.animStartValue) * seekBar.trackLength / seekBar.trackWidth + seekBar.baseProgressX;
        seekBar.bubbleX = seekBar.bubbleStartX + seekBar.animatedValue - seekBar.animStartValue;
        // The bubble moves by the same pixel offset from bubbleStartX and is rounded by adding
        // 0.5, so 10.6 becomes 11.
        seekBar.bubbleLayoutParams.x = (int) (seekBar.bubbleX + 0.5f);
        // updateViewLayout is valid only for a view already added to the window. A bubble without
        // a parent is skipped.
        if (seekBar.bubbleView.getParent() != null) {
            seekBar.windowManager.updateViewLayout(seekBar.bubbleView, seekBar.bubbleLayoutParams);
        }

        seekBar.bubbleView.setProgressText(seekBar.getDictationSpeedBubleString());

        seekBar.invalidate();
        if (seekBar.progressListener != null) {
            seekBar.progressListener.onProgressChanged(seekBar.getProgress(), seekBar.getProgressFloat());
        }
    }
}

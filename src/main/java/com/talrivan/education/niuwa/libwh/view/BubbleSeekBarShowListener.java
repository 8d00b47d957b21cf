/*
 * Attaches the bubble view to the window when the show animation starts, using bubbleLayoutParams.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BubbleSeekBarShowListener extends AnimatorListenerAdapter {
    final BubbleSeekBar seekBar;

    BubbleSeekBarShowListener(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // WindowManager.addView throws if the bubble is already attached, so this must fire once
        // per show.
        seekBar.windowManager.addView(seekBar.bubbleView, seekBar.bubbleLayoutParams);
    }
}

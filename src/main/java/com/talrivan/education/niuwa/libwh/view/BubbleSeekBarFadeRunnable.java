/*
 * Fades the seek bar's bubble when run, to alpha 1 if alwaysShowBubble is set and otherwise to 0,
 * over animDuration.
 */
package com.talrivan.education.niuwa.libwh.view;

class BubbleSeekBarFadeRunnable implements Runnable {
    final BubbleSeekBar seekBar;

    BubbleSeekBarFadeRunnable(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        seekBar.bubbleView.animate()
                .alpha(seekBar.alwaysShowBubble ? 1 : 0)
                .setDuration(seekBar.animDuration)
                .setListener(new BubbleSeekBarFadeListener(this))
                .start();
    }
}

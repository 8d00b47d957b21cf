/*
 * Posted reset of the seek bar.
 */
package com.talrivan.education.niuwa.libwh.view;

class BubbleSeekBarResetRunnable implements Runnable {
    final BubbleSeekBar seekBar;

    BubbleSeekBarResetRunnable(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        // bubbleReady is cleared before reset runs, so reset sees the bubble as not ready.
        seekBar.bubbleReady = false;
        seekBar.reset();
    }
}

/*
 * Wraps requestLayout in a Runnable so a new layout pass of the seek bar can be posted.
 */
package com.talrivan.education.niuwa.libwh.view;

class BubbleSeekBarLayoutRunnable implements Runnable {
    final BubbleSeekBar seekBar;

    BubbleSeekBarLayoutRunnable(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        seekBar.requestLayout();
    }
}

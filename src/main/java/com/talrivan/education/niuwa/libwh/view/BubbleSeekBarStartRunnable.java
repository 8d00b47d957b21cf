/*
 * Posted action that shows the seek bar's bubble and then sets delayElapsed to record that the
 * posted show has run.
 */
package com.talrivan.education.niuwa.libwh.view;

class BubbleSeekBarStartRunnable implements Runnable {
    final BubbleSeekBar seekBar;

    BubbleSeekBarStartRunnable(final BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        seekBar.show();
        seekBar.delayElapsed = true;
    }
}

/*
 * Runnable that makes the shared countdown view visible and shows in it the time value fixed when
 * this instance was built.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

class ElapsedTimeUpdater implements Runnable {
    final MathTrainActivity.CountdownTicker ticker;
    final long time;

    ElapsedTimeUpdater(MathTrainActivity.CountdownTicker countdownTicker, long time) {
        this.ticker = countdownTicker;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A previously hidden countdown reappears.
        this.ticker.activity.countdownView.setVisibility(View.VISIBLE);
        // Concatenating with an empty string turns the long into its decimal text, e.g. 7 becomes
        // "7".
        this.ticker.activity.countdownView.setText("" + this.time);
    }
}

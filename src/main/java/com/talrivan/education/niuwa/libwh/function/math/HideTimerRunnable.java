package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Hides the countdown view and then refreshes the activity's data if it is stale.
 */
class HideTimerRunnable implements Runnable {
    final MathTrainActivity.CountdownTicker ticker;

    HideTimerRunnable(MathTrainActivity.CountdownTicker countdownTicker) {
        this.ticker = countdownTicker;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Hiding first keeps a stale countdown off screen while the refresh runs.
        this.ticker.activity.countdownView.setVisibility(View.GONE);
        this.ticker.activity.refreshIfStale();
    }
}

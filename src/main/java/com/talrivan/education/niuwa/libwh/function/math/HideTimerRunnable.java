package com.talrivan.education.niuwa.libwh.function.math;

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
        // 8 is View.GONE; hiding first keeps a stale countdown off screen while the refresh runs.
        this.ticker.activity.countdownView.setVisibility(8);
        this.ticker.activity.refreshIfStale();
    }
}

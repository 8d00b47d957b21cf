package com.talrivan.corefeature.education.handler;

/**
 * Inner queue entry: runs a silent homework report with the two given values.
 */
class AsyncCallRunnable implements Runnable {
    final HomeworkPlanManager owner;
    final long firstValue;
    final long secondValue;

    AsyncCallRunnable(HomeworkPlanManager owner, long firstValue, long secondValue) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void run() {
        // Passes both values through unchanged, in the same order they were given to the
        // constructor.
        owner.reportHomeworkSilently(this.firstValue, this.secondValue);
    }
}

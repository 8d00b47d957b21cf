/*
 * Click handler for a retried memory question. It takes the activity, wrong-record table and bean
 * from the ready callback and builds the user answer from the memory fragment. It saves that
 * answer with the elapsed time, then calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Next button of a retried memory question: saves the picked choices on the wrong record with the
 * time since the fragment was ready, then resumes training.
 */
class MemoryRetryClickListener implements View.OnClickListener {
    final MemoryRetryReadyCallback readyCallback;
    /**
     * Milliseconds captured when the fragment became ready.
     */
    final long startTime;

    MemoryRetryClickListener(MemoryRetryReadyCallback readyCallback, long startTime) {
        this.readyCallback = readyCallback;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        Math502TikuTrainActivity activity = this.readyCallback.activity;
        // Saved before moving on, while the fragment still holds this question's choices.
        activity.saveAnswer(this.readyCallback.table, this.readyCallback.bean, activity.memoryFragment.getFragment().buildUserAnswer(), System.currentTimeMillis() - this.startTime);
        activity.goNext();
    }
}

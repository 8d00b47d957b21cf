/*
 * Completion callback whose only step is to start the training activity's progress timer.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.CompletionListener;

class MathTrainRefreshTask implements CompletionListener {
    final MathTrainActivity activity;

    MathTrainRefreshTask(MathTrainActivity mathTrainActivity) {
        this.activity = mathTrainActivity;
    }

    @Override // com.lorvavik.util.CompletionListener
    public void execute() {
        this.activity.startProgressTimer();
    }
}

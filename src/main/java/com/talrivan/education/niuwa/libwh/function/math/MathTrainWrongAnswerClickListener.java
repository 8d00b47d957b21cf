/*
 * Click handler for the math-train Next view during wrong-question review. It reads the answer
 * count from the holder's current fragment, saves it with parent's wrong record and question plus
 * the elapsed time, then calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Submits MathTrainFragment's answer with the time elapsed since the question appeared,
 * then advances.
 */
class MathTrainWrongAnswerClickListener implements View.OnClickListener {
    final MathTrainWrongReadyCallback parent;
    /**
     * Wall-clock milliseconds taken by the ready callback; the saved duration is the click time
     * minus this.
     */
    final long startTime;

    MathTrainWrongAnswerClickListener(MathTrainWrongReadyCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Elapsed time is measured in milliseconds from the start time captured when the listener
        // was built.
        this.parent.activity.saveAnswer(this.parent.wrong, this.parent.tikuable, this.parent.activity.mathTrainHolder.getFragment().getAnswerCount(), System.currentTimeMillis() - this.startTime);
        // Submit runs first so the answer is recorded against the current question before moving
        // on.
        this.parent.activity.goNext();
    }
}

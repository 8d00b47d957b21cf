/*
 * Click handler for the tiku-train holder's Next view during wrong-question review. It reads the
 * answer text from the holder's current fragment, saves it with parent's wrong record and question
 * and the elapsed time, then calls goNext.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Submits the tiku-train fragment's answer with the time elapsed since the question appeared,
 * then advances.
 */
class TikuTrainWrongAnswerClickListener implements View.OnClickListener {
    final TikuTrainWrongReadyCallback parent;
    /**
     * Milliseconds taken by the ready callback; the saved duration is the click time minus this.
     */
    final long startTime;

    TikuTrainWrongAnswerClickListener(TikuTrainWrongReadyCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Elapsed time is measured in milliseconds from the start time captured when the listener
        // was built.
        this.parent.activity.saveAnswer(this.parent.wrong, this.parent.tikuable, this.parent.activity.tikuTrainHolder.getFragment().getAnswerText(), System.currentTimeMillis() - this.startTime);
        // Submit runs first so the answer is recorded against the current question before moving
        // on.
        this.parent.activity.goNext();
    }
}

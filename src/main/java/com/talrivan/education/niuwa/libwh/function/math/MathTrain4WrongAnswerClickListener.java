/*
 * Click handler for the trainFragment4 review screen. It passes the wrong record, the question,
 * the fragment's collectAnswer output and the elapsed time to saveAnswer, then calls goNext on the
 * activity.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Submits MathTrainFragment4's answer with the time elapsed since the question appeared,
 * then advances.
 */
class MathTrain4WrongAnswerClickListener implements View.OnClickListener {
    /**
     * The ready callback that built this listener; it supplies the activity, the question and the
     * wrong record.
     */
    final MathTrain4WrongReadyCallback parent;
    /**
     * Wall-clock milliseconds taken at readiness; for example, a start of 1200 and a click at 4200
     * give an elapsed time of 3000.
     */
    final long startTime;

    MathTrain4WrongAnswerClickListener(MathTrain4WrongReadyCallback parent, long startTime) {
        this.parent = parent;
        this.startTime = startTime;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Elapsed time is measured in milliseconds from the start time captured when the listener
        // was built.
        this.parent.activity.saveAnswer(this.parent.wrong, this.parent.tikuable, this.parent.activity.trainFragment4Holder.getFragment().collectAnswer(), System.currentTimeMillis() - this.startTime);
        // Submit runs first so the answer is recorded against the current question before moving
        // on.
        this.parent.activity.goNext();
    }
}

package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Answer button handler that submits the question's own stored result with the time since the
 * question appeared.
 */
class MathTrainAnswerClickListener implements View.OnClickListener {
    final MathTrainActivity$5 parent;
    final long startTime;

    MathTrainAnswerClickListener(MathTrainActivity$5 parent, long j) {
        this.parent = parent;
        this.startTime = j;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Elapsed time is now minus the start time captured when the listener was built, in
        // milliseconds.
        this.parent.this$0.submitAnswer(this.parent.val$table, this.parent.val$bean, this.parent.val$bean.getResult(), System.currentTimeMillis() - this.startTime);
        // Submit must come before goNext so the answer is recorded against the current question,
        // not the next one.
        this.parent.this$0.goNext();
    }
}

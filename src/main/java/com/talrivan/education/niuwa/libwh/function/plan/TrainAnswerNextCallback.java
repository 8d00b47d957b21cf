/*
 * Callback that ignores its argument and calls goNext on the activity held by the wrapped
 * TrainAnswerCallback.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;

class TrainAnswerNextCallback implements Callback {

    final TrainAnswerCallback answerCallback;

    TrainAnswerNextCallback(TrainAnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public void execute(Object obj) {
        this.answerCallback.activity.goNext();
    }
}

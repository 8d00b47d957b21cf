/*
 * Callback that ignores its argument and calls onNextPressed on the activity held by the wrapped
 * TikuAnswerCallback.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import com.lorvavik.util.Callback;

class TikuAnswerNextCallback implements Callback {

    final TikuAnswerCallback answerCallback;

    TikuAnswerNextCallback(TikuAnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    @Override
    public void execute(Object obj) {
        this.answerCallback.activity.onNextPressed();
    }
}

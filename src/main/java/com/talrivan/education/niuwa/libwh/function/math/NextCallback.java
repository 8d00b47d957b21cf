/*
 * Callback that ignores its argument and calls onNextPressed on the activity of the owning
 * QuestionAnswerListener.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

class NextCallback implements Callback {
    private final QuestionAnswerListener owner;

    NextCallback(QuestionAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Object o) {
        owner.activity.onNextPressed();
    }
}

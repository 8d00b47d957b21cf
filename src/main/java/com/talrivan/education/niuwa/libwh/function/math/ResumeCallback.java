/*
 * Callback that ignores its argument and calls goNext on the activity reached through the owner's
 * readyCallback.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

class ResumeCallback implements Callback {
    private final QuestionRetryAnswerListener owner;

    ResumeCallback(QuestionRetryAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute(Object o) {
        owner.readyCallback.activity.goNext();
    }
}

/*
 * Raw Callback whose execute ignores its argument and calls onNextPressed on the activity, reached
 * through the MathTrain2ResultCallback it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the mode "2" 551 result. The payload is ignored.
 */
class MathTrain2NextCallback implements Callback{
    final MathTrain2ResultCallback callback;

    MathTrain2NextCallback(MathTrain2ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

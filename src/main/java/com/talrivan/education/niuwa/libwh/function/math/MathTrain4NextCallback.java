/*
 * Raw Callback whose execute ignores its argument and calls onNextPressed on the activity, reached
 * through the MathTrain4ResultCallback it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 550 training result. The payload is ignored.
 */
class MathTrain4NextCallback implements Callback{
    final MathTrain4ResultCallback callback;

    MathTrain4NextCallback(MathTrain4ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

/*
 * Raw Callback whose execute ignores its argument and calls onNextPressed on the activity, reached
 * through the MathTrainResultCallback it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the mode "1" 551 result. The payload is ignored.
 */
class MathTrainNextCallback implements Callback{
    final MathTrainResultCallback callback;

    MathTrainNextCallback(MathTrainResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 550 training result. The payload is ignored.
 */
class MathTrain4NextCallback implements Callback{
    final Math550Result16Callback callback;

    MathTrain4NextCallback(Math550Result16Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

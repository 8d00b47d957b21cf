package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the mode "1" 551 result. The payload is ignored.
 */
class MathTrainNextCallback implements Callback{
    final Math550Result17Callback callback;

    MathTrainNextCallback(Math550Result17Callback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

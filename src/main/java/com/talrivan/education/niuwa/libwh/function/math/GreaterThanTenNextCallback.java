package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 553 result is handled. The payload is ignored.
 */
class Math550TikuTrainActivity$13$1$1 implements Callback{
    final Math550BlankResultCallback callback;

    Math550TikuTrainActivity$13$1$1(Math550BlankResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}

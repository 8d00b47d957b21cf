package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 554 result is handled. The payload is ignored.
 */
class Math550TikuTrainActivity$14$1 implements Callback{
    final Math550TikuResultCallback callback;

    Math550TikuTrainActivity$14$1(Math550TikuResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.activity.onNextPressed();
    }
}

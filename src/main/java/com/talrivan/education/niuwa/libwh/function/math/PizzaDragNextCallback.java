package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 555 result is saved. The payload is ignored.
 */
class Math550TikuTrainActivity$15$1 implements Callback{
    final Math550TikuSaveResultCallback callback;

    Math550TikuTrainActivity$15$1(Math550TikuSaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.activity.onNextPressed();
    }
}

/*
 * Raw Callback run after the save step; it reaches the activity through the save callback and
 * calls onNextPressed.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 555 result is saved. The payload is ignored.
 */
class PizzaDragNextCallback implements Callback{
    final Math550TikuSaveResultCallback callback;

    PizzaDragNextCallback(Math550TikuSaveResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.activity.onNextPressed();
    }
}

/*
 * Raw Callback that reaches the activity through the result callback and calls onNextPressed when
 * executed.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 554 result is handled. The payload is ignored.
 */
class SumMeanNextCallback implements Callback{
    /**
     * Held only to get at its activity.
     */
    final Math550TikuResultCallback callback;

    SumMeanNextCallback(Math550TikuResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.activity.onNextPressed();
    }
}

/*
 * Raw Callback whose execute ignores its argument and calls onNextPressed on the activity, reached
 * through the Math550BlankResultCallback it was built with.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import com.lorvavik.util.Callback;

/**
 * Moves on to the next item after the 553 result is handled. The payload is ignored.
 */
class GreaterThanTenNextCallback implements Callback{
    final Math550BlankResultCallback callback;

    GreaterThanTenNextCallback(Math550BlankResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Object jsonObject) {
        callback.parent.activity.onNextPressed();
    }
}
